/*
 * Immutable event holding the locale in effect before a change and the locale after it. Both
 * values are stored as given, without null checks.
 */
package com.garmin.android.apps.picasso.eventbus;

import java.util.Locale;

public class LocaleChangeEvent {

  private final Locale mOldLocale;
  private final Locale mNewLocale;

  public LocaleChangeEvent(final Locale oldLocale, final Locale newLocale) {

    mOldLocale = oldLocale;
    mNewLocale = newLocale;
  }

  public Locale getNewLocale() {

    return mNewLocale;
  }

  public Locale getOldLocale() {

    return mOldLocale;
  }

}
