package com.garmin.android.apps.picasso.datasets.shapes;

import com.garmin.android.apps.picasso.resources.loading.ResourceLoader;
import com.garmin.android.apps.picasso.resources.loading.ResourceLocator;

import dagger.Module;
import dagger.Provides;

/**
 * This is an Dagger module, allowing the configuration of which {@link ShapesDataSource}
 * type to use as an injectable.
 * <p>
 * {@link Module}s tell Dagger how to create certain types of objects.
 */
@Module
public class ShapesRepositoryModule {
    /**
     * Constructor.
     */
    public ShapesRepositoryModule() {
    }

    /**
     * Unscoped, so each injection builds a new ShapesRepository with its own empty cache.
     */
    @Provides
    ShapesDataSource provideShapesDataSource(final ResourceLocator resourceLocator,
                                             final ResourceLoader resourceLoader) {
        return new ShapesRepository(resourceLocator, resourceLoader);
    }
}
