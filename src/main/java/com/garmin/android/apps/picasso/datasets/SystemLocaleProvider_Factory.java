/*
 * Builds a SystemLocaleProvider for dependency injection: it holds a Provider of Context and, on
 * each get(), asks that provider for a Context and returns a new SystemLocaleProvider wrapping it;
 * create() is the static entry point.
 */
package com.garmin.android.apps.picasso.datasets;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SystemLocaleProvider_Factory implements Factory<SystemLocaleProvider> {
  private final Provider<Context> aContextProvider;

  public SystemLocaleProvider_Factory(Provider<Context> aContextProvider) {
    this.aContextProvider = aContextProvider;
  }

  @Override
  public SystemLocaleProvider get() {
    return new SystemLocaleProvider(aContextProvider.get());
  }

  public static Factory<SystemLocaleProvider> create(Provider<Context> aContextProvider) {
    return new SystemLocaleProvider_Factory(aContextProvider);
  }
}
