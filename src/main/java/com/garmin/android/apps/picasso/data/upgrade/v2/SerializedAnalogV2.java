/*
 * Holds the eight part names of a V2 analog clock under the JSON keys given to Gson;
 * ProjectUpgraderV2 turns each non-null name into a "vectors/<name>.svg" path.
 */
package com.garmin.android.apps.picasso.data.upgrade.v2;

import com.google.gson.annotations.SerializedName;

public class SerializedAnalogV2 {
    @SerializedName("baseCircle")
    public String mBaseCircle;
    @SerializedName("dial")
    public String mDial;
    @SerializedName("hourCircle")
    public String mHourCircle;
    @SerializedName("hourHand")
    public String mHourHand;
    @SerializedName("minuteCircle")
    public String mMinuteCircle;
    @SerializedName("minuteHand")
    public String mMinuteHand;
    @SerializedName("secondCircle")
    public String mSecondCircle;
    @SerializedName("secondHand")
    public String mSecondHand;
}
