/*
 * Masks everything outside the overlap of a rectangle and a centered circle, leaving a rectangle
 * whose corners the circle cuts off.
 */
package com.garmin.android.apps.picasso.ui.edit.rule;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;

public class SemiRoundClipper implements ShapeClipper {

    RectF mRect;
    Path mRoundPath = new Path();
    int mColor = Color.WHITE;

    @Override
    public void setColor(int color) {
        mColor = color;
    }

    @Override
    public void setRect(RectF rect) {
        mRect = new RectF(rect);
        RectF roundRect = new RectF(rect);
        // The circle is centered on the rectangle, with a radius of half the longer side. Example:
        // a 200x100 rect gives radius 100 and a 200x200 circle, so the rect's corners, about 112
        // from the center, fall outside it.
        float xRadius = Math.max(roundRect.width(), roundRect.height()) /2;
        roundRect.set(roundRect.centerX() - xRadius, roundRect.centerY() - xRadius,
                roundRect.centerX() + xRadius, roundRect.centerY() + xRadius);
        mRoundPath.reset();
        mRoundPath.addOval(roundRect, Path.Direction.CW);
    }

    @Override
    public void draw(Canvas canvas) {

        // Two separate masking passes: the first covers the outside of the rectangle and the
        // second the outside of the circle. Together they leave only their intersection unpainted.
        int state1 = canvas.save();
        canvas.clipRect(mRect, Region.Op.DIFFERENCE);
        canvas.drawColor(mColor);
        canvas.restoreToCount(state1);

        int state2 = canvas.save();
        canvas.clipPath(mRoundPath, Region.Op.DIFFERENCE);
        canvas.drawColor(mColor);
        canvas.restoreToCount(state2);
    }

}
