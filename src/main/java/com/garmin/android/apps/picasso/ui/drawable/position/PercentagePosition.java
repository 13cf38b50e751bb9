/*
 * Places a clock by fractions of the bounds rather than pixels. The center is a fraction of width
 * and height measured from the top-left corner, and the width restriction is a fraction of the
 * bounds width. Dragging converts pixel deltas back into fractions, so the position keeps its
 * proportions when the bounds change.
 */
package com.garmin.android.apps.picasso.ui.drawable.position;

import android.graphics.Rect;

public class PercentagePosition extends ClockPosition
{
    /*package*/ float mClockWidth;
    /*package*/ float mClockCenterXOffset;
    /*package*/ float mClockCenterYOffset;

    public PercentagePosition(float aWidth, float aCenterX, float aCenterY)
    {
        mClockWidth = aWidth;
        mClockCenterXOffset = aCenterX;
        mClockCenterYOffset = aCenterY;
    }

    @Override
    public void requestPosition(Rect aRect)
    {
        // Example: offset 0.5, bounds left 100 and width 200 give a center x of 0.5*200+100 = 200;
        // the cast truncates fractional pixels.
        int theNewCenterX = (int) (mClockCenterXOffset * mBounds.width() + mBounds.left);
        int theNewCenterY = (int) (mClockCenterYOffset * mBounds.height() + mBounds.top);

        aRect.offset(theNewCenterX - aRect.centerX(), theNewCenterY - aRect.centerY());
    }

    @Override
    public int widthRestriction()
    {
        // Example: width fraction 0.4 on bounds 200 wide gives 80.
        return (int) (mBounds.width() * mClockWidth);
    }

    @Override
    public void move(float aDx, float aDy)
    {
        // Divides the pixel delta by the bounds size: dragging 20 px across bounds 200 wide adds
        // 0.1 to the x fraction.
        mClockCenterXOffset += (aDx / mBounds.width());
        mClockCenterYOffset += (aDy / mBounds.height());
    }
}
