/*
 * Read-only view of a shape's id, integer size and three images.
 */
package com.garmin.android.apps.picasso.model;

public interface ShapeIntf {

    String getId();
    int getWidth();
    int getHeight();

    ShapeImageIntf getEditImage();
    ShapeImageIntf getFrameImage();
    ShapeImageIntf getPreviewImage();
}
