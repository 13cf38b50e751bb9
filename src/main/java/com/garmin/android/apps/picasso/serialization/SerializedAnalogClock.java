/*
 * Gson holder for an analog clock's eight parts, each a string stored under a JSON key equal to
 * its field name; ProjectSerializer copies these to and from the clock model.
 */
package com.garmin.android.apps.picasso.serialization;

import com.google.gson.annotations.SerializedName;

public class SerializedAnalogClock {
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
