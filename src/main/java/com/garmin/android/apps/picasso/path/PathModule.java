/*
 * Dagger module that binds PathIntf to a Path, scoped as a singleton within its component.
 */
package com.garmin.android.apps.picasso.path;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class PathModule {

    @Provides @Singleton
    public PathIntf providePath() {
        return new Path();
    }
}
