/*
 * Abstracts where the current Locale comes from, so callers can swap its source.
 */
package com.garmin.android.apps.picasso.datasets;

import java.util.Locale;

public interface LocaleProvider {

    Locale provideLocale();

}
