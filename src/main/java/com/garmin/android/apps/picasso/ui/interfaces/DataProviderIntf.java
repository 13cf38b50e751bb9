package com.garmin.android.apps.picasso.ui.interfaces;

/**
 * Provides a value of type double.
 */
public interface DataProviderIntf {
    /**
     * The result is a primitive double, so an implementation cannot signal a missing value with
     * null.
     */
    double provideValue();
}
