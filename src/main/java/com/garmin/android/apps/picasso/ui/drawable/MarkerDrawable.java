/*
 * Wraps one drawable. When the bounds change, it centers the drawable at its intrinsic size; at
 * draw time, a canvas scale stretches it. The reported position is always the center.
 */
package com.garmin.android.apps.picasso.ui.drawable;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A fixed, non-selectable drawable that scales a marker drawable to its bounds.
 */
public class MarkerDrawable extends BaseDrawable {

    private Drawable mMarkerDrawable;

    /**
     * Fixed at (0.5, 0.5); nothing in this class changes it.
     */
    private PointF mPosition;

    /**
     * @param d the drawable
     */
    public MarkerDrawable(Drawable d) {
        // With both flags off, the marker takes no part in selection or dragging.
        mSupportSelect = false;
        mSupportMove = false;

        mIsSelected = false;
        mMarkerDrawable = d;
        mPosition = new PointF(0.5f, 0.5f);
    }

    @Override
    public float getX() {
        return mPosition.x;
    }

    @Override
    public float getY() {
        return mPosition.y;
    }

    /**
     * @see android.graphics.drawable.Drawable#getIntrinsicWidth()
     */
    @Override
    public int getIntrinsicWidth() {
        return mMarkerDrawable.getIntrinsicWidth();
    }

    /**
     * @see android.graphics.drawable.Drawable#getIntrinsicHeight()
     */
    @Override
    public int getIntrinsicHeight() {
        return mMarkerDrawable.getIntrinsicHeight();
    }

    /**
     * @see android.graphics.drawable.Drawable#setBounds(int, int, int, int)
     */
    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
    }

    /**
     * @see android.graphics.drawable.Drawable#draw(android.graphics.Canvas)
     */
    @Override
    public void draw(Canvas canvas) {
        final Rect bounds = getBounds();
        // Example: a marker 200 pixels wide in bounds 400 wide gives sx = 2.
        final float sx = (float) bounds.width() / mMarkerDrawable.getIntrinsicWidth();
        final float sy = (float) bounds.height() / mMarkerDrawable.getIntrinsicHeight();
        canvas.save();
        canvas.scale(sx, sy, bounds.width() / 2, bounds.height() / 2);
        mMarkerDrawable.draw(canvas);
        canvas.restore();
    }

    /**
     * Keeps the wrapped drawable at its intrinsic size, centered in the new bounds. draw() applies
     * the scale, so the wrapped drawable's own bounds never grow with the view.
     */
    @Override
    protected void onBoundsChange(Rect bounds) {
        final int width = mMarkerDrawable.getIntrinsicWidth();
        final int height = mMarkerDrawable.getIntrinsicHeight();
        mMarkerDrawable.setBounds(bounds.centerX() - width / 2, bounds.centerY() - height / 2,
                bounds.centerX() + width / 2, bounds.centerY() + height / 2);
    }

    @EditableIntf.Type
    @Override
    public int getType() {
        return EditableIntf.MARKER;
    }
}
