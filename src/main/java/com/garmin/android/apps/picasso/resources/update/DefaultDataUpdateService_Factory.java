/*
 * Builds DefaultDataUpdateService through its constructor, not through DataUpdateModule. Each
 * get() reads one value from each of the five providers and returns a new service, so two calls
 * give two separate instances unless a caller keeps one. There is no null check, because a
 * constructor cannot return null.
 */
package com.garmin.android.apps.picasso.resources.update;

import android.content.Context;

import com.garmin.android.apps.picasso.paths.Paths;
import com.garmin.android.apps.picasso.resources.loading.ResourceLoader;
import com.garmin.android.apps.picasso.resources.server.ResourceServerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DefaultDataUpdateService_Factory implements Factory<DefaultDataUpdateService> {
  private final Provider<Context> contextProvider;

  private final Provider<Paths> pathsProvider;

  private final Provider<ResourceLoader> resourceLoaderProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<ResourceServerProvider> serverProvider;

  public DefaultDataUpdateService_Factory(
      Provider<Context> contextProvider,
      Provider<Paths> pathsProvider,
      Provider<ResourceLoader> resourceLoaderProvider,
      Provider<OkHttpClient> httpClientProvider,
      Provider<ResourceServerProvider> serverProvider) {
    this.contextProvider = contextProvider;
    this.pathsProvider = pathsProvider;
    this.resourceLoaderProvider = resourceLoaderProvider;
    this.httpClientProvider = httpClientProvider;
    this.serverProvider = serverProvider;
  }

  @Override
  public DefaultDataUpdateService get() {
    // The providers are read in constructor-argument order: context, paths, loader, HTTP client,
    // then server provider.
    return new DefaultDataUpdateService(
        contextProvider.get(),
        pathsProvider.get(),
        resourceLoaderProvider.get(),
        httpClientProvider.get(),
        serverProvider.get());
  }

  /**
   * Static helper returning the same object the public constructor would build.
   */
  public static Factory<DefaultDataUpdateService> create(
      Provider<Context> contextProvider,
      Provider<Paths> pathsProvider,
      Provider<ResourceLoader> resourceLoaderProvider,
      Provider<OkHttpClient> httpClientProvider,
      Provider<ResourceServerProvider> serverProvider) {
    return new DefaultDataUpdateService_Factory(
        contextProvider, pathsProvider, resourceLoaderProvider, httpClientProvider, serverProvider);
  }
}
