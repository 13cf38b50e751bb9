/*
 * Clamps a proposed move of an integer rectangle so that the moved rectangle stays inside a float
 * restriction area.
 */
package com.garmin.android.apps.picasso.ui.edit.rule;

import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

public class RectangleRestrictArea implements MovePolicy {

    private RectF mRect;


    @Override
    public void setRestrictRect(RectF rect) {
        // Keeps the caller's RectF itself, not a copy; this must be called before moveTest, which
        // reads mRect unguarded.
        mRect = rect;
    }

    @Override
    public PointF moveTest(Rect targetRect, float dx, float dy) {

        // Shifted candidate position; if it fits entirely inside mRect, the requested offset is
        // returned unchanged.
        RectF next = new RectF(targetRect.left + dx, targetRect.top + dy,
                targetRect.right + dx, targetRect.bottom + dy);

        if (mRect.contains(next)) {
            return new PointF(dx, dy);  // 不超过限定区域，正常移动
        } else {
            // Corrections that pull each overhanging edge back onto the area. Example: area
            // 0..100, target 10..30, dx=-20 gives next.left=-10, toX=10, so the returned x move is
            // -10 and the left edge lands on 0.
            float toX = 0;
            float toY = 0;

            if (next.left < mRect.left) {
                toX = mRect.left - next.left;
            }

            // When the moved rectangle overhangs both sides, this right-edge correction replaces
            // the left one; the vertical checks behave the same way, with bottom replacing top.
            if (next.right > mRect.right) {
                toX = mRect.right - next.right;
            }

            if (next.top < mRect.top) {
                toY = mRect.top - next.top;
            }

            if (next.bottom > mRect.bottom) {
                toY = mRect.bottom - next.bottom;
            }

            return new PointF(toX + dx, toY + dy);  // 超过大限定区域，返回达到限定区域的移动距离
        }

    }

}
