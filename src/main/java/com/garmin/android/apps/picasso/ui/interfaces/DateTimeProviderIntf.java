package com.garmin.android.apps.picasso.ui.interfaces;

import java.util.Calendar;

/**
 * Provides the date and time as a Calendar object.
 */
public interface DateTimeProviderIntf {
    /**
     * Calendar is mutable, so a caller that changes the result also changes the provider's copy if
     * the same instance is returned each time.
     */
    Calendar provideTime();
}
