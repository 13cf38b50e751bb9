/*
 * Mutable analog clock face: an id, a thumbnail, a color theme and string paths for the hands, the
 * circles and the dial. Getters and setters only read and write the fields. Identity comes from
 * equals and copying from clone.
 */
package com.garmin.android.apps.picasso.model;

public class AnalogClock implements AnalogClockIntf {

	private String mId;
	private String mThumbnail;
	private ColorThemeIntf mColorTheme;
	private String mHourHand;
	private String mMinuteHand;
	private String mSecondHand;
	private String mBaseCircle;
	private String mHourCircle;
	private String mMinuteCircle;
	private String mSecondCircle;
	private String mDial;
	
	@Override
	public String getId() {
		return mId;
	}
	
	@Override
	public String getThumbnail() {
		return mThumbnail;
	}
	
	@Override
	public ColorThemeIntf getColorTheme() {
		return mColorTheme;
	}

	@Override
	public String getHourHand() {
		return mHourHand;
	}
	
	@Override
	public String getMinuteHand() {
		return mMinuteHand;
	}
	
	@Override
	public String getSecondHand() {
		return mSecondHand;
	}

	@Override
	public String getBaseCircle() {
		return mBaseCircle;
	}
	
	@Override
	public String getHourCircle() {
		return mHourCircle;
	}

	@Override
	public String getMinuteCircle() {
		return mMinuteCircle;
	}
	
	@Override
	public String getSecondCircle() {
		return mSecondCircle;
	}
	
	@Override
	public String getDial() {
		return mDial;
	}

	/**
	 * The id and thumbnail setters are not part of AnalogClockIntf, so they can only be reached
	 * through this concrete type.
	 */
	public void setId(String v) {
		mId = v;
	}
	
	public void setThumbnail(String v) {
		mThumbnail = v;
	}

	@Override
	public void setColorTheme(ColorThemeIntf v) {
		mColorTheme = v;
	}
	
	@Override
	public void setHourHand(String v) {
		mHourHand = v;
	}
	
	@Override
	public void setMinuteHand(String v) {
		mMinuteHand = v;
	}

	@Override
	public void setSecondHand(String v) {
		mSecondHand = v;
	}

	@Override
	public void setBaseCircle(String v) {
		mBaseCircle = v;
	}
	
	@Override
	public void setHourCircle(String v) {
		mHourCircle = v;
	}

	@Override
	public void setMinuteCircle(String v) {
		mMinuteCircle = v;
	}
	
	@Override
	public void setSecondCircle(String v) {
		mSecondCircle = v;
	}
	
	@Override
	public void setDial(String v) {
		mDial = v;
	}
	
	/**
	 * Two clocks are equal when their ids match, whatever their other fields hold. This clock's id
	 * must be set, because its equals method is called.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		} else if (o instanceof AnalogClock) {
			AnalogClock other = (AnalogClock) o;
			return getId().equals(other.getId());
		}
		
		return false;
	}

	@Override
	public AnalogClockIntf clone() {
		// Shallow copy of all eleven fields. The strings are immutable, but the color theme object
		// is shared with the original. The copy equals the original because the ids match.
		AnalogClock clone = new AnalogClock();
		clone.mId = this.mId;
		clone.mThumbnail = this.mThumbnail;
		clone.mColorTheme = this.mColorTheme;
		clone.mBaseCircle = this.mBaseCircle;
		clone.mHourHand = this.mHourHand;
		clone.mMinuteHand = this.mMinuteHand;
		clone.mSecondHand = this.mSecondHand;
		clone.mHourCircle = this.mHourCircle;
		clone.mMinuteCircle = this.mMinuteCircle;
		clone.mSecondCircle = this.mSecondCircle;
		clone.mDial = this.mDial;
		
		return clone;
	}
}
