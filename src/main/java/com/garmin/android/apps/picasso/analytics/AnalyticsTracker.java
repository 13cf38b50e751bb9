package com.garmin.android.apps.picasso.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Analytics wrapper for this app. This is used to report analytics to vendor
 * specific services.
 * 
 * 
 */
public class AnalyticsTracker {

	/**
	 * Static, so trackers registered through any instance reach every instance and stay for the
	 * life of the process; nothing here removes them.
	 */
	private static final List<Tracker> TRACKERS = new ArrayList<Tracker>();
	/**
	 * Starts opted out: no call reaches any tracker until setAppOptOut(false) is called.
	 */
	private boolean mOptedOut = true;
	private final Context mContext;

	@Inject
	public AnalyticsTracker(Context aContext) {
		this.mContext = aContext;
	}

	public void setAppOptOut(boolean aOptOut) {
		// Only calls made afterwards are affected; nothing is queued while opted out.
		this.mOptedOut = aOptOut;
	}

	/**
	 * Register a new tracker. May be <code>null</code>.
	 * 
	 * @param aTracker
	 *            Tracker to add to the list of available trackers.
	 */
	public void registerTracker(Tracker aTracker) {
		if (aTracker != null) {
			// Duplicates are not checked, so a tracker registered twice receives every call twice.
			TRACKERS.add(aTracker);
		}
	}

	public void startView(Context aContext, String aScreenName) {
		if (!mOptedOut) {
			for (Tracker theTracker : TRACKERS) {
				theTracker.startScreenView(aContext, aScreenName);
			}
		}
	}

	public void endView(Context aContext, String aScreenName) {
		if (!mOptedOut) {
			for (Tracker theTracker : TRACKERS) {
				theTracker.endScreenView(aContext, aScreenName);
			}
		}
	}

	/**
	 * End the session on all registered trackers.
	 */
	public void endSession() {
		if (!mOptedOut) {
			for (Tracker theTracker : TRACKERS) {
				theTracker.endSession();
			}
		}
	}

	/**
	 * Track a simple event with no params.
	 * 
	 * @param event
	 *            Name of event being tracked.
	 */
	public void trackEvent(String event) {
		if (!mOptedOut) {
			for (Tracker theTracker : TRACKERS) {
				theTracker.trackEvent(event);
			}
		}
	}

	/**
	 * Track an event with params.
	 * 
	 * @param event
	 *            Name of event being tracked.
	 * @param aMessage
	 *            Params provided for the event, as an {@link Analytics.EventMessage}
	 */
	public void trackEvent(String event, Analytics.EventMessage aMessage) {
		if (!mOptedOut) {
			for (Tracker theTracker : TRACKERS) {
				theTracker.trackEvent(event, aMessage);
			}
		}
	}

}
