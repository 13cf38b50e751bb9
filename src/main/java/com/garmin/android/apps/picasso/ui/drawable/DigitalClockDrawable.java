/*
 * Shows the time as text through an AutoResizeTextDrawable that a position strategy places within
 * the bounds. The provider calls onTimeChanged, which stores the Calendar, sets mChanged and
 * requests a redraw. A changed draw formats new text, lets the strategy place the text rect, pads
 * it vertically and applies it. onBoundsChange hands the new bounds to the strategy and sets the
 * text's target width from its restriction. move shifts the placement through the strategy, and a
 * selected clock draws an accent border around the text.
 */
package com.garmin.android.apps.picasso.ui.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.format.DateFormat;

import com.garmin.android.apps.picasso.R;
import com.garmin.android.apps.picasso.ui.drawable.position.CenterClock;
import com.garmin.android.apps.picasso.ui.drawable.position.ClockPositionIntf;
import com.garmin.android.apps.picasso.util.DateTimeProviderIntf;
import com.garmin.android.apps.picasso.util.StaticDateTimeProvider;
import com.garmin.android.apps.picasso.util.TypefaceCache;
import com.google.common.base.Optional;

import java.util.Calendar;

public class DigitalClockDrawable extends ClockDrawableIntf implements DateTimeProviderIntf.DateTimeListenerIntf {

    /**
     * For DateFormat.format, h is the hour from 1 to 12, H is the hour from 0 to 23 and mm is the
     * two-digit minute, so 14:05 shows as "2:05" or "14:05".
     */
    public static final CharSequence DEFAULT_FORMAT_12_HOUR = "h:mm";
    public static final CharSequence DEFAULT_FORMAT_24_HOUR = "H:mm";

    private static final Rect ZERO_BOUNDS_RECT = new Rect();
    /**
     * Not used by clocks built without their own strategy; each gets its own CenterClock.
     */
    public static final ClockPositionIntf DEFAULT_POSITION_STRATEGY = new CenterClock();
    public static final DateTimeProviderIntf DEFAULT_TIME_PROVIDER = new StaticDateTimeProvider();

    private boolean mIsSelected = false;
    private Paint mBorderPaint = new Paint();

    private CharSequence mFormat;
    private CharSequence mFormat12;
    private CharSequence mFormat24;
    /**
     * Absent means the device's 24-hour setting is read on each format; present forces one mode
     * for the life of the clock.
     */
    private Optional<Boolean> mIs24HourModeEnabled;
    /**
     * Set by a time change, a bounds change or a move; draw recomputes the text and bounds only
     * while it is set, then clears it.
     */
    private boolean mChanged;
    AutoResizeTextDrawable mTextDrawable;
    private Context mContext;
    private ClockPositionIntf mPositionStrategy;
    private Calendar mTime;
    private DateTimeProviderIntf mDateTimeProvider;

    private DigitalClockDrawable(DigitalClockDrawable.Builder aBuilder) {
        mTextDrawable = new AutoResizeTextDrawable(aBuilder.mContext, aBuilder.mTextSize, aBuilder.mTextColor,
                aBuilder.mStrokeWidth, aBuilder.mStrokeColor, aBuilder.mTypeface);
        // Applies the builder's horizontal stretch to the text, with 1 by default.
        mTextDrawable.setScaleX(aBuilder.mScaleX);

        mContext = aBuilder.mContext;
        mFormat12 = DEFAULT_FORMAT_12_HOUR;
        mFormat24 = DEFAULT_FORMAT_24_HOUR;
        mIs24HourModeEnabled = aBuilder.mIs24HourModeEnabled;
        // When the mode is absent, mFormat stays unset here and currentTimeString chooses it
        // later.
        if (mIs24HourModeEnabled.isPresent()) {
            mFormat = mIs24HourModeEnabled.get() ? mFormat24 : mFormat12;
        }
        mPositionStrategy = aBuilder.mPositionStrategy != null ? aBuilder.mPositionStrategy : new CenterClock();
        mDateTimeProvider = aBuilder.mTimeProvider != null ? aBuilder.mTimeProvider : new StaticDateTimeProvider();
        // After this the provider calls onTimeChanged on this clock; until the first call, mTime
        // is null.
        mDateTimeProvider.setListener(this);

        mBorderPaint.setColor(ContextCompat.getColor(aBuilder.mContext, R.color.colorAccent));
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(2);


    }

    public void setTextColor(int aColor) {
        mTextDrawable.setTextColor(aColor);
    }

    public void setTextSize(float aSize) {
        mTextDrawable.setTextSize(aSize);
    }

    public void setStrokeWidth(float aStrokeWidth) {
        mTextDrawable.setStrokeWidth(aStrokeWidth);
    }

    public void setStrokeColor(int aColor) {
        mTextDrawable.setStrokeColor(aColor);
    }

    @Override
    protected Calendar currentTime() {
        return mTime;
    }

    @Override
    public void setDateTimeProvider(DateTimeProviderIntf aDateTimeProvider) {
        if (mDateTimeProvider != null) {
            mDateTimeProvider.setListener(null);
        }
        mDateTimeProvider = aDateTimeProvider;
        if (mDateTimeProvider != null) {
            mDateTimeProvider.setListener(this);
        }
    }

    @Override
    public void draw(Canvas aCanvas) {
        if (mChanged && mPositionStrategy != null) {
            CharSequence theNewTime = currentTimeString();
            // Skips the resize in setText when the formatted time reads the same, for example when
            // only the seconds changed.
            if (!mTextDrawable.getText().equals(theNewTime)) {
                mTextDrawable.setText(theNewTime);
            }

            // The rect is copied, so the strategy adjusts this rect and not the text drawable's
            // own bounds.
            Rect theTextBounds = new Rect(mTextDrawable.getTextBounds());
            mPositionStrategy.requestPosition(theTextBounds);
            // Pads by a twentieth of the height on each side, for example 40 gives 2 px at the top
            // and bottom; the cast truncates, so heights under 20 get no padding.
            int theOffset = (int) (theTextBounds.height() / 20f);
            theTextBounds.top -= theOffset;
            theTextBounds.bottom += theOffset;

            mTextDrawable.setBounds(theTextBounds);
            mChanged = false;
        }
        // The text is drawn on every call, with the last bounds it was given when nothing changed.
        mTextDrawable.draw(aCanvas);

        if (isSelected()) {
            // The outline uses the same rect that selectionBounds returns, stroked 2 px wide in
            // the accent color.
            aCanvas.drawRect(mTextDrawable.getBounds(), mBorderPaint);
        }
    }

    @Override
    public void onBoundsChange(Rect aBounds) {
        mChanged = true;

        if (mPositionStrategy != null) {
            // The strategy gets the bounds before widthRestriction is read, so the restriction
            // reflects the new size.
            mPositionStrategy.setBounds(aBounds);

            // setWidth resizes the text at once, so the next draw positions text that already has
            // its new size.
            mTextDrawable.setWidth(mPositionStrategy.widthRestriction());
        }
    }

    @Override
    public void setAlpha(int aAlpha) {
        // Alpha and the color filter reach only the text; the selection border paint keeps its own
        // settings.
        mTextDrawable.setAlpha(aAlpha);
    }

    @Override
    public void setColorFilter(ColorFilter aColorFilter) {
        mTextDrawable.setColorFilter(aColorFilter);
    }

    @Override
    public int getOpacity() {
        return mTextDrawable.getOpacity();
    }

    @Override
    public void onTimeChanged(Calendar aCalendar) {
        mChanged = true;
        mTime = aCalendar;
        // invalidateSelf asks the drawable's callback to redraw, and that draw sees mChanged set.
        invalidateSelf();
    }

    @Override
    public boolean isMovable() {
        // Always true, so move always forwards to the strategy.
        return true;
    }

    @Override
    public void setMovable(boolean aMovable) {

    }

    @Override
    public void setSelectable(boolean aSelectable) {

    }

    @Override
    public boolean isSelected() {
        return mIsSelected;
    }

    @Override
    public void setSelected(boolean aSelected) {
        this.mIsSelected = aSelected;
    }

    @Override
    public void move(float deltaX, float deltaY) {
        if (isMovable()) {
            mPositionStrategy.move(deltaX, deltaY);
            // No redraw is requested here; the new position appears at the next draw.
            mChanged = true;
        }
    }

    @Override
    public boolean isSelectable() {
        return true;
    }

    @Override
    public Rect selectionBounds() {
        return mTextDrawable.getBounds();
    }

    private CharSequence currentTimeString() {
        // The device setting is read again each time, so a change to the system 12/24-hour
        // preference shows at the next redraw when no mode was forced.
        if (!mIs24HourModeEnabled.isPresent()) {
            mFormat = DateFormat.is24HourFormat(mContext) ? mFormat24 : mFormat12;
        }
        return DateFormat.format(mFormat, currentTime());
    }

    public final static class Builder {
        final Context mContext;

        private float mTextSize;
        private int mTextColor;
        private float mStrokeWidth;
        private int mStrokeColor;
        private Optional<Boolean> mIs24HourModeEnabled;
        private DateTimeProviderIntf mTimeProvider;
        private ClockPositionIntf mPositionStrategy;
        private float mScaleX;
        private Typeface mTypeface;

        /**
         * Defaults are text size 20, white text, a black stroke of width 1, scale 1, a mode that
         * follows the device and the typeface from TypefaceCache. The strategy and provider stay
         * null, and the constructor replaces them with a new CenterClock and a new
         * StaticDateTimeProvider.
         */
        public Builder(@NonNull Context aContext) {
            this.mContext = aContext;
            this.mTextSize = 20f;
            this.mTextColor = Color.WHITE;
            this.mStrokeWidth = 1f;
            this.mStrokeColor = Color.BLACK;
            this.mScaleX = 1f;
            this.mIs24HourModeEnabled = Optional.absent();
            this.mTypeface = TypefaceCache.getTypeface(aContext);
        }

        public Builder setTextColor(int aColor) {
            this.mTextColor = aColor;
            return this;
        }

        public DigitalClockDrawable.Builder setStrokeWidth(float aStrokeWidth) {
            this.mStrokeWidth = aStrokeWidth;
            return this;
        }

        public DigitalClockDrawable.Builder setStrokeColor(int aColor) {
            this.mStrokeColor = aColor;
            return this;
        }

        public DigitalClockDrawable.Builder setTextSize(float aTextSize) {
            this.mTextSize = aTextSize;
            return this;
        }

        public DigitalClockDrawable.Builder setScaleX(float aScaleX) {
            this.mScaleX = aScaleX;
            return this;
        }

        public DigitalClockDrawable.Builder setTypeface(Typeface aTypeface) {
            this.mTypeface = aTypeface;
            return this;
        }

        /**
         * Forces the "H:mm" format whatever the device setting is.
         */
        public DigitalClockDrawable.Builder setSupport24HourMode() {
            this.mIs24HourModeEnabled = Optional.of(true);
            return this;
        }

        /**
         * Forces the "h:mm" format whatever the device setting is.
         */
        public DigitalClockDrawable.Builder setSupport12HourMode() {
            this.mIs24HourModeEnabled = Optional.of(false);
            return this;
        }

        public DigitalClockDrawable.Builder setTimeProvider(DateTimeProviderIntf aTimeProvider) {
            this.mTimeProvider = aTimeProvider;
            return this;
        }

        public DigitalClockDrawable.Builder setPositionStrategy(ClockPositionIntf aPositionStrategy) {
            this.mPositionStrategy = aPositionStrategy;
            return this;
        }

        public DigitalClockDrawable build() {
            return new DigitalClockDrawable(this);
        }
    }
}
