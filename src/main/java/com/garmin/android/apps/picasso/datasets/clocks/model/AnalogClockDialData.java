/*
 * Gson-mapped holder that exposes the "dial" string of an analog clock configuration through one
 * getter.
 */
package com.garmin.android.apps.picasso.datasets.clocks.model;

import com.google.gson.annotations.SerializedName;

public class AnalogClockDialData {
    @SerializedName(value = "dial")
    private String mDial;

    public String getDial() {
        return mDial;
    }
}
