package com.garmin.android.apps.picasso.server.layers;

/**
 * Class defining a battery widget layer.
 */
public class BatteryLayer extends AbstractMovableLayer {

    /**
     * Only the type code and the inherited x/y are serialized.
     */
    public BatteryLayer() {
        super(BatteryLayer.BATTERY);
    }
}
