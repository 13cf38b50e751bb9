/*
 * Gson-mapped style settings for a digital clock, read through getters: text size and colour,
 * border width and colour, font family and style as ints, and a horizontal scale.
 */
package com.garmin.android.apps.picasso.datasets.clocks.model;

import com.google.gson.annotations.SerializedName;

public class DigitalClockData {
    @SerializedName(value = "textSize")
    private int mTextSize;
    @SerializedName(value = "textColor")
    private int mTextColor;
    /**
     * The JSON keys say "border", while the fields and getters say "stroke".
     */
    @SerializedName(value = "borderWidth")
    private int mStrokeWidth;
    @SerializedName(value = "borderColor")
    private int mStrokeColor;
    @SerializedName(value = "fontFamily")
    private int mFontFamily;
    @SerializedName(value = "fontStyle")
    private int mFontStyle;
    /**
     * When Gson builds the object through the implicit no-argument constructor, a missing "scaleX"
     * key leaves this at 1f, while a missing int key leaves its field at 0.
     */
    @SerializedName(value = "scaleX")
    private float mScaleX = 1f;

    public int getTextSize() {
        return mTextSize;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public int getStrokeWidth() {
        return mStrokeWidth;
    }

    public int getStrokeColor() {
        return mStrokeColor;
    }

    public int getFontFamily() {
        return mFontFamily;
    }

    public int getFontStyle() {
        return mFontStyle;
    }

    public float getScaleX() {
        return mScaleX;
    }
}
