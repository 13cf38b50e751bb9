/*
 * Gson-mapped background of a V2 project, whose five fields ProjectUpgraderV2 copies unchanged
 * into SerializedBackgroundV3.
 */
package com.garmin.android.apps.picasso.data.upgrade.v2;

import com.google.gson.annotations.SerializedName;

public class SerializedBackgroundV2 {
    @SerializedName("cropped")
    public String mCropped;
    @SerializedName("image")
    public String mImage;
    @SerializedName("scale")
    public float mScale;
    @SerializedName("translateX")
    public float mTranslateX;
    @SerializedName("translateY")
    public float mTranslateY;
}
