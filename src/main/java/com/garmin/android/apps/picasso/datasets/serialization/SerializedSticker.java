package com.garmin.android.apps.picasso.datasets.serialization;

import com.google.gson.annotations.SerializedName;

/**
 * Serialized classes, models used exclusively to transition to and from JSON.
 *
 * This is a representation of a WatchTemplate::Sticker
 *
 *
 */
public class SerializedSticker extends SerializedText {
    @SerializedName("image")
    public String mImage;
    @SerializedName("imageHeight")
    public float mImageHeight;
    /**
     * Reads false when absent.
     */
    @SerializedName("textEnabled")
    public boolean mIsTextEnabled;
    /**
     * Format and alignment are raw ints in JSON; a missing key reads as 0.
     */
    @SerializedName("textFormat")
    public int mTextFormat;
    @SerializedName("textAlignment")
    public int mTextAlignment;
}
