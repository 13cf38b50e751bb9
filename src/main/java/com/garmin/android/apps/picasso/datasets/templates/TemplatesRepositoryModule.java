/*
 * Dagger module that binds TemplatesDataSource to a TemplatesRepository built from the injected
 * locator, loader and converter. Because the method has no scope annotation, each request builds a
 * new repository.
 */
package com.garmin.android.apps.picasso.datasets.templates;

import com.garmin.android.apps.picasso.datasets.serialization.ConverterIntf;
import com.garmin.android.apps.picasso.resources.loading.ResourceLoader;
import com.garmin.android.apps.picasso.resources.loading.ResourceLocator;

import dagger.Module;
import dagger.Provides;

@Module
public class TemplatesRepositoryModule {

    @Provides
    TemplatesDataSource provideTemplatesDataSource(ResourceLocator resourceLocator, ResourceLoader resourceLoader, ConverterIntf converter) {
        return new TemplatesRepository(resourceLocator, resourceLoader, converter);
    }
}
