/*
 * Plain data holder that Gson fills from, and writes to, a JSON object for an analog watch face;
 * each field is bound to the JSON key in its SerializedName annotation, so renaming a Java field
 * leaves the JSON format unchanged.
 */
package com.garmin.android.apps.picasso.datasets.serialization;

import com.google.gson.annotations.SerializedName;

/**
 * Serialized classes, models used exclusively to transition to and from JSON.
 *
 * This is a representation of a WatchTemplate::Analog
 *
 */
public class SerializedAnalog {
    @SerializedName("id")
    public String  mId;

    /**
     * Every part below is a single String; a key absent from the JSON leaves its field null.
     */
    @SerializedName("dial")
    public String   mDial;
    @SerializedName("hourCircle")
    public String   mHourCircle;
    @SerializedName("minuteCircle")
    public String   mMinuteCircle;
    @SerializedName("secondCircle")
    public String   mSecondCircle;
    @SerializedName("baseCircle")
    public String   mBaseCircle;
    @SerializedName("hourHand")
    public String   mHourHand;
    @SerializedName("minuteHand")
    public String   mMinuteHand;
    @SerializedName("secondHand")
    public String   mSecondHand;
    @SerializedName("thumbnail")
    public String   mThumbnail;
    @SerializedName("colorTheme")
    public String   mColorTheme;

}
