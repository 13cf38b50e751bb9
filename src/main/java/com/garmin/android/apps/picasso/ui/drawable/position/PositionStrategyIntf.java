package com.garmin.android.apps.picasso.ui.drawable.position;

import android.graphics.Rect;

/**
 * The rect passed in is changed in place; no value is returned.
 */
public interface PositionStrategyIntf
{

    /**
     * Requests that a Rect of a clock can be positioned appropriately in the overall project.
     * Implementations only offset the rect and do not keep it inside the boundary,
     * such as CenterClock.
     *
     * @param aRect the rect to position
     */
    void requestPosition(Rect aRect);
}
