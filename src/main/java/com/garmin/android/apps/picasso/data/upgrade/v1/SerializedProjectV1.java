/*
 * Gson shape of a saved version-1 project. Each field is tagged @Since(1.0), so Gson skips it only
 * when it is configured with a version below 1.0. Unknown or missing JSON keys leave fields at
 * Java defaults: null, 0 or 0f.
 */
package com.garmin.android.apps.picasso.data.upgrade.v1;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Since;

import java.util.UUID;

public class SerializedProjectV1 {
    @SerializedName("uuid")
    @Since(1.0)
    public UUID uuid;
    @SerializedName("name")
    @Since(1.0)
    public String name;
    @SerializedName("device")
    @Since(1.0)
    public String deviceName;
    @SerializedName("thumbnail")
    @Since(1.0)
    public String thumbnail;
    @SerializedName("creationDate")
    @Since(1.0)
    public long creationDate;
    /**
     * A value of 1 is treated as digital by convert, and every other value as analog.
     */
    @SerializedName("clockType")
    @Since(1.0)
    public int clockType;
    /**
     * This is read as soon as clockType is 1 and the template has a digital clock, so it must be
     * present in that case.
     */
    @SerializedName("digital")
    @Since(1.0)
    public SerializedDigitalClockV1 digitalClock;
    @SerializedName("analog")
    @Since(1.0)
    public SerializedAnalogClockV1 analogClock;
    /**
     * The pan and zoom values are in screen pixels. updateBackground turns them into fractions of
     * the edit rectangle.
     */
    @SerializedName("scale")
    @Since(1.0)
    public float scale;
    @SerializedName("translateX")
    @Since(1.0)
    public float translateX;
    @SerializedName("translateY")
    @Since(1.0)
    public float translateY;
    /**
     * This is a file path. updateBackground decodes it to read the image's dimensions.
     */
    @SerializedName("background")
    @Since(1.0)
    public String backgroundImage;
    @SerializedName("croppedBackground")
    @Since(1.0)
    public String croppedBackgroundImage;
}
