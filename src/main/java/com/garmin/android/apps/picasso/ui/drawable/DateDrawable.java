/*
 * Draws the date as month, slash and day (MM/DD) with three TextDrawables laid side by side. The
 * text is sized so its height is a fraction of the bounds height and is centered at a fractional
 * position. onBoundsChange runs the full pipeline: pass the bounds to each text, fit the font
 * size, refresh the strings, measure, then place the rects. draw calls updateContent, which
 * remeasures and moves the content only when the month or day has changed. move converts a pixel
 * delta into a fractional shift of the position.
 */
package com.garmin.android.apps.picasso.ui.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.garmin.android.apps.picasso.ui.drawable.provider.DataProviderManager;
import com.garmin.android.apps.picasso.ui.interfaces.DateTimeProviderIntf;
import com.garmin.android.apps.picasso.util.Size;

import java.util.Calendar;
import java.util.Locale;

/**
 * A drawable that renders the current month and day.
 */
public class DateDrawable extends BaseDrawable {

    private final DateTimeProviderIntf mTimeProvider;
    /**
     * This is the target text height as a fraction of the bounds height. A value of zero or less
     * skips font fitting, and the Builder's default is 0.
     */
    private float mHeightPercent;
    private TextDrawable mMonthDrawable;
    private TextDrawable mDayDrawable;
    private TextDrawable mSeparatorDrawable;
    /**
     * The -1 sentinels never equal a real month or day, so the first update always sets both
     * strings.
     */
    private int mPreviousMonth = -1;
    private int mPreviousDay = -1;
    /**
     * The content area in pixels. draw starts its layout from this rect's left and bottom edges.
     */
    private Rect mContentRect;
    private Size mContentSize;
	
	/**
	 * Constructor
	 * Use Builder class to instantiate this class.
	 * @param builder builder holding the properties
	 */
	DateDrawable(Builder builder) {
		// The month and day start at size 100 with the placeholder "01", so their text bounds are
		// measurable before the first real update.
		mMonthDrawable = new TextDrawable(builder.mContext, 100, builder.mTextColor, builder.mStrokeWidth,
				builder.mStrokeColor, builder.mTypeface);
		mMonthDrawable.setScaleX(builder.mScaleX);
		mMonthDrawable.setText("01");

		// The separator always uses white and the default typeface, whatever text color or
		// typeface the builder holds.
		mSeparatorDrawable = new TextDrawable(builder.mContext, 100, Color.WHITE, builder.mStrokeWidth,
				builder.mStrokeColor, Typeface.DEFAULT);
		mSeparatorDrawable.setScaleX(builder.mScaleX);
		mSeparatorDrawable.setText("/");

		mDayDrawable = new TextDrawable(builder.mContext, 100, builder.mTextColor, builder.mStrokeWidth,
				builder.mStrokeColor, builder.mTypeface);
		mDayDrawable.setScaleX(builder.mScaleX);
		mDayDrawable.setText("01");
		mHeightPercent = builder.mHeight;
		mPosition = new PointF(builder.mX, builder.mY);
		mContentSize = new Size(1, 1);
		mContentRect = new Rect();
		mDataProviders = builder.mDataProviders;
		// The builder must have data providers set, otherwise this dereference throws.
		mTimeProvider = builder.mDataProviders.timeProvider();
	}
	
	@Override
	public void draw(Canvas canvas) {
		updateContent();

		canvas.save();
		canvas.translate(mContentRect.left, mContentRect.bottom);
		mMonthDrawable.draw(canvas);
		// Each piece is drawn at the current origin, then the origin advances by that piece's text
		// width.
		canvas.translate(mMonthDrawable.getTextBounds().width(), 0);

		canvas.save();
		// Offsets the separator by half the height difference from the month text. For example, a
		// separator 60 high and a month 50 high shift it down by 5. The division is integer.
		canvas.translate(0, (mSeparatorDrawable.getTextBounds().height() - mMonthDrawable.getTextBounds().height()) / 2);
		mSeparatorDrawable.draw(canvas);
		canvas.restore();

		canvas.translate(mSeparatorDrawable.getTextBounds().width(), 0);
		mDayDrawable.draw(canvas);
		canvas.restore();
	}

	@Override
	protected void onBoundsChange(Rect bounds) {
		mMonthDrawable.setBounds(bounds);
		mDayDrawable.setBounds(bounds);
		mSeparatorDrawable.setBounds(bounds);
		// The order matters. The font size must be fitted before the strings are refreshed and
		// measured, because the text bounds depend on the size, and the content rect needs the
		// measured size.
		calculateFontSize();
		updateTimeString();
		measureContentSize();
		updateContentRect();
	}

	@Override
	protected boolean isPointInRect(float x, float y) {
		return mSelectionRect.contains((int) x, (int) y);
	}

	@Override
	public void move(float dx, float dy) {
		Rect rect = getBounds();
		// Pixel deltas become fractions of the bounds. For example, 40 px on a 400-wide bounds is
		// 0.1.
		float xPercent = dx / rect.width();
		float yPercent = dy / rect.height();
		
		mPosition.offset(xPercent, yPercent);
		updateContentRect();
	}

	@Override
	public float getX() {
		return mPosition.x;
	}

	@Override
	public float getY() {
		return mPosition.y;
	}

	/**
	 * Changes the month paint's text size one unit at a time, up while the measured height of
	 * "10:09" is below the target and then down while it is above. Along the way it remembers the
	 * size whose height came closest to the target, and applies that size to all three texts. The
	 * month paint is left at the last size tried. If no step improves on the starting difference,
	 * the original size is kept.
	 */
	private float calculateFontSize() {
		Rect bounds = getBounds();
		int maxHeight = (int) (mHeightPercent * bounds.height());
		TextPaint paint = mMonthDrawable.getTextPaint();
		float originalSize = paint.getTextSize();
		float adjustedSize = originalSize;
		
		if (maxHeight > 0) {
			Size size = measureText("10:09", paint);
			int smallestDiff = Math.abs(size.getHeight() - maxHeight);
			while (size.getHeight() < maxHeight) {
				paint.setTextSize(paint.getTextSize() + 1);
				size = measureText("10:09", paint);
				int diff = Math.abs(size.getHeight() - maxHeight);
				if (diff < smallestDiff) {
					smallestDiff = diff;
					adjustedSize = paint.getTextSize();
				}
			}
			while (size.getHeight() > maxHeight) {
				paint.setTextSize(paint.getTextSize() - 1);
				size = measureText("10:09", paint);
				int diff = Math.abs(size.getHeight() - maxHeight);
				if (diff < smallestDiff) {
					smallestDiff = diff;
					adjustedSize = paint.getTextSize();
				}
			}
			mMonthDrawable.setRawTextSize(adjustedSize);
			mDayDrawable.setRawTextSize(adjustedSize);
			mSeparatorDrawable.setRawTextSize(adjustedSize);
		}
		return adjustedSize;
	}

	/**
	 * Returns whether either string changed. draw ignores this result.
	 */
	private boolean updateContent() {
		boolean needsInvalidate = updateTimeString();
		if (needsInvalidate) {
			measureContentSize();
			updateContentRect();
		}
		return needsInvalidate;
	}

	private boolean updateTimeString() {
		boolean needsInvalidate = false;
		Calendar calendar = mTimeProvider.provideTime();
		int month = calendar.get(Calendar.MONTH);
		// Calendar.MONTH is zero-based, hence the +1 when formatting. For example, MONTH 0 becomes
		// "01".
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		if (mPreviousMonth != month) {
			mPreviousMonth = month;
			// Locale.US keeps the digits as ASCII whatever the device locale.
			mMonthDrawable.setText(String.format(Locale.US, "%02d", month + 1));
			needsInvalidate = true;
		}
		if (mPreviousDay != day) {
			mPreviousDay = day;
			mDayDrawable.setText(String.format(Locale.US, "%02d", day));
			needsInvalidate = true;
		}
		return needsInvalidate;
	}
	
	private void measureContentSize() {
		int width = mMonthDrawable.getTextBounds().width() 
				+ mDayDrawable.getTextBounds().width() 
				+ mSeparatorDrawable.getTextBounds().width();
		// The height is the tallest of the three pieces, and the width is their sum.
		int height = Math.max(mMonthDrawable.getTextBounds().height(), mSeparatorDrawable.getTextBounds().height());
		height = Math.max(height, mDayDrawable.getTextBounds().height());
		mContentSize = new Size(width, height);
	}
	
	private void updateContentRect() {
		Rect bounds = getBounds();
		// The fractional position is multiplied by the bounds size. For example, a width of 400
		// and an x of 0.5 give a center x of 200.
		int centerX = (int) (bounds.width() * mPosition.x);
		int centerY = (int) (bounds.height() * mPosition.y);

		mContentRect.set(centerX -  mContentSize.getWidth() / 2, centerY - mContentSize.getHeight() / 2,
				centerX + mContentSize.getWidth() / 2, centerY + mContentSize.getHeight() / 2);
		mCollisionRect.set(mContentRect);
		mRenderRect.set(mContentRect);
		// A negative inset grows the render rect vertically by one-twentieth of the content height
		// on each side. For example, a height of 60 adds 3 px above and below. The selection rect
		// copies this larger area, while the collision rect keeps the tight one.
		mRenderRect.inset(0, -mContentSize.getHeight() / 20);
		mSelectionRect.set(mRenderRect);
	}
	
	private Size measureText(CharSequence text, TextPaint paint) {
		Rect textBounds = new Rect();
		paint.getTextBounds(text.toString(), 0, text.length(), textBounds);
		// The width is the advance from measureText, and the height comes from the glyph bounds.
		return new Size((int)paint.measureText(text.toString()), textBounds.height());
	}


	@Override public int getType(){
		return EditableIntf.DATE;
	}


	/**
	 * A convenient builder class to build a DateDrawable instance.
	 */
	public static final class Builder {
		final Context mContext;
		private float mHeight;
		private float mX;
		private float mY;
		private int mTextColor;
		private float mStrokeWidth;
		private int mStrokeColor;
		private float mScaleX;
		private Typeface mTypeface;
		private DataProviderManager mDataProviders;

		/**
		 * Constructor
		 * @param context Android context
		 */
		public Builder(Context context) {
			// The defaults are centered, white text with a 3 px black stroke, no horizontal
			// scaling and the default typeface. The height stays 0, which leaves the text at size
			// 100 because font fitting is skipped.
			mContext = context;
			mX = 0.5f;
			mY = 0.5f;
			mTextColor = Color.WHITE;
			mStrokeWidth = 3;
			mStrokeColor = Color.BLACK;
			mScaleX = 1.0f;
			mTypeface = Typeface.DEFAULT;
		}
		
		/**
		 * Set text color
		 * @param textColor text color
		 * @return builder for method chaining
		 */
		public Builder setTextColor(int textColor) {
			mTextColor = textColor;
			return this;
		}
		
		/**
		 * Set text stroke width
		 * @param strokeWidth text stroke width
		 * @return builder for method chaining
		 */
		public Builder setStrokeWidth(float strokeWidth) {
			mStrokeWidth = strokeWidth;
			return this;
		}
				
		/**
		 * Set text stroke color
		 * @param strokeColor text stroke color
		 * @return builder for method chaining
		 */
		public Builder setStrokeColor(int strokeColor) {
			mStrokeColor = strokeColor;
			return this;
		}
		
		/**
		 * Set horizontal text scaling.
		 * @param scaleX scale factor for x-axis.
		 * @return builder for method chaining
		 */
		public Builder setScaleX(float scaleX) {
			mScaleX = scaleX;
			return this;
		}
		
		/**
		 * Set custom typeface
		 * @param typeface Typeface.
		 * @return builder for method chaining
		 */
		public Builder setTypeface(Typeface typeface) {
			mTypeface = typeface;
			return this;
		}
		
		/**
		 * Set text height
		 * @param heightPercent text height percentage.
		 * @return builder for method chaining
		 */
		public Builder setHeight(float heightPercent) {
			mHeight = heightPercent;
			return this;
		}
		
		/**
		 * Set initial x coordinate
		 * @param x x coordinate of the drawable in percentage.
		 * @return builder for method chaining
		 */
		public Builder setX(float x) {
			mX = x;
			return this;
		}

		/**
		 * Set initial y coordinate
		 * @param y y coordinate of the drawable in percentage.
		 * @return builder for method chaining
		 */
		public Builder setY(float y) {
			mY = y;
			return this;
		}

		public Builder setDataProviders(DataProviderManager providers){
			mDataProviders = providers;
			return this;
		}

		/**
		 * Build a new instance of DateDrawable with supplied properties
		 * @return a DateDrawable.
		 */
		public DateDrawable build() {
			return new DateDrawable(this);
		}
	}
}
