package com.garmin.android.apps.picasso.datasets.serialization;

import com.google.gson.annotations.SerializedName;

/**
 * Serialized classes, models used exclusively to transition to and from JSON.
 *
 * This is a representation of a digital clock.
 *
 */
public class SerializedDigital extends SerializedText {
    /**
     * Adds only a color theme to the inherited text keys, at the same JSON level.
     */
    @SerializedName("colorTheme")
    public String   mColorTheme;
}
