package com.garmin.android.apps.picasso.resources.loading;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.annotation.Generated;
import javax.inject.Provider;

/**
 * A {@link dagger.internal.Factory} for {@link ResourceLoader} instances to be provided by
 * Dagger.
 */
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://google.github.io/dagger"
)
public final class ResourceModule_ProvideResourceLoaderFactory
    implements Factory<ResourceLoader> {
  private final ResourceModule module;
  private final Provider<Context> contextProvider;

  public ResourceModule_ProvideResourceLoaderFactory(
      ResourceModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ResourceLoader get() {
    return Preconditions.checkNotNull(
        module.provideResourceLoader(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /** Returns a {@link dagger.internal.Factory} that provides a {@link ResourceLoader}. */
  public static Factory<ResourceLoader> create(
      ResourceModule module, Provider<Context> contextProvider) {
    return new ResourceModule_ProvideResourceLoaderFactory(module, contextProvider);
  }
}
