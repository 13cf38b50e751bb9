/*
 * Project contract over the overlay slots. The id, device, creation date, template and thumbnail
 * are read-only here and can be set only through the Project class.
 */
package com.garmin.android.apps.picasso.model;

import java.util.UUID;

public interface ProjectIntf extends OverlayDataIntf {

    UUID getUuid();
    String getName();
    BackgroundIntf getBackground();
    DeviceIntf getDevice();
    long getCreationDate();
    String getTemplate();
    String getThumbnail();

    void setName(String value);
    void setBackground(BackgroundIntf value);
    ColorThemeIntf getColorTheme();
    void setColorTheme(ColorThemeIntf value);
}
