/*
 * Pixel dimensions that never change. Values are stored as given, with no check for zero or
 * negative sizes.
 */
package com.garmin.android.apps.picasso.util;

/**
 * Width and height in pixels.
 */
public class Size {
    private final int mWidth;
    private final int mHeight;

    public Size(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    /**
     * Copies another Size. A null argument throws NullPointerException.
     */
    public Size(Size size) {
        this(size.mWidth, size.mHeight);
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }
}
