/*
 * Dagger factory that produces a DevicesDataSource by pulling the shapes source, resource locator
 * and resource loader from their providers and passing them to
 * DevicesRepositoryModule.provideDevicesDataSource. The module and providers are fixed at
 * construction. Each get() asks every provider again and calls the module again, so any reuse of
 * one repository depends on the providers and on whatever holds the factory.
 */
package com.garmin.android.apps.picasso.datasets.devices;

import com.garmin.android.apps.picasso.datasets.shapes.ShapesDataSource;
import com.garmin.android.apps.picasso.resources.loading.ResourceLoader;
import com.garmin.android.apps.picasso.resources.loading.ResourceLocator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DevicesRepositoryModule_ProvideDevicesDataSourceFactory implements Factory<DevicesDataSource> {
  private final DevicesRepositoryModule module;
  private final Provider<ShapesDataSource> shapesDataSourceProvider;
  private final Provider<ResourceLocator> resourceLocatorProvider;
  private final Provider<ResourceLoader> resourceLoaderProvider;

  public DevicesRepositoryModule_ProvideDevicesDataSourceFactory(DevicesRepositoryModule module,
      Provider<ShapesDataSource> shapesDataSourceProvider,
      Provider<ResourceLocator> resourceLocatorProvider,
      Provider<ResourceLoader> resourceLoaderProvider) {
    this.module = module;
    this.shapesDataSourceProvider = shapesDataSourceProvider;
    this.resourceLocatorProvider = resourceLocatorProvider;
    this.resourceLoaderProvider = resourceLoaderProvider;
  }

  @Override
  public DevicesDataSource get() {
    // A null from the module method fails here with a NullPointerException carrying this message
    // instead of reaching the injection site.
    return Preconditions.checkNotNull(
        module.provideDevicesDataSource(shapesDataSourceProvider.get(), resourceLocatorProvider.get(), resourceLoaderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor, returned as the Factory interface.
   */
  public static Factory<DevicesDataSource> create(DevicesRepositoryModule module,
      Provider<ShapesDataSource> shapesDataSourceProvider,
      Provider<ResourceLocator> resourceLocatorProvider,
      Provider<ResourceLoader> resourceLoaderProvider) {
    return new DevicesRepositoryModule_ProvideDevicesDataSourceFactory(module, shapesDataSourceProvider, resourceLocatorProvider, resourceLoaderProvider);
  }
}
