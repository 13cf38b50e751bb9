/*
 * Text element that also carries a color theme, with a clone narrowed to this type.
 */
package com.garmin.android.apps.picasso.model;

public interface DigitalClockIntf extends TextIntf {
	ColorThemeIntf getColorTheme();
	void setColorTheme(ColorThemeIntf colorTheme);
	DigitalClockIntf clone();
}
