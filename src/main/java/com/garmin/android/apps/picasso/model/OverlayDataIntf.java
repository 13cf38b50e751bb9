package com.garmin.android.apps.picasso.model;

import com.google.common.base.Optional;

/**
 * The overlay data interface is used to define the elements to overlay on an image.
 */
public interface OverlayDataIntf
{
    /**
     * An element that was never set, or was set to null, reads as absent rather than null.
     */
    Optional<AnalogClockIntf> getAnalog();
    Optional<DigitalClockIntf> getDigital();
    Optional<StickerIntf> getSteps();
    Optional<StickerIntf> getBattery();
    Optional<StickerIntf> getDate();
    Optional<StickerIntf> getDistance();

    /**
     * In OverlayData, passing null clears the element.
     */
    void setAnalog(AnalogClockIntf analog);
    void setDigital(DigitalClockIntf digital);
    void setSteps(StickerIntf steps);
    void setBattery(StickerIntf battery);
    void setDate(StickerIntf date);
    void setDistance(StickerIntf distance);
}
