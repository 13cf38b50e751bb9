package com.garmin.android.apps.picasso.server.layers;

/**
 * Always passes ANALOG to AbstractLayer; CustomBackground passes CUSTOM_BACKGROUND instead.
 */
public class AnalogClock extends AbstractLayer {
    public AnalogClock() {
        super(ANALOG);
    }
}
