/*
 * Read-only contract for a font's ids, file, thumbnail and scale.
 */
package com.garmin.android.apps.picasso.model;

public interface FontIntf {

	String getId();
	String getServerId();
	String getFontFile();
	String getThumbnail();
	float getScale();
}
