package com.garmin.android.apps.picasso.paths;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that constructs a new PathsImpl on each get, taking the Context from the provider
 * at call time.
 */
public final class PathsImpl_Factory implements Factory<PathsImpl> {
  private final Provider<Context> aContextProvider;

  public PathsImpl_Factory(Provider<Context> aContextProvider) {
    this.aContextProvider = aContextProvider;
  }

  @Override
  public PathsImpl get() {
    return new PathsImpl(aContextProvider.get());
  }

  public static Factory<PathsImpl> create(Provider<Context> aContextProvider) {
    return new PathsImpl_Factory(aContextProvider);
  }
}
