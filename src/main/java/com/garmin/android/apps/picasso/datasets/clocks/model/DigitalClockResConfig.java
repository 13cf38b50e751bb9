/*
 * Immutable pair of file names for a digital clock, one naming the style configuration and one
 * naming the position configuration.
 */
package com.garmin.android.apps.picasso.datasets.clocks.model;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;

public class DigitalClockResConfig {

    private final String mPositionConfigFilename;

    private final String mStyleConfigFilename;

    /**
     * The constructor takes the style name first and the position name second, the opposite of the
     * field order. Both are null-checked and throw NullPointerException if null.
     */
    public DigitalClockResConfig(@NonNull String aStyleConfigFilename, @NonNull String aPositionConfigFilename) {
        mStyleConfigFilename = Preconditions.checkNotNull(aStyleConfigFilename);
        mPositionConfigFilename = Preconditions.checkNotNull(aPositionConfigFilename);
    }


    public String getPositionConfigFilename() {
        return mPositionConfigFilename;
    }

    public String getStyleConfigFilename() {
        return mStyleConfigFilename;
    }
}
