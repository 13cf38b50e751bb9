/*
 * Gson shape of a version-1 analog clock: eight vector names keyed as in the JSON.
 * ProjectUpgraderV1.convert does not read these fields and takes the analog clock from the
 * template instead.
 */
package com.garmin.android.apps.picasso.data.upgrade.v1;

import com.google.gson.annotations.SerializedName;

public class SerializedAnalogClockV1 {
    @SerializedName("dial")
    String dial;
    @SerializedName("baseCircle")
    String baseCircle;
    @SerializedName("hourHand")
    String hourHand;
    @SerializedName("minuteHand")
    String minuteHand;
    @SerializedName("secondHand")
    String secondHand;
    @SerializedName("hourCircle")
    String hourCircle;
    @SerializedName("minuteCircle")
    String minuteCircle;
    @SerializedName("secondCircle")
    String secondCircle;
}
