/*
 * Supplies the filter service by building a new DefaultFilterService for the given context on each
 * call.
 */
package com.garmin.android.apps.picasso.filter;

import android.content.Context;

public class FilterServiceModule {

    public FilterService provideFilterService(Context context) {
        return new DefaultFilterService(context);
    }
}
