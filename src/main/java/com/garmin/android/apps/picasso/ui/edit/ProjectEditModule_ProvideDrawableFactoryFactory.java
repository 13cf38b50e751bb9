/*
 * Supplies a DrawableFactory on demand by fetching a Context, ResourceLocator, ResourceLoader,
 * FontDataSource and DataProviderManager from their providers and passing them to
 * ProjectEditModule.provideDrawableFactory. The constructor only stores the module and the
 * providers. Nothing is fetched until get runs, and every get call asks each provider again and
 * goes through the module again. A null result from the module raises an exception instead of
 * being returned.
 */
package com.garmin.android.apps.picasso.ui.edit;

import android.content.Context;

import com.garmin.android.apps.picasso.datasets.fonts.FontDataSource;
import com.garmin.android.apps.picasso.resources.loading.ResourceLoader;
import com.garmin.android.apps.picasso.resources.loading.ResourceLocator;
import com.garmin.android.apps.picasso.ui.drawable.DrawableFactory;
import com.garmin.android.apps.picasso.ui.drawable.provider.DataProviderManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProjectEditModule_ProvideDrawableFactoryFactory implements Factory<DrawableFactory> {
  private final ProjectEditModule module;

  private final Provider<Context> aContextProvider;

  private final Provider<ResourceLocator> resourceLocatorProvider;

  private final Provider<ResourceLoader> resourceLoaderProvider;

  private final Provider<FontDataSource> fontDataSourceProvider;

  private final Provider<DataProviderManager> aDataProviderManagerProvider;

  /**
   * The parameter order here and in create matches the order in which get passes the fetched
   * values to provideDrawableFactory.
   */
  public ProjectEditModule_ProvideDrawableFactoryFactory(ProjectEditModule module,
      Provider<Context> aContextProvider, Provider<ResourceLocator> resourceLocatorProvider,
      Provider<ResourceLoader> resourceLoaderProvider,
      Provider<FontDataSource> fontDataSourceProvider,
      Provider<DataProviderManager> aDataProviderManagerProvider) {
    this.module = module;
    this.aContextProvider = aContextProvider;
    this.resourceLocatorProvider = resourceLocatorProvider;
    this.resourceLoaderProvider = resourceLoaderProvider;
    this.fontDataSourceProvider = fontDataSourceProvider;
    this.aDataProviderManagerProvider = aDataProviderManagerProvider;
  }

  @Override
  public DrawableFactory get() {
    // Dagger's Preconditions.checkNotNull throws a NullPointerException with this message if the
    // module returns null, so a caller never receives a null DrawableFactory.
    return Preconditions.checkNotNull(
        module.provideDrawableFactory(
            aContextProvider.get(), resourceLocatorProvider.get(), resourceLoaderProvider.get(), fontDataSourceProvider.get(), aDataProviderManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that does the same as the constructor but returns the instance typed as the
   * Factory interface.
   */
  public static Factory<DrawableFactory> create(ProjectEditModule module,
      Provider<Context> aContextProvider, Provider<ResourceLocator> resourceLocatorProvider,
      Provider<ResourceLoader> resourceLoaderProvider,
      Provider<FontDataSource> fontDataSourceProvider,
      Provider<DataProviderManager> aDataProviderManagerProvider) {
    return new ProjectEditModule_ProvideDrawableFactoryFactory(
        module,
        aContextProvider,
        resourceLocatorProvider,
        resourceLoaderProvider,
        fontDataSourceProvider,
        aDataProviderManagerProvider);
  }
}
