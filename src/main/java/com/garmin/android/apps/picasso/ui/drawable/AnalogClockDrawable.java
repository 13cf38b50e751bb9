package com.garmin.android.apps.picasso.ui.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.garmin.android.apps.picasso.util.DateTimeProviderIntf;
import com.garmin.android.apps.picasso.util.StaticDateTimeProvider;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * An analog clock drawable. This drawable renders the classic
 * retro looking clock. It is made up of up to 8 drawables. If
 * any of the drawables are omitted, that part of the
 * analog clock will not be drawn.
 * <p>
 * The drawable parts are:
 * <ul>
 * <li> Dial - The clock dial.</li>
 * <li> Hour Hand - The clock hour hand.</li>
 * <li> Minute Hand - The clock minute hand.</li>
 * <li> Second Hand - The clock second hand.</li>
 * <li> Base Circle - The circle at the center of the clock that
 * is drawn below all hands.</li>
 * <li> Hour Circle - The circle at the center of the clock that
 * is drawn above the hour hand but below the minute hand.</li>
 * <li> Minute Circle - The circle at the center of the clock that
 * is drawn above the minute hand but below the second hand.</li>
 * <li> Second Circle - The circle at the center of the clock that
 * is drawn above the second hand.</li>
 * </ul>
 */
public class AnalogClockDrawable extends ClockDrawableIntf implements DateTimeProviderIntf.DateTimeListenerIntf {

    /**
     * Not used by clocks built without their own provider; each gets its own
     * StaticDateTimeProvider.
     */
    public static final DateTimeProviderIntf DEFAULT_TIME_PROVIDER = new StaticDateTimeProvider();

    /**
     * Used only for sizing and scaling, never for draw order. It holds one entry per part,
     * including nulls for omitted parts, so readers must skip nulls.
     */
    List<Drawable> mAllDrawables = new ArrayList<>();

    private final Context mContext;

    private final Drawable mDial;
    private final Drawable mHourHand;
    private final Drawable mSecondHand;
    private final Drawable mMinuteHand;
    private final Drawable mBaseCircle;
    private final Drawable mHourCircle;
    private final Drawable mMinuteCircle;
    private final Drawable mSecondCircle;

    private boolean mBoundsChanged;
    private Calendar mCalendar;
    private DateTimeProviderIntf mDateTimeProvider;

    private AnalogClockDrawable(final Builder aBuilder) {
        this.mContext = aBuilder.mContext;
        final Builder.Argument theArguments = aBuilder.mArguments;
        this.mDial = theArguments.mDial;
        this.mHourHand = theArguments.mHourHand;
        this.mSecondHand = theArguments.mSecondHand;
        this.mMinuteHand = theArguments.mMinuteHand;
        this.mBaseCircle = theArguments.mBaseCircle;
        this.mHourCircle = theArguments.mHourCircle;
        this.mMinuteCircle = theArguments.mMinuteCircle;
        this.mSecondCircle = theArguments.mSecondCircle;

        if (theArguments.mDateTimeProvider != null) {
            mDateTimeProvider = theArguments.mDateTimeProvider;
        } else {
            mDateTimeProvider = new StaticDateTimeProvider();
        }
        // Registered at once, but mCalendar stays null until the first onTimeChanged, so nothing
        // is drawn before that.
        mDateTimeProvider.setListener(this);


        mAllDrawables.add(mDial);
        mAllDrawables.add(mBaseCircle);
        mAllDrawables.add(mHourHand);
        mAllDrawables.add(mSecondHand);
        mAllDrawables.add(mMinuteHand);
        mAllDrawables.add(mHourCircle);
        mAllDrawables.add(mMinuteCircle);
        mAllDrawables.add(mSecondCircle);
    }

    @Override
    public void setDateTimeProvider(DateTimeProviderIntf aDateTimeProvider) {
        // The old provider is unhooked first so it stops invalidating this drawable. Passing null
        // leaves the clock frozen on its last time.
        if (mDateTimeProvider != null) {
            mDateTimeProvider.setListener(null);
        }
        mDateTimeProvider = aDateTimeProvider;
        if (mDateTimeProvider != null) {
            mDateTimeProvider.setListener(this);
        }
    }

    /**
     * Render the clock hands.
     *
     * @param aCanvas the Canvas to render upon.
     */
    @Override
    public void draw(final Canvas aCanvas) {
        // With no time yet, the whole clock is skipped, the dial included.
        final Calendar theTime = this.currentTime();
        if (theTime != null) {
            Rect theRect = this.getBounds();
            // Minutes and hours carry their fractions so the hands sweep between marks. At
            // 15:30:00, theMins is 30 and theHours is 15.5, giving 465 degrees, which shows as 105
            // degrees.
            final float theSecs = theTime.get(Calendar.SECOND);
            final float theMins = theTime.get(Calendar.MINUTE) + (theSecs / 60.f);
            final float theHours = theTime.get(Calendar.HOUR_OF_DAY) + (theMins / (float) 60);

            final int theCenterX = theRect.centerX();
            final int theCenterY = theRect.centerY();

            // Layout is deferred to the first draw after onBoundsChange. Each part is centred at
            // its intrinsic size, not stretched. Integer halving drops odd pixels: a width of 101
            // gives 50 on each side.
            if (mBoundsChanged) {
                for (Drawable theDrawable : mAllDrawables) {
                    if (theDrawable != null) {
                        final int theWidth = theDrawable.getIntrinsicWidth();
                        final int theHeight = theDrawable.getIntrinsicHeight();
                        theDrawable.setBounds(theCenterX - (theWidth / 2),
                                theCenterY - (theHeight / 2),
                                theCenterX + (theWidth / 2),
                                theCenterY + (theHeight / 2));
                    }
                }
                mBoundsChanged = false;
            }
            // Pairs with the final restore, so the scale below touches only this clock.
            aCanvas.save();

            final float theScale = calculateScaleFactor();
            // Scaling about the centre keeps the centred parts centred.
            aCanvas.scale(theScale, theScale, theCenterX, theCenterY);

            // The draw sequence sets the stacking: dial, base circle, hour hand, hour circle,
            // minute hand, minute circle, second hand, second circle.
            if (null != this.mDial) {
                this.mDial.draw(aCanvas);
            }


            if (null != this.mBaseCircle) {
                this.mBaseCircle.draw(aCanvas);
            }

            // Each hand gets its own save and restore so its rotation does not carry into later
            // hands or the circles.
            aCanvas.save();
            // Zero degrees is 12 o'clock, so hand images must point straight up.
            aCanvas.rotate(theHours / 12.f * 360.f, theCenterX, theCenterY);
            if (null != this.mHourHand) {
                this.mHourHand.draw(aCanvas);
            }
            aCanvas.restore();

            if (null != this.mHourCircle) {
                this.mHourCircle.draw(aCanvas);
            }

            aCanvas.save();
            aCanvas.rotate(theMins / 60.f * 360.f, theCenterX, theCenterY);
            if (null != this.mMinuteHand) {
                this.mMinuteHand.draw(aCanvas);
            }
            aCanvas.restore();

            if (null != this.mMinuteCircle) {
                this.mMinuteCircle.draw(aCanvas);
            }

            aCanvas.save();
            // Seconds are whole numbers, so this hand jumps in 6 degree steps.
            aCanvas.rotate(theSecs / 60.f * 360.f, theCenterX, theCenterY);
            if (null != this.mSecondHand) {
                this.mSecondHand.draw(aCanvas);
            }
            aCanvas.restore();

            if (null != this.mSecondCircle) {
                this.mSecondCircle.draw(aCanvas);
            }

            aCanvas.restore();
        }
    }

    /**
     * Calculates a scale factor such that the entire clock will fit
     * inside the available bounds.
     * <p>
     * If all the provided drawables are small in relation to the
     * available bounds, this may expand the clock dramatically.
     *
     * @return floating scale factor that can be applied on x and y
     * the clock hands.
     */
    private float calculateScaleFactor() {
        // Width and height maxima are taken separately over all present parts, and they may come
        // from different parts.
        int theMaxWidth = Integer.MIN_VALUE;
        int theMaxHeight = Integer.MIN_VALUE;
        for (final Drawable theDrawable : mAllDrawables) {
            if (null != theDrawable) {
                final int theWidth = theDrawable.getIntrinsicWidth();
                final int theHeight = theDrawable.getIntrinsicHeight();
                if (theWidth > theMaxWidth) {
                    theMaxWidth = theWidth;
                }
                if (theHeight > theMaxHeight) {
                    theMaxHeight = theHeight;
                }
            }
        }
        final Rect theBounds = this.getBounds();
        // The smaller ratio keeps the aspect and fits both ways. Bounds of 400x300 with parts at
        // most 200x200 give min(2, 1.5) = 1.5.
        return Math.min(
                (float) theBounds.width() / (float) theMaxWidth,
                (float) theBounds.height() / (float) theMaxHeight);
    }

    /**
     * Alpha and color filters are not applied; parts draw with their own settings.
     */
    @Override
    public void setAlpha(final int aAlpha) {
    }

    @Override
    public void setColorFilter(final ColorFilter aColorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

    @Override
    public void onBoundsChange(final Rect aBounds) {
        // Only flags the change; the parts are re-laid out in the next draw.
        this.mBoundsChanged = true;
    }

    @Override
    protected Calendar currentTime() {
        return mCalendar;
    }

    @Override
    public void onTimeChanged(Calendar aCalendar) {
        mCalendar = aCalendar;
        // Asks the host to redraw with the new time.
        invalidateSelf();
    }

    /**
     * This clock cannot be moved or selected, so the editing setters and move do nothing.
     */
    @Override
    public boolean isMovable() {
        return false;
    }

    @Override
    public void setMovable(boolean aMovable) {

    }

    @Override
    public void move(float aDeltaX, float aDeltaY) {

    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    @Override
    public void setSelectable(boolean aSelectable) {

    }

    @Override
    public boolean isSelected() {
        return false;
    }

    @Override
    public void setSelected(boolean aSelected) {

    }

    @Override
    public Rect selectionBounds() {
        return null;
    }

    /**
     * Every part is optional. A null provider falls back to a new StaticDateTimeProvider.
     */
    public static class Builder {
        private Context mContext;
        private Argument mArguments;

        @SuppressWarnings("WeakerAccess")
        public Builder(final Context aContext) {
            this.mContext = aContext;
            this.mArguments = new Argument();
        }

        public Builder setDial(final Drawable aDrawable) {
            this.mArguments.mDial = aDrawable;
            return this;
        }

        public Builder setSecondHand(final Drawable aSecondHand) {
            this.mArguments.mSecondHand = aSecondHand;
            return this;
        }

        public Builder setMinuteHand(final Drawable aMinuteHand) {
            this.mArguments.mMinuteHand = aMinuteHand;
            return this;
        }

        public Builder setHourHand(final Drawable aHourHand) {
            this.mArguments.mHourHand = aHourHand;
            return this;
        }

        public Builder setBaseCircle(final Drawable aBaseCircle) {
            this.mArguments.mBaseCircle = aBaseCircle;
            return this;
        }

        public Builder setHourCircle(final Drawable aHandCircle) {
            this.mArguments.mHourCircle = aHandCircle;
            return this;
        }

        public Builder setMinuteCircle(final Drawable aMinuteCircle) {
            this.mArguments.mMinuteCircle = aMinuteCircle;
            return this;
        }

        public Builder setSecondCircle(final Drawable aSecondCircle) {
            this.mArguments.mSecondCircle = aSecondCircle;
            return this;
        }

        public Builder setDateTimeProvider(final DateTimeProviderIntf aDateTimeProvider) {
            this.mArguments.mDateTimeProvider = aDateTimeProvider;
            return this;
        }

        /**
         * Each call makes a new drawable, which registers itself as the provider's listener.
         */
        public AnalogClockDrawable create() {
            return new AnalogClockDrawable(this);
        }

        private static class Argument {
            Drawable mDial;
            Drawable mHourHand;
            Drawable mSecondHand;
            Drawable mMinuteHand;
            Drawable mBaseCircle;
            Drawable mHourCircle;
            Drawable mMinuteCircle;
            Drawable mSecondCircle;
            DateTimeProviderIntf mDateTimeProvider;
        }
    }
}
