/*
 * One image of a shape: an image name plus four float ratios for its offset and size, all fixed at
 * construction with no setters.
 */
package com.garmin.android.apps.picasso.model;

public class ShapeImage implements ShapeImageIntf {

    private String mImage;
    private float mXOffsetRatio;
    private float mYOffsetRatio;
    private float mWidthRatio;
    private float mHeightRatio;

    /**
     * Ratios are stored unchecked, so negative or out-of-range values pass straight through to
     * whoever reads them.
     */
    public ShapeImage(final String image, final float xOffsetRatio, final float yOffsetRatio, final float widthRatio, final float heightRatio) {
        mImage = image;
        mXOffsetRatio = xOffsetRatio;
        mYOffsetRatio = yOffsetRatio;
        mWidthRatio = widthRatio;
        mHeightRatio = heightRatio;
    }

    @Override
    public String getImage() {
        return mImage;
    }

    @Override
    public float getXOffsetRatio() {
        return mXOffsetRatio;
    }

    @Override
    public float getYOffsetRatio() {
        return mYOffsetRatio;
    }

    @Override
    public float getWidthRatio() {
        return mWidthRatio;
    }

    @Override
    public float getHeightRatio() {
        return mHeightRatio;
    }
}
