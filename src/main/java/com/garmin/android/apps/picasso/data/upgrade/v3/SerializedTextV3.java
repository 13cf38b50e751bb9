/*
 * V3 text styling as Gson reads it, with the font as a file path and colors as "0x" hex strings;
 * ProjectUpgraderV3 maps the font path to a font id.
 */
package com.garmin.android.apps.picasso.data.upgrade.v3;

import com.google.gson.annotations.SerializedName;

public class SerializedTextV3 {
    @SerializedName("fontFamily")
    public String mFontFamily;
    @SerializedName("height")
    public float mHeight;
    @SerializedName("scaleX")
    public float mScaleX;
    @SerializedName("strokeColor")
    public String mStrokeColor;
    @SerializedName("strokeWidth")
    public float mStrokeWidth;
    @SerializedName("textColor")
    public String mTextColor;
    @SerializedName("x")
    public float mX;
    @SerializedName("y")
    public float mY;

}
