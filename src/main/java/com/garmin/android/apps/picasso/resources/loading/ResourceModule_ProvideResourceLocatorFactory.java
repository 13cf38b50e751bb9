package com.garmin.android.apps.picasso.resources.loading;

import android.content.Context;

import com.garmin.android.apps.picasso.paths.Paths;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.annotation.Generated;
import javax.inject.Provider;

/**
 * A {@link dagger.internal.Factory} for {@link ResourceLocator} instances to be provided by
 * Dagger.
 */
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://google.github.io/dagger"
)
public final class ResourceModule_ProvideResourceLocatorFactory
    implements Factory<ResourceLocator> {
  private final ResourceModule module;
  private final Provider<Context> contextProvider;
  private final Provider<ResourceLoader> resourceLoaderProvider;
  private final Provider<Paths> pathsProvider;

  public ResourceModule_ProvideResourceLocatorFactory(
      ResourceModule module,
      Provider<Context> contextProvider,
      Provider<ResourceLoader> resourceLoaderProvider,
      Provider<Paths> pathsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.resourceLoaderProvider = resourceLoaderProvider;
    this.pathsProvider = pathsProvider;
  }

  @Override
  public ResourceLocator get() {
    return Preconditions.checkNotNull(
        module.provideResourceLocator(
            contextProvider.get(), resourceLoaderProvider.get(), pathsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /** Returns a {@link dagger.internal.Factory} that provides a {@link ResourceLocator}. */
  public static Factory<ResourceLocator> create(
      ResourceModule module,
      Provider<Context> contextProvider,
      Provider<ResourceLoader> resourceLoaderProvider,
      Provider<Paths> pathsProvider) {
    return new ResourceModule_ProvideResourceLocatorFactory(
        module, contextProvider, resourceLoaderProvider, pathsProvider);
  }
}
