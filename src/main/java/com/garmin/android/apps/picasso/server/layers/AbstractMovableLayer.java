/*
 * Adds a position, serialized as "x" and "y", to the layer type so that subclasses can be placed
 * on the face.
 */
package com.garmin.android.apps.picasso.server.layers;

import com.google.gson.annotations.SerializedName;

/**
 * Intermediate layer class for movable layers.
 */
public class AbstractMovableLayer extends AbstractLayer {

    @SerializedName("x")
    public int mX;

    @SerializedName("y")
    public int mY;

    public AbstractMovableLayer(@LayerTypes int type) {
        super(type);
    }
}
