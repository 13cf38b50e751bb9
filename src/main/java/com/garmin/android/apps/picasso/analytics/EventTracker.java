package com.garmin.android.apps.picasso.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracker that composes multiple actual implementations of trackings.
 */
public class EventTracker {

    /**
     * Static, so every EventTracker instance shares one list of trackers.
     */
    private static final List<Tracker> TRACKERS = new ArrayList<>();

    /**
     * Starts opted out: every call below does nothing until setAppOptOut(false) is called.
     */
    private boolean mOptedOut = true;

    /**
     * Sets app's opt-out service state.
     *
     * @param optedOut
     *            true if the service must be disabled
     */
    public void setAppOptOut(final boolean optedOut) {
        mOptedOut = optedOut;
    }

    /**
     * Registers a tracker to get event sent.
     *
     * @param tracker
     *                the tracker implementation
     */
    public void registerTracker(final Tracker tracker) {
        if (tracker != null) {
            // Null trackers are ignored; the rest are called in registration order.
            TRACKERS.add(tracker);
        }
    }

    /**
     * Starts a view report tracking session.
     */
    public void startView(final Context context, final String screenName) {
        if (mOptedOut) {
            return;
        }

        for (final Tracker tracker : TRACKERS) {
            tracker.startScreenView(context, screenName);
        }
    }

    /**
     * Ends a view report tracking session.
     */
    public void endView(final Context context, final String screenName) {
        if (mOptedOut) {
            return;
        }

        for (final Tracker tracker : TRACKERS) {
            tracker.endScreenView(context, screenName);
        }
    }

    /**
     * Ends the current user session.
     */
    public void endSession() {
        if (mOptedOut) {
            return;
        }

        for (final Tracker tracker : TRACKERS) {
            tracker.endSession();
        }
    }

    /**
     * Send the event to tracking implementations.
     *
     * @param eventData
     */
    public void trackEvent(final Event eventData) {
        if (mOptedOut) {
            return;
        }

        for (final Tracker tracker : TRACKERS) {
            tracker.trackEvent(eventData);
        }
    }
}
