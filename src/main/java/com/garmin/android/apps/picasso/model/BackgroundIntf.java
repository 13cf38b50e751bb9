/*
 * Contract for a background: adjustable scale and offset, read-only image paths, and a clone.
 */
package com.garmin.android.apps.picasso.model;

public interface BackgroundIntf {
	
	float getScale();
	float getTranslateX();
	float getTranslateY();
	
	void setScale(float v);
	void setTranslateX(float v);
	void setTranslateY(float v);
	
	String getImage();
	String getCroppedImage();
	
	BackgroundIntf clone();
}
