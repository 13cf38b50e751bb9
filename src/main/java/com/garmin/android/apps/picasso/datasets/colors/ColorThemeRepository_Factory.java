/*
 * Builds a ColorThemeRepository for dependency injection by calling its constructor directly,
 * without going through the module. Each get() fetches a locator and loader from the stored
 * providers and returns a new repository, so the repositories it returns never share a parsed
 * theme cache; create() is the static entry point.
 */
package com.garmin.android.apps.picasso.datasets.colors;

import com.garmin.android.apps.picasso.resources.loading.ResourceLoader;
import com.garmin.android.apps.picasso.resources.loading.ResourceLocator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ColorThemeRepository_Factory implements Factory<ColorThemeRepository> {
  private final Provider<ResourceLocator> resourceLocatorProvider;
  private final Provider<ResourceLoader> resourceLoaderProvider;

  public ColorThemeRepository_Factory(Provider<ResourceLocator> resourceLocatorProvider, Provider<ResourceLoader> resourceLoaderProvider) {
    this.resourceLocatorProvider = resourceLocatorProvider;
    this.resourceLoaderProvider = resourceLoaderProvider;
  }

  @Override
  public ColorThemeRepository get() {
    return new ColorThemeRepository(resourceLocatorProvider.get(), resourceLoaderProvider.get());
  }

  public static Factory<ColorThemeRepository> create(Provider<ResourceLocator> resourceLocatorProvider, Provider<ResourceLoader> resourceLoaderProvider) {
    return new ColorThemeRepository_Factory(resourceLocatorProvider, resourceLoaderProvider);
  }
}
