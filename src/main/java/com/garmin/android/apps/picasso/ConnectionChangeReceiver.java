/*
 * Registers a single receiver on the application context for connectivity broadcasts, or removes
 * it, through a static switch. On each broadcast it asks NetworkUtils whether a network is
 * available and posts that answer, wrapped in a ConnectionChangeEvent, to the NotificationCenter
 * singleton under the NetworkConnectionState key.
 */
package com.garmin.android.apps.picasso;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.garmin.android.apps.picasso.eventbus.NotificationCenter;
import com.garmin.android.apps.picasso.util.NetworkUtils;

/**
 * Posts NotificationCenter.NetworkConnectionState with a ConnectionChangeEvent each time the
 * network connection changes, while it is enabled.
 */
public class ConnectionChangeReceiver extends BroadcastReceiver {

    /**
     * The one registered instance, or null while disabled; unregisterReceiver must be handed this
     * same object.
     */
    private static ConnectionChangeReceiver sReceiver;

    /**
     * Registers the receiver on the application context, or unregisters it.
     */
    public static void setEnabled(Context context, boolean enabled) {
        // Registering on the application context ties the registration to the process rather than
        // to the lifetime of the Context passed in.
        Context appContext = context.getApplicationContext();
        // Enabling twice keeps the first receiver, and disabling with none registered does
        // nothing, so unregisterReceiver never sees an unknown receiver.
        if (enabled && sReceiver == null) {
            sReceiver = new ConnectionChangeReceiver();
            appContext.registerReceiver(sReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        } else if (!enabled && sReceiver != null) {
            appContext.unregisterReceiver(sReceiver);
            sReceiver = null;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The state is read from NetworkUtils at delivery time, not taken from the intent's
        // extras.
        NotificationCenter.getInstance().postNotification(NotificationCenter.NetworkConnectionState,
                new ConnectionChangeEvent(NetworkUtils.isNetworkAvailable(context)));
    }

    public static class ConnectionChangeEvent {
        private final boolean mConnected;

        public ConnectionChangeEvent(boolean connected) {
            mConnected = connected;
        }

        public boolean isConnected() {
            return mConnected;
        }
    }
}
