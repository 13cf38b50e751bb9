/*
 * Dagger module that binds ResourceLoader to DefaultResourceLoader and ResourceLocator to
 * DefaultResourceLocator. The locator receives the injected loader, which it uses to read
 * manifest.json.
 */
package com.garmin.android.apps.picasso.resources.loading;

import android.content.Context;

import com.garmin.android.apps.picasso.paths.Paths;

import dagger.Module;
import dagger.Provides;

@Module
public class ResourceModule {

    @Provides
    public ResourceLocator provideResourceLocator(Context context, ResourceLoader loader, Paths paths) {
        return new DefaultResourceLocator(context, loader, paths);
    }

    @Provides
    public ResourceLoader provideResourceLoader(Context context) {
        return new DefaultResourceLoader(context);
    }
}
