package com.garmin.android.apps.picasso.datasets.serialization;

import com.google.gson.annotations.SerializedName;

/**
 * Class containing data applied to templates and projects alike to represent the user's overlay
 * data.
 *
 *
 */
public class SerializedOverlay {

    /**
     * Analog is held as a single string, not as a SerializedAnalog object.
     */
    @SerializedName("analog")
    public String   mAnalog;

    @SerializedName("colorTheme")
    public String   mColorTheme;

    /**
     * Nested objects; a missing key leaves the field null, so readers must handle each sticker
     * being absent.
     */
    @SerializedName("distance")
    public SerializedSticker mDistance;

    @SerializedName("step")
    public SerializedSticker mStep;

    @SerializedName("date")
    public SerializedSticker mDate;

    @SerializedName("battery")
    public SerializedSticker mBattery;

    @SerializedName("digital")
    public SerializedDigital mDigital;
}
