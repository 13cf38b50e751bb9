/*
 * Tells whether a locale's short date format puts the day or the month first, by comparing where
 * 'd' and 'M' appear in its localized pattern.
 */
package com.garmin.android.apps.picasso.util;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateFormatUtils {
    public static final int DDMM = 0;
    public static final int MMDD = 1;

    public static int getDateFormat() {
        return getDateFormat(Locale.getDefault());
    }

    public static int getDateFormat(Locale locale) {
        SimpleDateFormat format = (SimpleDateFormat)SimpleDateFormat.getDateInstance(SimpleDateFormat.SHORT, locale);
        if (format != null) {
            String pattern = format.toLocalizedPattern();
            // Example: dd/MM/yy has d at 0 and M at 3, giving DDMM; M/d/yy gives MMDD. If neither
            // letter appears, both indexes are -1 and DDMM is returned.
            return pattern.indexOf('M') >= pattern.indexOf('d') ? DDMM : MMDD;
        }
        // Default to MM/DD.
        return MMDD;
    }
}
