/*
 * Dagger factory that builds a FontDataSource by taking a resource locator and loader from their
 * providers and passing them to FontRepositoryModule.provideFontDataSource. Each get() asks both
 * providers again and calls the module again, yielding a new FontRepository every time.
 */
package com.garmin.android.apps.picasso.datasets.fonts;

import com.garmin.android.apps.picasso.resources.loading.ResourceLoader;
import com.garmin.android.apps.picasso.resources.loading.ResourceLocator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FontRepositoryModule_ProvideFontDataSourceFactory implements Factory<FontDataSource> {
  private final FontRepositoryModule module;
  private final Provider<ResourceLocator> resourceLocatorProvider;
  private final Provider<ResourceLoader> resourceLoaderProvider;

  public FontRepositoryModule_ProvideFontDataSourceFactory(FontRepositoryModule module,
      Provider<ResourceLocator> resourceLocatorProvider,
      Provider<ResourceLoader> resourceLoaderProvider) {
    this.module = module;
    this.resourceLocatorProvider = resourceLocatorProvider;
    this.resourceLoaderProvider = resourceLoaderProvider;
  }

  @Override
  public FontDataSource get() {
    // Throws NullPointerException with this message if the module method returns null.
    return Preconditions.checkNotNull(
        module.provideFontDataSource(resourceLocatorProvider.get(), resourceLoaderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static alternative to the constructor, typed as the Factory interface.
   */
  public static Factory<FontDataSource> create(FontRepositoryModule module,
      Provider<ResourceLocator> resourceLocatorProvider,
      Provider<ResourceLoader> resourceLoaderProvider) {
    return new FontRepositoryModule_ProvideFontDataSourceFactory(module, resourceLocatorProvider, resourceLoaderProvider);
  }
}
