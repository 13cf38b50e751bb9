/*
 * Calls a listener once immediately and then at each whole-second boundary of the uptime clock. It
 * also calls the listener on system time and time-zone change broadcasts, passing the zone id for
 * zone changes. start stores weak references to the handler and listener, runs the first tick on
 * the calling thread and registers the receiver on the handler's thread. stop removes pending
 * ticks and unregisters the receiver. Since only weak references are held, ticking stops quietly
 * once the handler is collected.
 */
package com.garmin.android.apps.picasso.ui.widgets;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.SystemClock;

import java.lang.ref.WeakReference;

public class TickTimer {

    /**
     * Held strongly, unlike the handler and listener. Receiver registration and unregistration
     * both go through it.
     */
    private Context mContext;

    private WeakReference<Handler> mHandler;
    private WeakReference<OnTickListener> mListener;

    private final Runnable mTicker = new Runnable() {
        public void run() {
            dispatchTicked();

            long now = SystemClock.uptimeMillis();
            // Rounds up to the next whole second of uptime. Example: now 12345 gives 13000; now
            // exactly 13000 gives 14000, because a full 1000 is added on a boundary.
            long next = now + (1000 - now % 1000);

            Handler handler = mHandler.get();
            // If the handler has been collected, no further tick is posted and the chain ends.
            if (handler != null) {
                handler.postAtTime(mTicker, next);
            }
        }
    };

    private final BroadcastReceiver mIntentReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Both broadcast actions end in a tick. Only the zone change also reports the id from
            // the time-zone extra.
            if (intent.getAction().equals(Intent.ACTION_TIMEZONE_CHANGED)) {
                String tz = intent.getStringExtra("time-zone");
                dispatchTimeZoneChanged(tz);
            }

            // When we change the time zone, we also need to issue a new tick
            dispatchTicked();
        }
    };

    public interface OnTickListener {
        void onTicked();

        void onTimeZoneChanged(String tz);
    }

    public TickTimer(Context context) {
        mContext = context;
    }

    public void start(Handler handler, OnTickListener listener) {
        mHandler = new WeakReference<>(handler);
        mListener = new WeakReference<>(listener);

        mTicker.run();

        registerReceiver();
    }

    public void stop() {
        Handler handler = mHandler.get();
        if (handler != null) {
            handler.removeCallbacks(mTicker);
        }
        unregisterReceiver();
    }

    private void registerReceiver() {
        // Setup a filter and receiver
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);

        Handler handler = mHandler.get();
        if (handler != null) {
            // Passing the handler makes onReceive run on that handler's thread, the same thread
            // the posted ticks use. If the handler is already gone, nothing is registered.
            mContext.registerReceiver(mIntentReceiver, filter, null, handler);
        }
    }

    private void unregisterReceiver() {
        // Unregistering a receiver that is not registered throws IllegalArgumentException, so each
        // stop must follow a start that registered it.
        mContext.unregisterReceiver(mIntentReceiver);
    }

    private void dispatchTicked() {
        // The listener may have been collected, in which case the tick is dropped.
        OnTickListener listener = mListener.get();
        if (listener != null) {
            listener.onTicked();
        }
    }

    private void dispatchTimeZoneChanged(String tz) {
        OnTickListener listener = mListener.get();
        if (listener != null) {
            listener.onTimeZoneChanged(tz);
        }
    }
}
