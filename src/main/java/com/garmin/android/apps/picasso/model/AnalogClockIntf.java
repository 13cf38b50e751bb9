/*
 * Contract for an analog clock face. It gives read access to the id, thumbnail, theme and image
 * paths, and write access to the theme and paths but not to the id or thumbnail. clone returns the
 * same interface.
 */
package com.garmin.android.apps.picasso.model;

public interface AnalogClockIntf {

	String getId();
	String getThumbnail();
	ColorThemeIntf getColorTheme();
	
	String getHourHand();
	String getMinuteHand();
	String getSecondHand();
	
	String getBaseCircle();
	String getHourCircle();
	String getMinuteCircle();
	String getSecondCircle();
	
	String getDial();
	
	void setColorTheme(ColorThemeIntf theme);

	void setHourHand(String path);
	void setMinuteHand(String path);
	void setSecondHand(String path);

	void setBaseCircle(String path);
	void setHourCircle(String path);
	void setMinuteCircle(String path);
	void setSecondCircle(String path);

	void setDial(String path);
	
	AnalogClockIntf clone();
}
