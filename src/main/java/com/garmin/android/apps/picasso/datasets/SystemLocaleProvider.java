/*
 * Supplies the locale from the given Android Context's current resource configuration, read fresh
 * on every call rather than captured at construction.
 */
package com.garmin.android.apps.picasso.datasets;

import android.content.Context;

import java.util.Locale;

public class SystemLocaleProvider implements LocaleProvider {

    final Context mContext;

    SystemLocaleProvider(Context context) {
        mContext = context;
    }

    @Override
    public Locale provideLocale() {
        return mContext.getResources().getConfiguration().locale;
    }

}
