/*
 * Immutable description of a shape: an id, an integer width and height, and three images used for
 * the frame, the preview and editing. Every value comes from the constructor and there are no
 * setters.
 */
package com.garmin.android.apps.picasso.model;

public class Shape implements ShapeIntf {

    private String mId;
    private int mWidth;
    private int mHeight;
    private ShapeImageIntf mFrameImage;
    private ShapeImageIntf mPreviewImage;
    private ShapeImageIntf mEditImage;

    /**
     * Values are stored as given, with no size or null checks.
     */
    public Shape(final String id, final int width, final int height, final ShapeImageIntf frameImage,
                 final ShapeImageIntf previewImage, final ShapeImageIntf editImage) {
        mId = id;
        mWidth = width;
        mHeight = height;
        mFrameImage = frameImage;
        mPreviewImage = previewImage;
        mEditImage = editImage;
    }

    @Override
    public String getId() {
        return mId;
    }

    @Override
    public int getWidth() {
        return mWidth;
    }

    @Override
    public int getHeight() {
        return mHeight;
    }

    @Override
    public ShapeImageIntf getEditImage() {
        return mEditImage;
    }

    @Override
    public ShapeImageIntf getFrameImage() {
        return mFrameImage;
    }

    @Override
    public ShapeImageIntf getPreviewImage() {
        return mPreviewImage;
    }
}
