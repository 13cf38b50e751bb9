/*
 * Holds the optional overlay elements of an image: one analog clock, one digital clock and four
 * sticker slots for steps, battery, date and distance. Each slot is a Guava Optional that starts
 * absent. Each setter wraps its argument with fromNullable, so passing null clears the slot
 * instead of storing null. Each getter returns the Optional itself, so callers check isPresent
 * before calling get. Project and Template extend this class to add their own data on top of these
 * slots.
 */
package com.garmin.android.apps.picasso.model;

import com.google.common.base.Optional;

public class OverlayData implements OverlayDataIntf {

    private Optional<AnalogClockIntf> mAnalog = Optional.absent();
    private Optional<DigitalClockIntf> mDigital  = Optional.absent();
    private Optional<StickerIntf> mSteps = Optional.absent();
    private Optional<StickerIntf> mBattery = Optional.absent();
    private Optional<StickerIntf> mDate = Optional.absent();
    private Optional<StickerIntf> mDistance = Optional.absent();

    /**
     * Package-private, so instances come only from code in this package, such as the Project and
     * Template subclasses.
     */
    OverlayData() {}

    @Override
    public Optional<AnalogClockIntf> getAnalog()
    {
        return mAnalog;
    }

    @Override
    public Optional<DigitalClockIntf> getDigital()
    {
        return mDigital;
    }

    @Override
    public Optional<StickerIntf> getSteps()
    {
        return mSteps;
    }

    @Override
    public Optional<StickerIntf> getBattery()
    {
        return mBattery;
    }

    @Override
    public Optional<StickerIntf> getDate()
    {
        return mDate;
    }

    @Override
    public Optional<StickerIntf> getDistance() {
        return mDistance;
    }

    @Override
    public void setAnalog(AnalogClockIntf analog)
    {
        mAnalog = Optional.fromNullable(analog);
    }

    @Override
    public void setDigital(DigitalClockIntf digital)
    {
        mDigital = Optional.fromNullable(digital);
    }

    @Override
    public void setSteps(StickerIntf steps)
    {
        mSteps = Optional.fromNullable(steps);
    }

    @Override
    public void setBattery(StickerIntf battery)
    {
        mBattery = Optional.fromNullable(battery);
    }

    @Override
    public void setDate(StickerIntf date)
    {
        mDate = Optional.fromNullable(date);
    }

    @Override
    public void setDistance(StickerIntf distance) {
        mDistance = Optional.fromNullable(distance);
    }
}
