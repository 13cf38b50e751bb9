/*
 * Builds a DrawableFactory for Dagger from five dependencies, each held as a Provider and resolved
 * only when get() runs, never in the constructor. get() pulls a Context, ResourceLocator,
 * ResourceLoader, FontDataSource and DataProviderManager in that order and hands them to
 * ProjectDetailPresenterModule.provideDrawableFactory. It throws a NullPointerException if the
 * module returns null. Nothing is cached here, so each get() asks every provider again and calls
 * the module again, and any scoping must come from the providers passed in.
 */
package com.garmin.android.apps.picasso.ui.projectdetail;

import android.content.Context;

import com.garmin.android.apps.picasso.datasets.fonts.FontDataSource;
import com.garmin.android.apps.picasso.resources.loading.ResourceLoader;
import com.garmin.android.apps.picasso.resources.loading.ResourceLocator;
import com.garmin.android.apps.picasso.ui.drawable.DrawableFactory;
import com.garmin.android.apps.picasso.ui.drawable.provider.DataProviderManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProjectDetailPresenterModule_ProvideDrawableFactoryFactory
    implements Factory<DrawableFactory> {
  private final ProjectDetailPresenterModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ResourceLocator> resourceLocatorProvider;

  private final Provider<ResourceLoader> resourceLoaderProvider;

  private final Provider<FontDataSource> fontDataSourceProvider;

  private final Provider<DataProviderManager> dataProviderManagerProvider;

  public ProjectDetailPresenterModule_ProvideDrawableFactoryFactory(
      ProjectDetailPresenterModule module,
      Provider<Context> contextProvider,
      Provider<ResourceLocator> resourceLocatorProvider,
      Provider<ResourceLoader> resourceLoaderProvider,
      Provider<FontDataSource> fontDataSourceProvider,
      Provider<DataProviderManager> dataProviderManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.resourceLocatorProvider = resourceLocatorProvider;
    this.resourceLoaderProvider = resourceLoaderProvider;
    this.fontDataSourceProvider = fontDataSourceProvider;
    this.dataProviderManagerProvider = dataProviderManagerProvider;
  }

  @Override
  public DrawableFactory get() {
    // The provider get() calls run left to right before the module method, so an exception from
    // any dependency stops the call before provideDrawableFactory is reached.
    return Preconditions.checkNotNull(
        module.provideDrawableFactory(
            contextProvider.get(),
            resourceLocatorProvider.get(),
            resourceLoaderProvider.get(),
            fontDataSourceProvider.get(),
            dataProviderManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor; it stores the providers without calling any of them.
   */
  public static Factory<DrawableFactory> create(
      ProjectDetailPresenterModule module,
      Provider<Context> contextProvider,
      Provider<ResourceLocator> resourceLocatorProvider,
      Provider<ResourceLoader> resourceLoaderProvider,
      Provider<FontDataSource> fontDataSourceProvider,
      Provider<DataProviderManager> dataProviderManagerProvider) {
    return new ProjectDetailPresenterModule_ProvideDrawableFactoryFactory(
        module,
        contextProvider,
        resourceLocatorProvider,
        resourceLoaderProvider,
        fontDataSourceProvider,
        dataProviderManagerProvider);
  }
}
