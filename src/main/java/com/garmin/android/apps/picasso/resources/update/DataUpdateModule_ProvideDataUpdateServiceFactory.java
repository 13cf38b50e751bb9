/*
 * Adapts DataUpdateModule.provideDataUpdateService to a dagger Factory. It keeps one Provider per
 * dependency. On each get() it pulls a value from every provider in the order the module method
 * takes them, then checks that the module did not return null. Whether those dependencies are
 * shared or fresh depends on the providers. The module itself always builds a new service, so each
 * get() yields a distinct instance.
 */
package com.garmin.android.apps.picasso.resources.update;

import android.content.Context;

import com.garmin.android.apps.picasso.paths.Paths;
import com.garmin.android.apps.picasso.resources.loading.ResourceLoader;
import com.garmin.android.apps.picasso.resources.server.ResourceServerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DataUpdateModule_ProvideDataUpdateServiceFactory implements Factory<DataUpdateService> {
  private final DataUpdateModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Paths> pathsProvider;

  private final Provider<ResourceLoader> resourceLoaderProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<ResourceServerProvider> serverProvider;

  public DataUpdateModule_ProvideDataUpdateServiceFactory(
      DataUpdateModule module,
      Provider<Context> contextProvider,
      Provider<Paths> pathsProvider,
      Provider<ResourceLoader> resourceLoaderProvider,
      Provider<OkHttpClient> httpClientProvider,
      Provider<ResourceServerProvider> serverProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.pathsProvider = pathsProvider;
    this.resourceLoaderProvider = resourceLoaderProvider;
    this.httpClientProvider = httpClientProvider;
    this.serverProvider = serverProvider;
  }

  @Override
  public DataUpdateService get() {
    // Throws NullPointerException with the message below if the module returns null.
    return Preconditions.checkNotNull(
        module.provideDataUpdateService(
            contextProvider.get(),
            pathsProvider.get(),
            resourceLoaderProvider.get(),
            httpClientProvider.get(),
            serverProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equivalent to the public constructor, typed as the Factory interface.
   */
  public static Factory<DataUpdateService> create(
      DataUpdateModule module,
      Provider<Context> contextProvider,
      Provider<Paths> pathsProvider,
      Provider<ResourceLoader> resourceLoaderProvider,
      Provider<OkHttpClient> httpClientProvider,
      Provider<ResourceServerProvider> serverProvider) {
    return new DataUpdateModule_ProvideDataUpdateServiceFactory(
        module, contextProvider, pathsProvider, resourceLoaderProvider, httpClientProvider, serverProvider);
  }
}
