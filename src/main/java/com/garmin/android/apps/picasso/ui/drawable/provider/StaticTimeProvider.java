/*
 * Supplies a Calendar fixed at 10:09:40, with the date and milliseconds taken from the moment of
 * construction. Every call returns the same Calendar instance, so changes made by one caller carry
 * over to later calls.
 */
package com.garmin.android.apps.picasso.ui.drawable.provider;

import com.garmin.android.apps.picasso.ui.interfaces.DateTimeProviderIntf;

import java.util.Calendar;

public class StaticTimeProvider implements DateTimeProviderIntf {

    private static final int HOUR = 10;
    private static final int MINUTE = 9;
    private static final int SECOND = 40;
    private final Calendar mCalendar;

    public StaticTimeProvider() {
        mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(System.currentTimeMillis());
        // HOUR_OF_DAY is the 24-hour field, so 10 means 10 in the morning.
        mCalendar.set(Calendar.HOUR_OF_DAY, HOUR);
        mCalendar.set(Calendar.MINUTE, MINUTE);
        mCalendar.set(Calendar.SECOND, SECOND);
    }

    @Override
    public Calendar provideTime() {
        return mCalendar;
    }
}
