/*
 * Dagger factory that constructs FontRepository directly from a resource locator provider and a
 * loader provider, without going through FontRepositoryModule. Every get() pulls fresh values from
 * both providers and returns a new FontRepository, so its font list and typeface cache are not
 * shared with instances from other calls.
 */
package com.garmin.android.apps.picasso.datasets.fonts;

import com.garmin.android.apps.picasso.resources.loading.ResourceLoader;
import com.garmin.android.apps.picasso.resources.loading.ResourceLocator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FontRepository_Factory implements Factory<FontRepository> {
  private final Provider<ResourceLocator> resourceLocatorProvider;
  private final Provider<ResourceLoader> resourceLoaderProvider;

  public FontRepository_Factory(Provider<ResourceLocator> resourceLocatorProvider,
      Provider<ResourceLoader> resourceLoaderProvider) {
    this.resourceLocatorProvider = resourceLocatorProvider;
    this.resourceLoaderProvider = resourceLoaderProvider;
  }

  @Override
  public FontRepository get() {
    return new FontRepository(resourceLocatorProvider.get(), resourceLoaderProvider.get());
  }

  /**
   * Same as the constructor, returned as the Factory interface.
   */
  public static Factory<FontRepository> create(Provider<ResourceLocator> resourceLocatorProvider,
      Provider<ResourceLoader> resourceLoaderProvider) {
    return new FontRepository_Factory(resourceLocatorProvider, resourceLoaderProvider);
  }
}
