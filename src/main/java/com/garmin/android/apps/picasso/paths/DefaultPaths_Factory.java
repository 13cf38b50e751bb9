/*
 * Dagger factory that builds a new DefaultPaths on every get call. The Context is taken from the
 * provider at that moment, not when the factory is made.
 */
package com.garmin.android.apps.picasso.paths;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultPaths_Factory implements Factory<DefaultPaths> {
  private final Provider<Context> aContextProvider;

  public DefaultPaths_Factory(Provider<Context> aContextProvider) {
    this.aContextProvider = aContextProvider;
  }

  @Override
  public DefaultPaths get() {
    return new DefaultPaths(aContextProvider.get());
  }

  public static Factory<DefaultPaths> create(Provider<Context> aContextProvider) {
    return new DefaultPaths_Factory(aContextProvider);
  }
}
