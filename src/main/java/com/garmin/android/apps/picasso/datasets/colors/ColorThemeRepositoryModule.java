/*
 * Dagger module that binds ColorThemeDataSource to a new ColorThemeRepository built from the
 * injected resource locator and loader; the binding method is package-private.
 */
package com.garmin.android.apps.picasso.datasets.colors;

import com.garmin.android.apps.picasso.resources.loading.ResourceLoader;
import com.garmin.android.apps.picasso.resources.loading.ResourceLocator;

import dagger.Module;
import dagger.Provides;

@Module
public class ColorThemeRepositoryModule {

    @Provides
    ColorThemeDataSource provideColorDataSource(ResourceLocator resourceLocator, ResourceLoader resourceLoader) {
        return new ColorThemeRepository(resourceLocator, resourceLoader);
    }

}
