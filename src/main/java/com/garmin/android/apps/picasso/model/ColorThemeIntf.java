/*
 * Read-only contract for a color theme: id, thumbnail, colors and primary color.
 */
package com.garmin.android.apps.picasso.model;

import java.util.List;

public interface ColorThemeIntf {

	String getId();
	String getThumbnail();
	List<Integer> getColors();
	int getPrimaryColor();
}
