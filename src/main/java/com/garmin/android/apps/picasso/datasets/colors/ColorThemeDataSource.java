/*
 * Contract for reading color themes, either the subset a given device lists or every known theme.
 */
package com.garmin.android.apps.picasso.datasets.colors;

import com.garmin.android.apps.picasso.model.ColorThemeIntf;
import com.garmin.android.apps.picasso.model.DeviceIntf;

import java.util.List;

public interface ColorThemeDataSource {

    List<ColorThemeIntf> getColorThemesForDevice(DeviceIntf device);

    List<ColorThemeIntf> getAllColorThemes();

}
