/*
 * Read-only view of a shape image's name, offset ratios and size ratios.
 */
package com.garmin.android.apps.picasso.model;

public interface ShapeImageIntf {

    String getImage();
    float getXOffsetRatio();
    float getYOffsetRatio();
    float getWidthRatio();
    float getHeightRatio();
}
