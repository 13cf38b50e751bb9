package com.garmin.android.apps.picasso.analytics;

/**
 * Provides mappings for specific attributes for messages that are sent out to
 * an analytics provider.
 * 
 */
public interface EventAdapter {

	/**
	 * Gets the event value that is specific to the provider. The same event
	 * type may have a different value across analytics providers.
	 * 
	 * @param aAnalyticsEvent
	 *            general event name to be used
	 * @return String representing the event, specific to the provider, or
	 *         <code>null</code> if the given value does not exist.
	 */
	String eventForAnalyticsEvent(String aAnalyticsEvent);

	/**
	 * Gets the parameter key value that is specific to the provider. The same
	 * event param may have a different value across analytics providers.
	 * 
	 * @param aAnalyticsParam
	 *            general param name to be used
	 * @return String representing the param, specific to the provider, or
	 *         <code>null</code> if the given value does not exist.
	 */
	String paramForAnalyticsParam(String aAnalyticsParam);
}
