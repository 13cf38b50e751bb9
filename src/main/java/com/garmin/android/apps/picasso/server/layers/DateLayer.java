/*
 * Movable layer fixed to type DATE that adds a format and a color, serialized as "format" and
 * "color".
 */
package com.garmin.android.apps.picasso.server.layers;

import com.google.gson.annotations.SerializedName;

/**
 * Class defining a date widget layer.
 */
public class DateLayer extends AbstractMovableLayer {

    @SerializedName("format")
    public int mFormat;

    @SerializedName("color")
    public int mColor;

    public DateLayer() {
        super(DateLayer.DATE);
    }
}
