/*
 * Live clock that pushes the current time to a weakly held listener once per second and on system
 * time or time-zone changes. start stores the Handler, ticks once immediately and registers the
 * broadcast receiver. Ticks then reschedule themselves on that Handler at each whole second of
 * uptime. stop removes pending ticks and unregisters the receiver, so it must follow start. One
 * Calendar is reused and updated in place for every notification.
 */
package com.garmin.android.apps.picasso.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.SystemClock;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.TimeZone;

public class SystemDateTimeProvider implements DateTimeProviderIntf {

    private final Context mContext;

    private String mTimeZone;
    private Calendar mCalendar;
    /**
     * Held weakly so this provider does not keep the listener alive; a collected listener simply
     * stops receiving updates.
     */
    private WeakReference<DateTimeListenerIntf> mListener;
    private android.os.Handler mHandler;

    private final Runnable mTicker = new Runnable() {
        @Override
        public void run() {
            onTimeChanged();

            long theNow = SystemClock.uptimeMillis();

            // Rounds up to the next whole second: at 12345 ms of uptime the next tick is at 13000,
            // and at exactly 13000 it is at 14000.
            long theNext = theNow + (1000 - theNow % 1000);
            mHandler.postAtTime(mTicker, theNext);
        }
    };

    private final BroadcastReceiver mIntentReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context aContext, Intent aIntent) {

            // A zone change rebuilds the calendar in the new zone from the "time-zone" extra
            // before notifying; a plain time change only notifies.
            if (aIntent.getAction().equals(Intent.ACTION_TIMEZONE_CHANGED)) {
                String theTimeZone = aIntent.getStringExtra("time-zone");
                SystemDateTimeProvider.this.createTime(theTimeZone);
            }
            SystemDateTimeProvider.this.onTimeChanged();
        }
    };

    public SystemDateTimeProvider(Context aContext) {
        mContext = aContext;
        mTimeZone = null;

        createTime(mTimeZone);
    }

    @Override
    public void setListener(DateTimeListenerIntf aListener) {

        // A null listener is ignored, leaving any earlier one registered. A non-null listener gets
        // the calendar at once, which holds the construction time until the first tick.
        if (aListener != null) {
            mListener = new WeakReference<>(aListener);
            aListener.onTimeChanged(mCalendar);
        }
    }

    public void start(Handler aHandler) {
        mHandler = aHandler;

        mTicker.run();
        registerReceiver();
    }

    public void stop() {
        mHandler.removeCallbacks(mTicker);
        unregisterReceiver();
    }

    private void onTimeChanged() {
        mCalendar.setTimeInMillis(System.currentTimeMillis());

        if ((mListener != null) && (mListener.get() != null)) {
            DateTimeListenerIntf theListener = mListener.get();
            theListener.onTimeChanged(mCalendar);
        }
    }

    private void createTime(String aTimeZone) {
        if (aTimeZone != null) {
            mCalendar = Calendar.getInstance(TimeZone.getTimeZone(aTimeZone));
        } else {
            mCalendar = Calendar.getInstance();
        }
    }

    private void registerReceiver() {
        IntentFilter theFilter = new IntentFilter();
        theFilter.addAction(Intent.ACTION_TIME_CHANGED);
        theFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        // Passing the Handler makes onReceive run on that Handler's thread, the same one the ticks
        // run on.
        mContext.registerReceiver(mIntentReceiver, theFilter, null, mHandler);
    }

    private void unregisterReceiver() {
        mContext.unregisterReceiver(mIntentReceiver);
    }
}
