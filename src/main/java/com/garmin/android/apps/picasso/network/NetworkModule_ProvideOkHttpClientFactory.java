/*
 * Adapts NetworkModule to a Dagger Factory for OkHttpClient. Each get() calls provideOkHttpClient
 * again, so whether clients are shared depends on the module or on scoping.
 */
package com.garmin.android.apps.picasso.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

/**
 * Dagger factory that asks the module for OkHttpClient each time get() is called.
 */
public final class NetworkModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  public NetworkModule_ProvideOkHttpClientFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    // A null client from the module throws a NullPointerException with this message instead of
    // being injected.
    return Preconditions.checkNotNull(module.provideOkHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(NetworkModule module) {
    return new NetworkModule_ProvideOkHttpClientFactory(module);
  }
}
