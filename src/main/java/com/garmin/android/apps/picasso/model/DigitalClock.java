/*
 * Mutable digital clock text settings: position, height, stroke color and width, font and color
 * theme. The fill color is not kept here: the text-color accessors from TextIntf throw, and the
 * color comes from the theme instead.
 */
package com.garmin.android.apps.picasso.model;

public class DigitalClock implements DigitalClockIntf {

	private float mX;
	private float mY;
	private float mHeight;
	private int mStrokeColor;
	private float mStrokeWidth;
	private FontIntf mFont;
	private ColorThemeIntf mColorTheme ;
	
	@Override
	public float getX() {
		return mX;
	}

	@Override
	public void setX(float v) {
		mX = v;
	}

	@Override
	public float getY() {
		return mY;
	}

	@Override
	public void setY(float v) {
		mY = v;
	}

	@Override
	public void setTextColor(int color) {
		// Any call fails with a RuntimeException, so code handling a generic TextIntf must not set
		// or read text color on a digital clock.
		throw new RuntimeException("use setColorTheme() instead");
	}
	
	@Override
	public int getTextColor() {
		throw new RuntimeException("use getColorTheme() instead");
	}
	
	@Override
	public void setStrokeColor(int color) {
		mStrokeColor = color;
	}
	
	@Override
	public int getStrokeColor() {
		return mStrokeColor;
	}
	
	@Override
	public void setStrokeWidth(float width) {
		mStrokeWidth = width;
	}
	
	@Override
	public float getStrokeWidth() {
		return mStrokeWidth;
	}
	
	@Override
	public FontIntf getFont() {
		return mFont;
	}

	@Override
	public void setFont(FontIntf font) {
		mFont = font;
	}

	@Override
	public void setHeight(float v) {
		mHeight = v;
	}

	@Override
	public float getHeight() {
		return mHeight;
	}

	@Override
	public ColorThemeIntf getColorTheme() {
		return mColorTheme;
	}
	
	@Override
	public void setColorTheme(ColorThemeIntf colorTheme) {
		this.mColorTheme = colorTheme;
	}
	
	@Override
	public DigitalClockIntf clone() {
		// Copies all seven fields; the font and color theme objects are shared with the original,
		// not duplicated.
		DigitalClock clone = new DigitalClock();
		clone.mX = this.mX;
		clone.mY = this.mY;
		clone.mHeight = this.mHeight;
		clone.mFont = this.mFont;
		clone.mStrokeColor = this.mStrokeColor;
		clone.mStrokeWidth = this.mStrokeWidth;
		clone.mColorTheme = this.mColorTheme;
		
		return clone;
	}

}
