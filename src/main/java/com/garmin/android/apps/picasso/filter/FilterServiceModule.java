package com.garmin.android.apps.picasso.filter;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

@Module
public class FilterServiceModule {

    /**
     * Every call builds a new service, and with it a new RenderScript context.
     */
    @Provides
    public FilterService provideFilterService(Context context) {
        return new DefaultFilterService(context);
    }
}
