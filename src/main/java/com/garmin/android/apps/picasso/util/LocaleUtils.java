package com.garmin.android.apps.picasso.util;

import android.content.Context;

import java.util.Locale;

/**
 * The locale of the app's configuration, and its codes.
 */
public class LocaleUtils {

    public static Locale getLocale(Context context) {
        return context.getResources().getConfiguration().locale;
    }

    /**
     * The language code, such as "en".
     */
    public static String getLanguage(Context context) {
        return getLocale(context).getLanguage();
    }

    /**
     * Language and country, such as "en-US" or "zh-CN".
     */
    public static String getRegion(Context context) {
        Locale locale = getLocale(context);
        return locale.getLanguage() + "-" + locale.getCountry();
    }
}
