/*
 * Dagger factory held in a single enum constant; each get call builds a new EventTracker and
 * caches none.
 */
package com.garmin.android.apps.picasso.analytics;

import dagger.internal.Factory;

public enum EventTracker_Factory implements Factory<EventTracker> {
    INSTANCE;

	@Override
	public EventTracker get() {
        return new EventTracker();
	}

	public static Factory<EventTracker> create() {
	    return INSTANCE;
	}
}
