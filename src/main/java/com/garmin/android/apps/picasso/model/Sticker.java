/*
 * A sticker on the overlay: a positioned text style (font, height, text and stroke colors, stroke
 * width, alignment, format) plus an optional image resource with its height and a flag that turns
 * the text on. Position and text style are set through TextIntf. The resource, alignment, format
 * and text flag have setters only on this class, so code holding a StickerIntf can read them but
 * not change them. clone copies every field into a new Sticker.
 */
package com.garmin.android.apps.picasso.model;

/**
 * Represents a Sticker
 */
public class Sticker implements StickerIntf {

    /**
     * No constructor is declared, so a new Sticker starts with zero numbers, a null font and
     * resource, and text disabled.
     */
    private float mX;
    private float mY;
    private float mHeight;
    private FontIntf mFont;
    /**
     * Colors are plain ints. Project writes the theme's primary color into the date sticker's text
     * color.
     */
    private int mTextColor;
    private int mStrokeColor;
    private float mStrokeWidth;
    private int mAlignment;
    private int mTextFormat;

    private String mImageResource;
    private float mResourceHeight;
    private boolean mIsTextEnable;

    @Override
    public float getX()
    {
        return mX;
    }

    @Override
    public float getY()
    {
        return mY;
    }

    @Override
    public void setX(float value)
    {
        mX = value;
    }

    @Override
    public void setY(float value)
    {
        mY = value;
    }
    // ------------------------------------
    // Text

    @Override
    public void setTextColor(int value) {
        mTextColor = value;
    }

    @Override
    public int getTextColor() {
        return mTextColor;
    }

    @Override
    public void setStrokeColor(int value) {
        mStrokeColor = value;
    }

    @Override
    public int getStrokeColor() {
        return mStrokeColor;
    }

    @Override
    public void setStrokeWidth(float value) {
        mStrokeWidth = value;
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
    public void setHeight(float height) {
        mHeight = height;
    }

    @Override
    public float getHeight() {
        return mHeight;
    }

    // ------------------------------------
    // Resources

    @Override
    public String getResource()
    {
        return mImageResource;
    }

    @Override
    public float getResourceHeight() {
        return mResourceHeight;
    }

    @Override
    public boolean isTextEnabled() {
        return mIsTextEnable;
    }

    @Override
    public int getTextFormat() {
        return mTextFormat;
    }

    @Override
    public int getTextAlignment() {
        return mAlignment;
    }

    public void setResource(String value)
    {
        mImageResource = value;
    }

    public void setResourceHeight(float value) {
        mResourceHeight = value;
    }

    public void setTextEnable(boolean enable) {
        mIsTextEnable = enable;
    }

    public void setTextAlignment(int value) { mAlignment = value; }

    public void setTextFormat(int value) { mTextFormat = value; }

    @Override
    public StickerIntf clone() {

        // Shallow copy: the new sticker refers to the same FontIntf object instead of a copy of
        // it. Returning StickerIntf narrows the return type of TextIntf's clone.
        Sticker other = new Sticker();
        other.mX = mX;
        other.mY = mY;
        other.mHeight = mHeight;
        other.mFont = mFont;
        other.mTextColor = mTextColor;
        other.mStrokeColor = mStrokeColor;
        other.mStrokeWidth = mStrokeWidth;
        other.mAlignment = mAlignment;
        other.mTextFormat = mTextFormat;
        other.mIsTextEnable = mIsTextEnable;
        other.mResourceHeight = mResourceHeight;
        other.mImageResource = mImageResource;

        return other;
    }
}
