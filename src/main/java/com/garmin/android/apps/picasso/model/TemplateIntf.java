/*
 * Adds a read-only id and thumbnail to the overlay slots.
 */
package com.garmin.android.apps.picasso.model;

public interface TemplateIntf extends OverlayDataIntf{

    String getId();
    String getThumbnail();
}
