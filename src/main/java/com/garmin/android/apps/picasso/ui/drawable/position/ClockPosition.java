/*
 * Base positioning strategy that holds the area a clock is placed in and reports no size
 * restriction unless a subclass overrides it. Subclasses read mBounds in requestPosition and move,
 * so setBounds must have been called before those give meaningful results.
 */
package com.garmin.android.apps.picasso.ui.drawable.position;

import android.graphics.Rect;

public abstract class ClockPosition implements ClockPositionIntf
{
    /**
     * One empty Rect shared by every instance as a sentinel, so no object is allocated until
     * bounds are actually set.
     */
    private static final Rect ZERO_BOUNDS_RECT = new Rect();

    /**
     * Starts as the shared sentinel; setBounds replaces it with a private Rect before the first
     * write, so the shared one is never changed.
     */
    Rect mBounds = ZERO_BOUNDS_RECT;

    @Override
    public void setBounds(Rect aBounds)
    {
        setBounds(aBounds.left, aBounds.top, aBounds.right, aBounds.bottom);
    }

    @Override
    public void setBounds(int aLeft, int aTop, int aRight, int aBottom)
    {
        Rect theOldBounds = mBounds;
        if (theOldBounds == ZERO_BOUNDS_RECT)
        {
            theOldBounds = mBounds = new Rect();
        }

        // Writes only when an edge differs, so repeating the same bounds leaves mBounds as it is.
        if ((theOldBounds.left != aLeft) ||
            (theOldBounds.top != aTop) ||
            (theOldBounds.right != aRight) ||
            (theOldBounds.bottom != aBottom))
        {
            mBounds.set(aLeft, aTop, aRight, aBottom);
        }
    }

    @Override
    public int widthRestriction()
    {
        // Default of -1; PercentagePosition overrides the width value with one derived from the
        // bounds.
        return -1;
    }

    @Override
    public int heightRestriction()
    {
        return -1;
    }
}
