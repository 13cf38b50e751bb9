/*
 * Adapts ResourceServerModule.provideServerProvider to a dagger Factory. Each get() takes a
 * Context from the context provider, hands it to the module and rejects a null result. The module
 * caches its manager, so repeated get() calls return the same object.
 */
package com.garmin.android.apps.picasso.resources.server;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ResourceServerModule_ProvideServerProviderFactory implements Factory<ResourceServerProvider> {
  private final ResourceServerModule module;

  private final Provider<Context> contextProvider;

  public ResourceServerModule_ProvideServerProviderFactory(
      ResourceServerModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ResourceServerProvider get() {
    // Preconditions.checkNotNull throws NullPointerException with this message if the module
    // returns null.
    return Preconditions.checkNotNull(
        module.provideServerProvider(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ResourceServerProvider> create(
      ResourceServerModule module, Provider<Context> contextProvider) {
    return new ResourceServerModule_ProvideServerProviderFactory(module, contextProvider);
  }
}
