/*
 * Adapts AnalogRepositoryModule's binding method to Dagger's Factory interface. It keeps the
 * module instance and one Provider per dependency; each get() pulls a current value from every
 * provider, passes them to provideAnalogDataSource, and checks the result.
 */
package com.garmin.android.apps.picasso.datasets.analogs;

import com.garmin.android.apps.picasso.datasets.colors.ColorThemeDataSource;
import com.garmin.android.apps.picasso.resources.loading.ResourceLoader;
import com.garmin.android.apps.picasso.resources.loading.ResourceLocator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalogRepositoryModule_ProvideAnalogDataSourceFactory implements Factory<AnalogDataSource> {
  private final AnalogRepositoryModule module;
  private final Provider<ResourceLocator> resourceLocatorProvider;
  private final Provider<ResourceLoader> resourceLoaderProvider;
  private final Provider<ColorThemeDataSource> colorThemeDataSourceProvider;

  public AnalogRepositoryModule_ProvideAnalogDataSourceFactory(AnalogRepositoryModule module, Provider<ResourceLocator> resourceLocatorProvider, Provider<ResourceLoader> resourceLoaderProvider, Provider<ColorThemeDataSource> colorThemeDataSourceProvider) {
    this.module = module;
    this.resourceLocatorProvider = resourceLocatorProvider;
    this.resourceLoaderProvider = resourceLoaderProvider;
    this.colorThemeDataSourceProvider = colorThemeDataSourceProvider;
  }

  @Override
  public AnalogDataSource get() {
    // A null from the module method becomes a NullPointerException with this message instead of
    // reaching the caller; nothing is cached here, so each get() yields a new repository.
    return Preconditions.checkNotNull(module.provideAnalogDataSource(resourceLocatorProvider.get(), resourceLoaderProvider.get(), colorThemeDataSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equivalent to the constructor, typed as the Factory interface.
   */
  public static Factory<AnalogDataSource> create(AnalogRepositoryModule module, Provider<ResourceLocator> resourceLocatorProvider, Provider<ResourceLoader> resourceLoaderProvider, Provider<ColorThemeDataSource> colorThemeDataSourceProvider) {
    return new AnalogRepositoryModule_ProvideAnalogDataSourceFactory(module, resourceLocatorProvider, resourceLoaderProvider, colorThemeDataSourceProvider);
  }
}
