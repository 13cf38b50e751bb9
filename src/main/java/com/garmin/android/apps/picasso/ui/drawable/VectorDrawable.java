/*
 * Draws an SVG picture stretched into the drawable's bounds, and swaps that picture when a colour
 * theme is applied. The constructor keeps the SVG's first rendered picture as the untinted one.
 * setColorTheme either returns to that picture or pushes the theme's colours into the SVG and
 * takes a fresh picture. Either way it then invalidates, so draw() and the size getters use the
 * current picture.
 */
package com.garmin.android.apps.picasso.ui.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;

import com.caverock.androidsvg.StylableSvg;
import com.garmin.android.apps.picasso.model.ColorThemeIntf;

/**
 * Draws an SVG into its bounds; a colour theme recolours its "colorN" classes.
 */
public class VectorDrawable extends Drawable {

    private final StylableSvg mSvg;
    /**
     * The picture used by draw() and the size getters; it is replaced on each theme change.
     */
    private PictureDrawable mPicture;
    /**
     * The picture rendered before any theme was applied. setColorTheme falls back to it, so it is
     * never reassigned.
     */
    private final PictureDrawable mOwnPicture;

    public VectorDrawable(StylableSvg svg) {
        mSvg = svg;
        mPicture = svg.getPicture();
        mOwnPicture = mPicture;
    }

    /**
     * Colour i of the theme fills class "color<i>"; a null theme keeps the SVG's own colours.
     */
    public void setColorTheme(ColorThemeIntf colorTheme) {
        if (colorTheme == null || colorTheme.getColors() == null) {
            mPicture = mOwnPicture;
            invalidateSelf();
            return;
        }
        // The colours go into the SVG before the picture is read again, so the new picture carries
        // them.
        mSvg.setColors(colorTheme.getColors());
        mPicture = mSvg.getPicture();
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        if (mPicture != null) {
            // drawPicture with a destination rect scales the picture to fill the bounds, so the
            // drawn shape follows the bounds, not the intrinsic size.
            canvas.drawPicture(mPicture.getPicture(), getBounds());
        }
    }

    @Override
    public int getIntrinsicWidth() {
        // -1 is Drawable's value for "no intrinsic size", so with no picture the drawable simply
        // takes whatever bounds it is given.
        return mPicture != null ? mPicture.getIntrinsicWidth() : -1;
    }

    @Override
    public int getIntrinsicHeight() {
        return mPicture != null ? mPicture.getIntrinsicHeight() : -1;
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
