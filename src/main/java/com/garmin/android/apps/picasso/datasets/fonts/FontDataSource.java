package com.garmin.android.apps.picasso.datasets.fonts;

import android.graphics.Bitmap;
import android.graphics.Typeface;

import com.garmin.android.apps.picasso.model.DeviceIntf;
import com.garmin.android.apps.picasso.model.FontIntf;

import java.util.List;

/**
 * Source of font descriptions and their loaded assets: typefaces and thumbnails. Lists may include
 * fonts not supported by a given device.
 */
public interface FontDataSource {
    /**
     * Gets a list of all available fonts. Note that the fonts returned are not tied to any device necessarily.
     */
    List<FontIntf> getAllFonts();

    /**
     * Gets a list of fonts that are tied to the specified device.
     * @param device the device for which you want to get the font list
     */
    List<FontIntf> getFontsForDevice(DeviceIntf device);

    /**
     * Gets the typeface for the specified font.
     * @param font the font for which you want the typeface
     */
    Typeface getTypeface(FontIntf font);

    /**
     * Gets the font thumbnail for the specified font.
     * @param font the font for which you want the thumbnail
     */
    Bitmap getFontThumbnail(FontIntf font);
}
