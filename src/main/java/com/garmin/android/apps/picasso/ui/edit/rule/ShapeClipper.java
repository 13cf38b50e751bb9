/*
 * Contract for painting a color mask around a shape fitted to a rectangle; callers set the color
 * and rect before draw.
 */
package com.garmin.android.apps.picasso.ui.edit.rule;

import android.graphics.Canvas;
import android.graphics.RectF;

public interface ShapeClipper {

    void setColor(int color);

    void setRect(RectF rect);

    void draw(Canvas canvas);

}
