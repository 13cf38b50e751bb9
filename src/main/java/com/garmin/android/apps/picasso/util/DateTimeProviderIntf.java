/*
 * Lets a time source push Calendar updates to a registered listener through onTimeChanged.
 */
package com.garmin.android.apps.picasso.util;

import java.util.Calendar;

public interface DateTimeProviderIntf
{
    void setListener(DateTimeListenerIntf aListener);

    public interface DateTimeListenerIntf
    {
        void onTimeChanged(Calendar aCalendar);
    }
}
