/*
 * Dagger module that hands the Context given at construction to the activity-scoped graph, so
 * injections of Context there receive that instance.
 */
package com.garmin.android.apps.picasso.ui;

import android.content.Context;

import com.garmin.android.apps.picasso.dagger.ActivityScoped;

import dagger.Module;
import dagger.Provides;

@Module
public class ActivityModule {

    private final Context mContext;

    public ActivityModule(Context context) {
        mContext = context;
    }

    @Provides
    @ActivityScoped
    Context provideActivityContext() {
        return mContext;
    }

}
