/*
 * Read-only contract for a device: identity, shape and resolution, bit depth, minimum firmware
 * version, palette, and supported color themes and fonts.
 */
package com.garmin.android.apps.picasso.model;

import com.garmin.android.apps.picasso.util.Size;

public interface DeviceIntf {
    
    String getId();

    String getFaceitId();

    String getName();
    ShapeIntf getShape();
    String getThumbnail();
    Size getResolution();
    int getBpp();
    
    int getMinFirmwareVersion();
    
    int[] getPalette();
    String[] getColorThemes();
    String[] getFonts();
}
