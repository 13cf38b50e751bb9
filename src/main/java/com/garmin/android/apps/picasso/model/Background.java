/*
 * Background settings: the source image path, the cropped image path, and a scale and x/y
 * translation. Scale and translation can be set through BackgroundIntf. The image paths can only
 * be set through the constructors or the concrete setters.
 */
package com.garmin.android.apps.picasso.model;

public class Background implements BackgroundIntf {
	
	private float mScale;
	private float mTranslateX;
	private float mTranslateY;
	private String mBackgroundImage;
	private String mCroppedImage;
	
	/**
	 * Leaves both image paths null and the scale and translation at 0.
	 */
	public Background() {	
	}
	
	public Background(String bg, String cropped) {
		mBackgroundImage = bg;
		mCroppedImage = cropped;
	}
	
	@Override
	public float getScale() {
		return mScale;
	}

	@Override
	public float getTranslateX() {
		return mTranslateX;
	}

	@Override
	public float getTranslateY() {
		return mTranslateY;
	}

	@Override
	public void setScale(float v) {
		this.mScale = v;
	}

	@Override
	public void setTranslateX(float v) {
		this.mTranslateX = v;
	}

	@Override
	public void setTranslateY(float v) {
		this.mTranslateY = v;
	}

	@Override
	public String getImage() {
		return mBackgroundImage;
	}

	@Override
	public String getCroppedImage() {
		return mCroppedImage;
	}
	
	public void setBackground(String bg) {
		mBackgroundImage = bg;
	}
	
	public void setCroppedImage(String cropped) {
		mCroppedImage = cropped;
	}

	@Override
	public BackgroundIntf clone() {
		// Copies through the protected copy constructor, which takes all five fields. Since the
		// fields are floats and strings, the copy shares no mutable state.
		return new Background(this);
	}
	
	protected Background(Background other) {
		this.mScale = other.mScale;
		this.mTranslateX = other.mTranslateX;
		this.mTranslateY = other.mTranslateY;
		this.mBackgroundImage = other.mBackgroundImage;
		this.mCroppedImage = other.mCroppedImage;
	}
}
