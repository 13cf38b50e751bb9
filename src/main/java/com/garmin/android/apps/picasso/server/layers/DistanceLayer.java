package com.garmin.android.apps.picasso.server.layers;

/**
 * Class defining a distance layer.
 */
public class DistanceLayer extends AbstractMovableLayer {

    /**
     * Only the type code and the inherited x/y are serialized.
     */
    public DistanceLayer() {
        super(DistanceLayer.DISTANCE);
    }
}
