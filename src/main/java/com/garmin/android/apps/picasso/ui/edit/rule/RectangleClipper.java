/*
 * Paints a solid color over everything outside a rectangle; setRect must be called before draw,
 * and it keeps its own copy of the rectangle.
 */
package com.garmin.android.apps.picasso.ui.edit.rule;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.Region;

public class RectangleClipper implements ShapeClipper {

    RectF mRect ;
    int mColor = Color.WHITE;

    @Override
    public void setColor(int color) {
        mColor = color;
    }

    @Override
    public void setRect(RectF rect) {
        mRect = new RectF(rect);
    }

    @Override
    public void draw(Canvas canvas) {
        int saveState = canvas.save();
        // The DIFFERENCE clip leaves only the area outside mRect drawable, so drawColor fills just
        // that border; restoring removes the clip before later drawing.
        canvas.clipRect(mRect, Region.Op.DIFFERENCE);
        canvas.drawColor(mColor);
        canvas.restoreToCount(saveState);
    }

}
