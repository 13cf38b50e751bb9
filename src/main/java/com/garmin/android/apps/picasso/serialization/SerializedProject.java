/*
 * Gson holder for one saved project: its UUID, name, device, image references, view transform,
 * clock type, creation time and two optional clocks. Several keys differ from the field names, so
 * a field can be renamed freely, but changing a key stops existing files from loading that value.
 */
package com.garmin.android.apps.picasso.serialization;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Since;

import java.util.UUID;

public class SerializedProject {
    @Since(1)
    @SerializedName("uuid")
    public UUID uuid;

    @Since(1)
    @SerializedName("name")
    public String name;

    @Since(1)
    @SerializedName("device")
    public String deviceName;

    @Since(1)
    @SerializedName("background")
    public String backgroundImage;

    @Since(1)
    @SerializedName("croppedBackground")
    public String croppedBackgroundImage;

    @Since(1)
    @SerializedName("thumbnail")
    public String thumbnail;

    @Since(1)
    @SerializedName("scale")
    public float scale;

    @Since(1)
    @SerializedName("translateX")
    public float translateX;

    @Since(1)
    @SerializedName("translateY")
    public float translateY;

    @Since(1)
    @SerializedName("clockType")
    public int clockType;

    /**
     * ProjectSerializer treats 0 as absent and uses the file's last-modified time in its place
     * when loading.
     */
    @SerializedName("creationDate")
    @Since(1)
    public long creationDate;

    @Since(1)
    @SerializedName("analog")
    public SerializedAnalogClock analogClock;

    @Since(1)
    @SerializedName("digital")
    public SerializedDigitalClock digitalClock;
}
