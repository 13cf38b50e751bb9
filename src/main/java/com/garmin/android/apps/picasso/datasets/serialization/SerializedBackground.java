/*
 * Gson maps this to a background JSON object; missing float keys stay 0 and missing string keys
 * stay null.
 */
package com.garmin.android.apps.picasso.datasets.serialization;

import com.google.gson.annotations.SerializedName;

public class SerializedBackground {
    @SerializedName("cropped")
    public String mCropped;
    @SerializedName("image")
    public String mImage;
    @SerializedName("translateX")
    public float mTranslateX;
    @SerializedName("translateY")
    public float mTranslateY;
    @SerializedName("scale")
    public float mScale;
}
