/*
 * Dagger factory that builds a ShapesDataSource by calling ShapesRepositoryModule's provide
 * method. On each get it passes in fresh values from the resource locator and resource loader
 * providers, and it rejects a null result.
 */
package com.garmin.android.apps.picasso.datasets.shapes;

import com.garmin.android.apps.picasso.resources.loading.ResourceLoader;
import com.garmin.android.apps.picasso.resources.loading.ResourceLocator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShapesRepositoryModule_ProvideShapesDataSourceFactory implements Factory<ShapesDataSource> {
  private final ShapesRepositoryModule module;
  private final Provider<ResourceLocator> resourceLocatorProvider;
  private final Provider<ResourceLoader> resourceLoaderProvider;

  public ShapesRepositoryModule_ProvideShapesDataSourceFactory(
      ShapesRepositoryModule module,
      Provider<ResourceLocator> resourceLocatorProvider,
      Provider<ResourceLoader> resourceLoaderProvider) {
    this.module = module;
    this.resourceLocatorProvider = resourceLocatorProvider;
    this.resourceLoaderProvider = resourceLoaderProvider;
  }

  @Override
  public ShapesDataSource get() {  
    // Each call pulls both dependencies anew and runs the module method, which builds a new
    // repository with its own empty cache. A null return throws with the given message.
    return Preconditions.checkNotNull(
        module.provideShapesDataSource(resourceLocatorProvider.get(), resourceLoaderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that does the same as the constructor and returns the factory typed as
   * Factory.
   */
  public static Factory<ShapesDataSource> create(ShapesRepositoryModule module, Provider<ResourceLocator> resourceLocatorProvider, Provider<ResourceLoader> resourceLoaderProvider) {  
    return new ShapesRepositoryModule_ProvideShapesDataSourceFactory(module, resourceLocatorProvider, resourceLoaderProvider);
  }
}
