/*
 * Gson holder for a digital clock's position, width, horizontal scale, font family and two colors;
 * keys missing from the JSON read back as 0.
 */
package com.garmin.android.apps.picasso.serialization;

import com.google.gson.annotations.SerializedName;

public class SerializedDigitalClock {
    @SerializedName("x")
    public float x;

    @SerializedName("y")
    public float y;

    @SerializedName("width")
    public float width;

    @SerializedName("fontFamily")
    public int fontFamily;

    @SerializedName("textColor")
    public int textColor;

    @SerializedName("strokeColor")
    public int strokeColor;

    @SerializedName("scaleX")
    public float scaleX;
}
