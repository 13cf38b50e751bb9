/*
 * Paints a solid color over everything outside an oval inscribed in the given rectangle.
 */
package com.garmin.android.apps.picasso.ui.edit.rule;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;

public class RoundClipper implements ShapeClipper {

    Path mRoundPath = new Path();
    int mColor = Color.WHITE;

    @Override
    public void setColor(int color) {
        mColor = color;
    }

    @Override
    public void setRect(RectF rect) {
        // Resetting first keeps repeated setRect calls from adding ovals to the same path.
        mRoundPath.reset();
        mRoundPath.addOval(rect, Path.Direction.CW);
    }

    @Override
    public void draw(Canvas canvas) {
        int saveState = canvas.save();
        canvas.clipPath(mRoundPath, Region.Op.DIFFERENCE);
        canvas.drawColor(mColor);
        canvas.restoreToCount(saveState);
    }

}
