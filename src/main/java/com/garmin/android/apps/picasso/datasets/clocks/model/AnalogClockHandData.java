/*
 * Gson-mapped holder for the hand settings of an analog clock. Each of the seven string fields is
 * filled from its own JSON key and read back through a matching getter, and a key missing from the
 * JSON leaves its field null.
 */
package com.garmin.android.apps.picasso.datasets.clocks.model;

import com.google.gson.annotations.SerializedName;

public class AnalogClockHandData {
    @SerializedName(value = "hourHand")
    private String mHourHand;
    @SerializedName(value = "minuteHand")
    private String mMinuteHand;
    @SerializedName(value = "secondHand")
    private String mSecondHand;

    /**
     * The JSON key here is "baseCircleHand", not "baseCircle", so renaming either side breaks the
     * mapping.
     */
    @SerializedName(value = "baseCircleHand")
    private String mBaseCircle;
    @SerializedName(value = "hourCircle")
    private String mHourCircle;
    @SerializedName(value = "minuteCircle")
    private String mMinuteCircle;
    @SerializedName(value = "secondCircle")
    private String mSecondCircle;

    public String getHourHand() {
        return mHourHand;
    }

    public String getMinuteHand() {
        return mMinuteHand;
    }

    public String getSecondHand() {
        return mSecondHand;
    }

    public String getBaseCircle() {
        return mBaseCircle;
    }

    public String getHourCircle() {
        return mHourCircle;
    }

    public String getMinuteCircle() {
        return mMinuteCircle;
    }

    public String getSecondCircle() {
        return mSecondCircle;
    }
}
