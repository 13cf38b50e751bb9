/*
 * Dagger module that binds AnalogDataSource to a new AnalogRepository built from the injected
 * resource locator, resource loader and color theme source, so each call yields a repository with
 * its own empty cache.
 */
package com.garmin.android.apps.picasso.datasets.analogs;

import com.garmin.android.apps.picasso.datasets.colors.ColorThemeDataSource;
import com.garmin.android.apps.picasso.resources.loading.ResourceLoader;
import com.garmin.android.apps.picasso.resources.loading.ResourceLocator;

import dagger.Module;
import dagger.Provides;

@Module
public class AnalogRepositoryModule {

    @Provides
    public AnalogDataSource provideAnalogDataSource(ResourceLocator resourceLocator, ResourceLoader resourceLoader, ColorThemeDataSource colorThemeDataSource) {
        return new AnalogRepository(resourceLocator, resourceLoader, colorThemeDataSource);
    }

}
