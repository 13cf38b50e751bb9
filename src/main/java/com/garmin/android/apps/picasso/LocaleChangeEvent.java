package com.garmin.android.apps.picasso;

import java.util.Locale;

/**
 * Notification that the system locale was changed
 */
public class LocaleChangeEvent {
	/**
	 * Both locales are stored as passed in. The final fields keep the event unchanged for all
	 * receivers.
	 */
	private final Locale mOldLocale;
	private final Locale mNewLocale;

	/**
	 * Constructor
	 *
	 * @param aOldLocale the old locale
	 * @param aNewLocale the new locale
	 */
	public LocaleChangeEvent(Locale aOldLocale, Locale aNewLocale) {
		mOldLocale = aOldLocale;
		mNewLocale = aNewLocale;
	}

	/**
	 * Gets the new system locale
	 *
	 * @return the new system locale
	 */
	public Locale getNewLocale() {
		return mNewLocale;
	}

	/**
	 * Gets the old system locale
	 *
	 * @return the old system locale
	 */
	public Locale getOldLocale() {
		return mOldLocale;
	}
}
