package com.garmin.android.apps.picasso.server.layers;

/**
 * Class defining an analog layer.
 */
public class AnalogLayer extends AbstractLayer {

    public int analogType;
    public int color;

    public AnalogLayer() {
        super(AnalogLayer.ANALOG);
    }
}
