/*
 * V2 text styling as Gson reads it; the font and colors are ints, which ProjectUpgraderV2 turns
 * into a font file path and "0x" hex strings.
 */
package com.garmin.android.apps.picasso.data.upgrade.v2;

import com.google.gson.annotations.SerializedName;

public class SerializedTextV2 {
    @SerializedName("fontFamily")
    public int mFontFamily;
    @SerializedName("height")
    public float mHeight;
    @SerializedName("scaleX")
    public float mScaleX;
    @SerializedName("strokeColor")
    public int mStrokeColor;
    @SerializedName("strokeWidth")
    public float mStrokeWidth;
    @SerializedName("textColor")
    public int mTextColor;
    @SerializedName("x")
    public float mX;
    @SerializedName("y")
    public float mY;

}
