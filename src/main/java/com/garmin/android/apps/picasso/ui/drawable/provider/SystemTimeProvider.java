/*
 * Supplies a Calendar set to the current system time on every call, in a time zone that
 * changeTimeZone can switch. The same Calendar is reused and updated in place, so a caller holding
 * an earlier result sees it change on the next call.
 */
package com.garmin.android.apps.picasso.ui.drawable.provider;

import com.garmin.android.apps.picasso.ui.interfaces.DateTimeProviderIntf;

import java.util.Calendar;
import java.util.TimeZone;

public class SystemTimeProvider implements DateTimeProviderIntf {

    private Calendar mCalendar;

    public SystemTimeProvider() {
        mCalendar = Calendar.getInstance();
    }

    @Override
    public Calendar provideTime() {
        // Refreshing here instead of in the constructor keeps each reading at the current instant.
        mCalendar.setTimeInMillis(System.currentTimeMillis());
        return mCalendar;
    }

    public void changeTimeZone(String timezoneID) {
        if (timezoneID != null) {
            // Replaces the Calendar, so later provideTime calls report the new zone; a null ID
            // falls back to the device's default zone.
            mCalendar = Calendar.getInstance(TimeZone.getTimeZone(timezoneID));
        } else {
            mCalendar = Calendar.getInstance();
        }
    }
}
