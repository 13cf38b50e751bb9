/*
 * Time source that reports a fixed 10:09:30 on the day it was created and sends no later updates.
 */
package com.garmin.android.apps.picasso.util;

import java.util.Calendar;

public class StaticDateTimeProvider implements DateTimeProviderIntf
{

    private final int mSecond;
    private final int mMinute;
    private final int mHour;

    private final Calendar mCalendar;
    private DateTimeListenerIntf mListener;

    public StaticDateTimeProvider()
    {
        mSecond = 30;
        mMinute = 9;
        mHour = 10;

        mCalendar = Calendar.getInstance();
        mCalendar.set(Calendar.HOUR_OF_DAY, mHour);
        mCalendar.set(Calendar.MINUTE, mMinute);
        mCalendar.set(Calendar.SECOND, mSecond);
    }

    @Override
    public void setListener(DateTimeListenerIntf aListener) {

        mListener = aListener;

        // The listener is notified once, immediately, and always with the same Calendar instance;
        // passing null only clears it.
        if (mListener != null) {
            mListener.onTimeChanged(mCalendar);
        }
    }

}
