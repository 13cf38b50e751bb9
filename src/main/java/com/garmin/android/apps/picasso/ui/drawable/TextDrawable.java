package com.garmin.android.apps.picasso.ui.drawable;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.TypedValue;

/**
 * A Drawable that can be used to render text.
 */
public class TextDrawable extends Drawable {

    protected Rect mTextBounds;
    protected Resources mResources;
    protected TextPaint mTextPaint;

    protected int mTextColor;
    protected int mStrokeColor;

    protected float mStrokeWidth;

    protected CharSequence mText = "";

    TextDrawable(Context context) {
        this(context, 30, Color.WHITE, 1, Color.BLACK, Typeface.MONOSPACE);
    }

    TextDrawable(Context context, float fontSize, int fontColor, float strokeWidth, int strokeColor, Typeface typeface) {
        mResources = context.getResources();
        // The bounds must exist before setTextSize/setTypeface, because both call
        // measureContent(), which writes into them.
        mTextBounds = new Rect();
        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.density = mResources.getDisplayMetrics().density;
        mTextPaint.setDither(true);
        mTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        mTextColor = fontColor;
        mStrokeColor = strokeColor;
        setStrokeWidth(strokeWidth);
        setTextSize(fontSize);
        setTypeface(typeface);
    }

    /**
     * Set Text.
     */
    public void setText(CharSequence text) {
        // Null is stored as an empty string, so measuring and drawing never see null.
        mText = (text == null) ? "" : text;
        measureContent();
    }

    /**
     * Get Text.
     */
    public CharSequence getText() {
        return mText;
    }

    /**
     * Get the drawable's text size. This value is in 'raw' units, unscaled by display density.
     *
     * @return the drawable's text size (in pixels)
     */
    public float getTextSize() {
        return mTextPaint.getTextSize();
    }

    /**
     * Set the default text size to the given value, interpreted as "scaled
     * pixel" units. This size is adjusted based on the current density and
     * user font size preference.
     *
     * @param size The scaled pixel size.
     */
    public void setTextSize(float size) {
        // For example, the default 30 sp at density 2 with font scale 1 gives a 60 px raw size.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /**
     * Sets the text size to the specified size, interpreted in the specified unit.
     *
     * @param unit The desired dimension unit.
     * @param size The desired size in the given units.
     */
    public void setTextSize(int unit, float size) {
        setRawTextSize(TypedValue.applyDimension(unit, size, mResources.getDisplayMetrics()));
    }

    /**
     * Set the default text size to a given unscaled value. This value will not
     * be adjusted based on the current density or user font size preference.
     *
     * @param size The raw pixel size.
     */
    public void setRawTextSize(float size) {
        // Remeasure only on a real change.
        if (size != mTextPaint.getTextSize()) {
            mTextPaint.setTextSize(size);
            measureContent();
        }
    }

    /**
     * Sets the text size scaling on the horizontal direction.
     * @param scaleX
     */
    public void setScaleX(float scaleX){
        if (scaleX != mTextPaint.getTextScaleX()) {
            mTextPaint.setTextScaleX(scaleX);
            measureContent();
        }
    }

    /**
     * Sets the typeface in which the text should be displayed.
     */
    public void setTypeface(Typeface tf) {
        if (mTextPaint.getTypeface() != tf) {
            mTextPaint.setTypeface(tf);

            measureContent();
        }
    }

    /**
     * Set text font color
     */
    public void setTextColor(int color) {
        mTextColor = color;
    }

    /**
     * Set text stroke color, when stroke width is great than 0
     */
    public void setStrokeColor(int color) {
        mStrokeColor = color;
    }

    public void setStrokeWidth(float width) {
        // The stroke width is scaled like text in sp. A width of 1 at density 2 with font scale 1
        // becomes 2 px.
        mStrokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, width, mResources.getDisplayMetrics());
    }

    public Rect getTextBounds() {
        return mTextBounds;
    }

    public TextPaint getTextPaint() {
        return mTextPaint;
    }

    /**
     * The bounds cover only text, size, scale and typeface. Stroke width is not included, and
     * colour changes do not remeasure.
     */
    protected void measureContent() {
        mTextPaint.getTextBounds(mText.toString(), 0, mText.length(), mTextBounds);

    }

    @Override
    public void draw(Canvas canvas) {
        int alpha = mTextPaint.getAlpha();
        mTextPaint.setStrokeWidth(mStrokeWidth);
        mTextPaint.setColor(mStrokeColor);
        mTextPaint.setAlpha(Color.alpha(mStrokeColor) * alpha / 255);
        canvas.drawText(mText.toString(), 0, 0, mTextPaint);

        mTextPaint.setStrokeWidth(0);
        mTextPaint.setColor(mTextColor);
        mTextPaint.setAlpha(Color.alpha(mTextColor) * alpha / 255);
        canvas.drawText(mText.toString(), 0, 0, mTextPaint);
        mTextPaint.setAlpha(alpha);
    }

    @Override
    public void setAlpha(int alpha) {
        if (mTextPaint.getAlpha() != alpha) {
            mTextPaint.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (mTextPaint.getColorFilter() != colorFilter) {
            mTextPaint.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }


    @Override
    public int getIntrinsicWidth() {
        // Empty text gives empty bounds and so -1, meaning no intrinsic size.
        return mTextBounds.isEmpty() ? -1 : mTextBounds.width();
    }

    @Override
    public int getIntrinsicHeight() {
        return mTextBounds.isEmpty() ? -1 : mTextBounds.height();
    }

}
