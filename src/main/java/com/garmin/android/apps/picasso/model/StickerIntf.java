/*
 * Extends TextIntf with a read-only resource, text flag, format and alignment, plus a clone.
 */
package com.garmin.android.apps.picasso.model;

public interface StickerIntf extends TextIntf {

    String getResource();
    float getResourceHeight();
    boolean isTextEnabled();
    int getTextFormat();
    int getTextAlignment();
    StickerIntf clone();
}
