/*
 * Immutable pair of file names fixed at construction, one for the dial configuration and one for
 * the hand configuration.
 */
package com.garmin.android.apps.picasso.datasets.clocks.model;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;

public class AnalogClockResConfig {

    private final String mDialConfigFilename;

    private final String mHandConfigFilename;

    /**
     * Preconditions.checkNotNull throws NullPointerException on a null argument, so neither getter
     * can return null.
     */
    public AnalogClockResConfig(@NonNull String aDialConfigFilename, @NonNull String aHandConfigFilename) {
        mDialConfigFilename = Preconditions.checkNotNull(aDialConfigFilename);
        mHandConfigFilename = Preconditions.checkNotNull(aHandConfigFilename);
    }

    public String getDialConfigFilename() {
        return mDialConfigFilename;
    }

    public String getHandConfigFilename() {
        return mHandConfigFilename;
    }
}
