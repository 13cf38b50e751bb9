/*
 * Draws the current time as "HH:MM" text, sized to a fraction of the drawable's height and placed
 * at a fractional position inside its bounds. On each draw it reads the time from the data
 * providers and rebuilds the strings only when the hour or minute has changed. A new string, new
 * bounds or a move sets a flag, so the next draw rescales the text and recomputes the collision,
 * selection and render rectangles. It draws the text as a stroke pass, then a fill pass, then
 * repaints the hour and colon prefix in white.
 */
package com.garmin.android.apps.picasso.ui.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.garmin.android.apps.picasso.ui.drawable.provider.DataProviderManager;

import java.util.Calendar;

public class DigitalDrawable extends BaseDrawable {

    /**
     * The builder object is kept, not copied. Its mX/mY hold the drawable's live position, which
     * move() updates, and its colors and height fraction are read on every draw or recalculation.
     */
    private final Builder mDigital;

    private final TextPaint mTextPaint;

    private int mPreviousHour;

    private int mPreviousMinute;

    private String mPartialText;

    private String mFullText;

    /**
     * Starts true so the first draw measures the text. Bounds changes, moves and new time strings
     * set it again.
     */
    private boolean mNeedRecalucateBounds = true;

    private Rect mTextBounds = new Rect();

    DigitalDrawable(Builder digital) {
        // -1 matches no real hour or minute, so the first updateDigital call always builds the
        // strings.
        mPreviousHour = -1;
        mPreviousMinute = -1;
        DisplayMetrics dm = digital.mContext.getResources().getDisplayMetrics();
        mDigital = digital;
        mDataProviders = mDigital.mDataProviders;

        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

        mTextPaint.density = dm.density;
        mTextPaint.setDither(true);
        mTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // The stroke width is in scaled pixels and is converted with the display metrics, so the
        // default of 3 becomes 3 times the scaled density in pixels.
        mTextPaint.setStrokeWidth(
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mDigital.mStrokeWidth, dm));
        mTextPaint.setTypeface(mDigital.mTypeface);
        // 300 is only a starting size for measuring; calculateBounds rescales it to the requested
        // height fraction.
        mTextPaint.setTextSize(300);
        mTextPaint.setTextScaleX(mDigital.mHorizontalScale);
        mTextPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void draw(Canvas canvas) {
        // Must run before the flag check, because a new minute sets the recalculation flag and the
        // change should apply to this same draw.
        updateDigital();

        if (mNeedRecalucateBounds) {
            calculateBounds();
            mNeedRecalucateBounds = false;
        }

        canvas.save();
        // Shifts the origin so the left and bottom edges of the measured glyph box land on the
        // render rectangle's left and bottom edges. drawText places the baseline at y=0, and
        // mTextBounds.bottom is the descent below that baseline.
        canvas.translate(
                mRenderRect.left - mTextBounds.left,
                mRenderRect.bottom - mTextBounds.bottom);

        // The stroke pass runs first so the fill pass covers the inner half of the outline,
        // leaving only the outer edge in the stroke color.
        mTextPaint.setStyle(Paint.Style.STROKE);
        mTextPaint.setColor(mDigital.mStrokeColor);
        canvas.drawText(mFullText, 0, 0, mTextPaint);

        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setColor(mDigital.mTextColor);
        canvas.drawText(mFullText, 0, 0, mTextPaint);

        // draw the hour part in white over the full text
        mTextPaint.setColor(Color.WHITE);
        // mPartialText is a prefix of mFullText drawn from the same origin, so its glyphs land
        // exactly on the hour digits and the colon.
        canvas.drawText(mPartialText, 0, 0, mTextPaint);
        canvas.restore();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        mNeedRecalucateBounds = true;
    }

    @Override
    protected boolean isPointInRect(float x, float y) {
        return mSelectionRect.contains((int) x, (int) y);
    }

    @EditableIntf.Type
    @Override
    public int getType() {
        return EditableIntf.DIGITAL;
    }

    @Override
    public void move(float x, float y) {
        // Converts a pixel delta into a fraction of the bounds: with bounds 400 pixels wide, a
        // 40-pixel drag adds 0.1 to mX. No clamping is done, so the position can leave the 0..1
        // range.
        float moveX = x / getBounds().width();
        float moveY = y / getBounds().height();
        mDigital.mX += moveX;
        mDigital.mY += moveY;

        mNeedRecalucateBounds = true;
    }

    @Override
    public float getX() {
        return mDigital.mX;
    }

    @Override
    public float getY() {
        return mDigital.mY;
    }

    /**
     * The strings are rebuilt only when the hour or minute changes. In 12-hour mode Calendar.HOUR
     * gives 0 at noon and midnight, which shows as "12".
     */
    private void updateDigital() {
        int hour;
        int minute;

        Calendar calendar = mDigital.mDataProviders.timeProvider().provideTime();
        hour = calendar.get(DateFormat.is24HourFormat(mDigital.mContext) ? Calendar.HOUR_OF_DAY
                : Calendar.HOUR);
        // Example: at 13:05 in 12-hour mode, HOUR gives 1 and the text is "01:05"; in 24-hour
        // mode, HOUR_OF_DAY gives 13 and the text is "13:05".
        if (hour == 0 && !DateFormat.is24HourFormat(mDigital.mContext)) {
            hour = 12;
        }
        minute = calendar.get(Calendar.MINUTE);

        if (hour != mPreviousHour || minute != mPreviousMinute) {

            mPartialText = String.format("%02d:", hour);
            mFullText = String.format("%02d:%02d", hour, minute);

            mPreviousHour = hour;
            mPreviousMinute = minute;
            mNeedRecalucateBounds = true;
        }
    }

    /**
     * Scales the text so its measured height is mHeightPercent of the bounds height, then centers
     * the boxes on the fractional position. The size is rescaled from its current value by a
     * ratio, so repeated calls keep the same target. Example: bounds 400 high, text measuring 150
     * at size 300, fraction 0.5; the ratio is 0.375 and the new size is 300 * 0.5 / 0.375 = 400,
     * giving text about 200 high.
     */
    private void calculateBounds() {
        Rect displayBounds = new Rect();
        mTextPaint.getTextBounds(mFullText, 0, mFullText.length(), displayBounds);

        float actualHeightPercent = (float) displayBounds.height() / getBounds().height();
        mTextPaint.setTextSize(
                mTextPaint.getTextSize() * mDigital.mHeightPercent / actualHeightPercent);

        // Measure again with the scaled text size
        mTextPaint.getTextBounds(mFullText, 0, mFullText.length(), mTextBounds);
        // Example: bounds 400 wide with mX of 0.5 put the center at x=200. Half the text width
        // goes on each side, rounded down by integer division.
        int centerX = (int) (getBounds().width() * mDigital.mX);
        int centerY = (int) (getBounds().height() * mDigital.mY);
        mCollisionRect.set(
                centerX - mTextBounds.width() / 2,
                centerY - mTextBounds.height() / 2,
                centerX + mTextBounds.width() / 2,
                centerY + mTextBounds.height() / 2);
        mSelectionRect.set(mCollisionRect);
        mRenderRect.set(mSelectionRect);
        // A negative inset grows the render rectangle by 5 pixels on every side of the selection
        // area.
        mRenderRect.inset(-5, -5);
    }

    /**
     * Holds the drawable's settings. The defaults are a centered position, text half the bounds
     * height, white fill with a black stroke of 3, no horizontal stretch and the default typeface.
     * Data providers have no default and must be set before build(), because the constructor and
     * every draw read them.
     */
    public static final class Builder {

        final Context mContext;

        private float mX;

        private float mY;

        private int mTextColor;

        private float mStrokeWidth;

        private int mStrokeColor;

        private float mHeightPercent;

        private float mHorizontalScale;

        private Typeface mTypeface;

        private DataProviderManager mDataProviders;

        public Builder(Context context) {
            mContext = context;
            mX = 0.5f;
            mY = 0.5f;
            mTextColor = Color.WHITE;
            mStrokeWidth = 3;
            mStrokeColor = Color.BLACK;
            mHeightPercent = 0.5f;
            mHorizontalScale = 1f;
            mTypeface = Typeface.DEFAULT;
        }

        public Builder setTypeface(Typeface typeface) {
            mTypeface = typeface;
            return this;
        }

        public Builder setX(float x) {
            mX = x;
            return this;
        }

        public Builder setY(float y) {
            mY = y;
            return this;
        }

        public Builder setTextColor(int textColor) {
            mTextColor = textColor;
            return this;
        }

        public Builder setStrokeWidth(float strokeWidth) {
            mStrokeWidth = strokeWidth;
            return this;
        }

        public Builder setStrokeColor(int strokeColor) {
            mStrokeColor = strokeColor;
            return this;
        }

        public Builder setHeightPercent(float heightPercent) {
            mHeightPercent = heightPercent;
            return this;
        }

        public Builder setHorizontalScale(float horizontalScale) {
            mHorizontalScale = horizontalScale;
            return this;
        }

        public Builder setDataProviders(DataProviderManager providers) {
            mDataProviders = providers;
            return this;
        }

        public DigitalDrawable build() {
            return new DigitalDrawable(this);
        }
    }

}
