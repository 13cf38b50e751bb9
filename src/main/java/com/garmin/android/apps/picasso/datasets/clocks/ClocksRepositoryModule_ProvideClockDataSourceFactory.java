/*
 * Factory for the module's provider method: get pulls a Context from its provider, asks the module
 * for a ClocksDataSource and rejects a null result.
 */
package com.garmin.android.apps.picasso.datasets.clocks;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClocksRepositoryModule_ProvideClockDataSourceFactory implements Factory<ClocksDataSource> {
  private final ClocksRepositoryModule module;
  private final Provider<Context> aContextProvider;

  public ClocksRepositoryModule_ProvideClockDataSourceFactory(
      ClocksRepositoryModule module,
      Provider<Context> aContextProvider) {  
    // Asserts run only when the JVM enables them; otherwise null arguments are stored without a
    // check.
    assert module != null;
    this.module = module;
    assert aContextProvider != null;
    this.aContextProvider = aContextProvider;
  }

  @Override
  public ClocksDataSource get() {  
    // Each get call invokes the module method afresh, and any reuse as a singleton depends on
    // scoping applied outside this class.
    ClocksDataSource provided = module.provideClockDataSource(aContextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ClocksDataSource> create(
      ClocksRepositoryModule module,
      Provider<Context> aContextProvider) {  
    return new ClocksRepositoryModule_ProvideClockDataSourceFactory(module, aContextProvider);
  }
}
