/*
 * Immutable record tying a frame image file to a shape name, with a float offset and size. Values
 * are fixed by the constructor and read back only through getters.
 */
package com.garmin.android.apps.picasso.model;

public class DeviceFrameImage {
    
    private final String mShape;
    private final String mImageFile;
    private final float mOffsetX;
    private final float mOffsetY;
    private final float mWidth;
    private final float mHeight;
    
    /**
     * The argument order is shape, image file, x offset, y offset, width, height.
     */
    public DeviceFrameImage(String shape, String imageFile, float offsetX, float offsetY, float width, float height) {
        mShape = shape;
        mImageFile = imageFile;
        mOffsetX = offsetX;
        mOffsetY = offsetY;
        mWidth = width;
        mHeight = height;
    }
    
    public String getShape() {
        return mShape;
    }
    
    public String getImageFile() {
        return mImageFile;
    }
    
    public float getOffsetX() {
        return mOffsetX;
    }
    
    public float getOffsetY() {
        return mOffsetY;
    }
    
    public float getWidth() {
        return mWidth;
    }
    
    public float getHeight() {
        return mHeight;
    }
}
