/*
 * Immutable font record: a local id, a server id, the font file, a thumbnail and a scale factor.
 * All are set in the constructor and exposed only through getters.
 */
package com.garmin.android.apps.picasso.model;

public class Font implements FontIntf {
	
	private final String mId;
	private final String mServerId;
	private final String mFontFile;
	private final String mThumbnail;
	private final float mScale;
	
	public Font(String id, String serverId, String fontFile, String thumbnail, float scale) {
		mId = id;
		mServerId = serverId;
		mFontFile = fontFile;
		mThumbnail = thumbnail;
		mScale = scale;
	}
	
	@Override
	public String getId() {
		return mId;
	}
	
	@Override
	public String getServerId() {
		return mServerId;
	}
	
	@Override
	public String getFontFile() {
		return mFontFile;
	}
	
	@Override
	public String getThumbnail() {
		return mThumbnail;
	}

	@Override
	public float getScale() {
		return mScale;
	}
}
