/*
 * Movable DIGITAL layer; its fields have no SerializedName, so by default Gson writes them under
 * the field names.
 */
package com.garmin.android.apps.picasso.server.layers;

/**
 * Class defining a digital layer.
 */
public class DigitalLayer extends AbstractMovableLayer {

    public int fontType;
    public int color;

    public DigitalLayer() {
        super(DigitalLayer.DIGITAL);
    }
}
