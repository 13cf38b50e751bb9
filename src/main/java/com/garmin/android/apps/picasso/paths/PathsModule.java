/*
 * Dagger module that binds the Paths interface to a new DefaultPaths each time it is requested.
 */
package com.garmin.android.apps.picasso.paths;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

@Module
public class PathsModule {

    @Provides
    public Paths providePaths(Context context) {
        return new DefaultPaths(context);
    }
}
