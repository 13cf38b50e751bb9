/*
 * Sends screen starts as Answers content views and events as Answers custom events; screen end and
 * session end do nothing.
 */
package com.garmin.android.apps.picasso.analytics;

import android.content.Context;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.crashlytics.android.answers.CustomEvent;

/**
 * Fabric Answers implementation of the tracker.
 */
class FabricAnswerTracker extends Tracker {

    @Override
    void startScreenView(final Context context, final String screen) {
        Answers.getInstance().logContentView(new ContentViewEvent().putContentName(screen));
    }

    @Override
    void endScreenView(final Context context, final String screen) {
        // Nothing to do here
    }

    @Override
    void endSession() {
        // Nothing to do here
    }

    @Override
    void trackEvent(final Event builderEvent) {
        // The event's action becomes the custom event name, and each parameter becomes a custom
        // attribute with the same key and value.
        CustomEvent event = new CustomEvent(builderEvent.getAction());
        for (String key : builderEvent.getParameters().keySet()) {
            event.putCustomAttribute(key, builderEvent.getParameters().get(key));
        }
        Answers.getInstance().logCustom(event);
    }
}
