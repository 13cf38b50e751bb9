/*
 * Supplies a Calendar fixed to a set date, with the time of day taken from the moment of
 * construction. The same Calendar instance is returned every call, so a caller that changes it
 * changes what every later caller sees.
 */
package com.garmin.android.apps.picasso.ui.drawable.provider;

import com.garmin.android.apps.picasso.ui.interfaces.DateTimeProviderIntf;

import java.util.Calendar;

public class StaticDateProvider implements DateTimeProviderIntf {

    private static final int YEAR = 2016;
    /**
     * Calendar.MONTH counts from 0, so 5 means June.
     */
    private static final int MONTH = 5;
    private static final int DAY = 8;
    private final Calendar mCalendar;

    public StaticDateProvider() {
        mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(System.currentTimeMillis());
        mCalendar.set(Calendar.YEAR, YEAR);
        mCalendar.set(Calendar.MONTH, MONTH);
        mCalendar.set(Calendar.DAY_OF_MONTH, DAY);
    }

    @Override
    public Calendar provideTime() {
        return mCalendar;
    }
}
