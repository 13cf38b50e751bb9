package com.garmin.android.apps.picasso.datasets.serialization;

import com.google.gson.annotations.SerializedName;

/**
 * Serialized classes, models used exclusively to transition to and from JSON.
 *
 * This is a representation of a WatchTemplate::Text
 *
 * This is the parent class meant to be inherited by other classes. In order for the
 * serialization/deserialization operation to work, all fields must be public.
 *
 *
 */
public class SerializedText {

    /**
     * Subclasses inherit these keys, so sticker and digital JSON objects carry them beside their
     * own fields.
     */
    @SerializedName("fontFamily")
    public String mFontFamily;

    @SerializedName("strokeColor")
    public String mStrokeColor;

    @SerializedName("textColor")
    public String mTextColor;

    @SerializedName("strokeWidth")
    public float mStrokeWidth;

    @SerializedName("height")
    public float mHeight;

    /**
     * Position and sizes are floats; any missing key reads as 0.
     */
    @SerializedName("x")
    public float mX;

    @SerializedName("y")
    public float mY;
}
