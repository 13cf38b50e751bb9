package com.garmin.android.apps.picasso.ui.drawable.position;

import android.graphics.Rect;

/**
 * Force the clock rect to center of rect
 */

public class CenterClock extends ClockPosition
{
    /**
     * Centers aRect on the bounds without resizing it; integer centers round down, so odd sizes
     * can land one pixel off.
     */
    @Override
    public void requestPosition(Rect aRect)
    {
        int theOffsetX = mBounds.centerX() - aRect.centerX();
        int theOffsetY = mBounds.centerY() - aRect.centerY();

        aRect.offset(theOffsetX, theOffsetY);
    }

    /**
     * Ignored so the clock always stays centered.
     */
    @Override
    public void move(float aDx, float aDy)
    {
        // do nothing
    }
}
