/*
 * Adds to requestPosition the bounds to place within, size restrictions, and moving the clock by a
 * drag delta.
 */
package com.garmin.android.apps.picasso.ui.drawable.position;

import android.graphics.Rect;

public interface ClockPositionIntf extends PositionStrategyIntf
{
    void setBounds(Rect aBounds);

    void setBounds(int aLeft, int aTop, int aRight, int aBottom);

    int widthRestriction();

    int heightRestriction();

    void move(float aDx, float aDy);

}
