/*
 * Gson shape of a version-1 digital clock. ProjectUpgraderV1.convert copies only x and y from it,
 * and the rest of the clock comes from the template.
 */
package com.garmin.android.apps.picasso.data.upgrade.v1;

import com.google.gson.annotations.SerializedName;

public class SerializedDigitalClockV1 {
    @SerializedName("x")
    public float x;
    @SerializedName("y")
    public float y;
    @SerializedName("scaleX")
    public float scaleX;
    @SerializedName("width")
    public float width;
    @SerializedName("fontFamily")
    public int fontFamily;
    @SerializedName("textColor")
    public int textColor;
    @SerializedName("strokeColor")
    public int strokeColor;
}
