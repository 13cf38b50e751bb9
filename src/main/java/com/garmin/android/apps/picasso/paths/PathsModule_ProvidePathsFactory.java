/*
 * Dagger factory that turns PathsModule.providePaths into a Factory of Paths. On each get it asks
 * the Context provider for a Context, then calls the module, and it refuses a null result.
 */
package com.garmin.android.apps.picasso.paths;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PathsModule_ProvidePathsFactory implements Factory<Paths> {
  private final PathsModule module;
  private final Provider<Context> contextProvider;

  public PathsModule_ProvidePathsFactory(PathsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Paths get() {
    // If providePaths ever returns null, checkNotNull throws NullPointerException with this
    // message instead of handing null to the injection site.
    return Preconditions.checkNotNull(
        module.providePaths(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Paths> create(PathsModule module, Provider<Context> contextProvider) {
    return new PathsModule_ProvidePathsFactory(module, contextProvider);
  }
}
