/*
 * Adapts ColorThemeRepositoryModule's binding method to Dagger's Factory interface: each get()
 * reads the current locator and loader from their providers, passes them to
 * provideColorDataSource, and null-checks the result.
 */
package com.garmin.android.apps.picasso.datasets.colors;

import com.garmin.android.apps.picasso.resources.loading.ResourceLoader;
import com.garmin.android.apps.picasso.resources.loading.ResourceLocator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ColorThemeRepositoryModule_ProvideColorDataSourceFactory implements Factory<ColorThemeDataSource> {
  private final ColorThemeRepositoryModule module;
  private final Provider<ResourceLocator> resourceLocatorProvider;
  private final Provider<ResourceLoader> resourceLoaderProvider;

  public ColorThemeRepositoryModule_ProvideColorDataSourceFactory(ColorThemeRepositoryModule module, Provider<ResourceLocator> resourceLocatorProvider, Provider<ResourceLoader> resourceLoaderProvider) {
    this.module = module;
    this.resourceLocatorProvider = resourceLocatorProvider;
    this.resourceLoaderProvider = resourceLoaderProvider;
  }

  @Override
  public ColorThemeDataSource get() {
    // A null result raises a NullPointerException with this message; nothing is cached, so each
    // call yields a separate repository with its own unparsed theme map.
    return Preconditions.checkNotNull(module.provideColorDataSource(resourceLocatorProvider.get(), resourceLoaderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equivalent to the constructor.
   */
  public static Factory<ColorThemeDataSource> create(ColorThemeRepositoryModule module, Provider<ResourceLocator> resourceLocatorProvider, Provider<ResourceLoader> resourceLoaderProvider) {
    return new ColorThemeRepositoryModule_ProvideColorDataSourceFactory(module, resourceLocatorProvider, resourceLoaderProvider);
  }
}
