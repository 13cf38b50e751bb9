/*
 * Supplies AnalyticsTracker instances by calling AppModule's provider method with the context
 * taken from its provider on each get. Nothing is cached here.
 */
package com.garmin.android.apps.picasso.dagger.modules;

import android.content.Context;

import com.garmin.android.apps.picasso.analytics.AnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppModule_ProvideAnalyticsTrackerFactory implements Factory<AnalyticsTracker> {
  private final AppModule module;

  private final Provider<Context> aContextProvider;

  public AppModule_ProvideAnalyticsTrackerFactory(AppModule module, Provider<Context> aContextProvider) {  
    assert module != null;
    this.module = module;
    assert aContextProvider != null;
    this.aContextProvider = aContextProvider;
  }

  @Override
  public AnalyticsTracker get() {  
    AnalyticsTracker provided = module.provideAnalyticsTracker(aContextProvider.get());
    // The provider method is not marked nullable, so a null result is turned into a
    // NullPointerException rather than passed on to whatever receives the tracker.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AnalyticsTracker> create(AppModule module, Provider<Context> aContextProvider) {  
    return new AppModule_ProvideAnalyticsTrackerFactory(module, aContextProvider);
  }
}
