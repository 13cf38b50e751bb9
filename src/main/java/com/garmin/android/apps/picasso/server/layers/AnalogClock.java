package com.garmin.android.apps.picasso.server.layers;

/**
 * Always passes 2 to AbstractLayer; CustomBackground passes 0 instead.
 */
public class AnalogClock extends AbstractLayer {
    public AnalogClock() {
        super(2);
    }
}
