/*
 * Color theme with an id, a thumbnail and an ordered list of colors added one at a time.
 */
package com.garmin.android.apps.picasso.model;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ColorTheme implements ColorThemeIntf {
	
	private String mId;
	private String mThumbnail;
	private List<Integer> mColors;
	
	public ColorTheme(String id, String thumbnail) {
		this.mId = id;
		this.mThumbnail = thumbnail;
		this.mColors = new ArrayList<Integer>();
	}
	
	@Override
	public String getId() {
		return mId;
	}

	@Override
	public String getThumbnail() {
		return mThumbnail;
	}

	@Override
	public List<Integer> getColors() {
		// This is a read-only view: later addColor calls show through it, but callers cannot
		// change the list.
		return Collections.unmodifiableList(mColors);
	}

	@Override
	public int getPrimaryColor() {
		// The first color added is the primary color; an empty theme falls back to white.
		return mColors.isEmpty() ? Color.WHITE : mColors.get(0);
	}
	
	public void addColor(int color) {
		mColors.add(color);
	}
}
