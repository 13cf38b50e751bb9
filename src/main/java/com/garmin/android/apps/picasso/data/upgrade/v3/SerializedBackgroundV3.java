/*
 * V3 project background mapped by Gson; both upgraders copy its five fields unchanged.
 */
package com.garmin.android.apps.picasso.data.upgrade.v3;

import com.google.gson.annotations.SerializedName;

public class SerializedBackgroundV3 {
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
