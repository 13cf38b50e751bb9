/*
 * Sends screen views and events to Google Analytics through one tracker configured from an XML
 * resource. Event parameters travel as custom dimensions chosen by key, under the fixed category
 * "General". Ending the session flushes hits that are still queued.
 */
package com.garmin.android.apps.picasso.analytics;

import android.content.Context;

import com.garmin.android.apps.picasso.R;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;

/**
 * Google Analytics implementation of the tracker.
 */
public class GoogleAnalyticsTracker extends Tracker {

    private final com.google.android.gms.analytics.Tracker mTracker;

    private final Context mContext;

    /**
     * Constructor.
     *
     * @param context
     */
    public GoogleAnalyticsTracker(final Context context) {
        mContext = context;
        mTracker = GoogleAnalytics.getInstance(context).newTracker(R.xml.google_analytics_tracker);
    }

    @Override
    void startScreenView(final Context context, final String screen) {
        // The screen name is set on the tracker first because the hit sent next takes the screen
        // name from the tracker's state.
        mTracker.setScreenName(screen);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    void endScreenView(final Context context, final String screen) {
        // Nothing to do here
    }

    @Override
    void endSession() {
        // Asks the shared GoogleAnalytics instance to dispatch the hits it still holds locally.
        GoogleAnalytics.getInstance(mContext).dispatchLocalHits();
    }

    @Override
    void trackEvent(final Event eventData) {
        HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder();
        for (String key : eventData.getParameters().keySet()) {
            // Keys with no dimension, such as "value", are left out of the hit.
            int dimensionIndex = dimensionIndexForParam(key);
            if (dimensionIndex != -1) {
                eventBuilder.setCustomDimension(dimensionIndex, eventData.getParameters().get(key));
            }
        }

        mTracker.send(eventBuilder.setCategory("General").setAction(eventData.getAction()).build());
    }

    //------------------------------------------------------------
    // Private methods
    //------------------------------------------------------------

    private int dimensionIndexForParam(String paramName) {
        int index;
        // The case labels repeat the Event.Params strings. For example, "color" maps to dimension
        // 6, and any unknown key maps to -1.
        switch (paramName) {
            case "digitalpos":
                index = 2;
                break;
            case "deviceid":
                index = 3;
                break;
            case "result":
                index = 4;
                break;
            case "template":
                index = 5;
                break;
            case "color":
                index = 6;
                break;
            case "digital-style":
                index = 7;
                break;
            case "analog-style":
                index = 8;
                break;
            default:
                index = -1;
                break;
        }
        return index;
    }

}
