package com.garmin.android.apps.picasso.analytics;

import android.content.Context;

/**
 * The methods are package-private, so every concrete tracker must live in this package.
 */
public abstract class Tracker {

    abstract void startScreenView(Context context, String screen);

    abstract void endScreenView(Context context, String screen);

    abstract void endSession();

    abstract void trackEvent(Event eventData);
}
