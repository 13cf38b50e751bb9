package com.garmin.android.apps.picasso.server.layers;

/**
 * Class defining a step layer.
 */
public class StepLayer extends AbstractMovableLayer {

    /**
     * Only the type code and the inherited x/y are serialized.
     */
    public StepLayer() {
        super(StepLayer.STEP);
    }
}
