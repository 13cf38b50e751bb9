/*
 * Supplies AnalyticsTracker instances by building a new tracker from the context provider on each
 * get call, with nothing cached between calls.
 */
package com.garmin.android.apps.picasso.analytics;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsTracker_Factory implements Factory<AnalyticsTracker> {
  private final Provider<Context> aContextProvider;

  public AnalyticsTracker_Factory(Provider<Context> aContextProvider) {  
    assert aContextProvider != null;
    this.aContextProvider = aContextProvider;
  }

  @Override
  public AnalyticsTracker get() {  
    // The context is fetched from the provider at every call, so two calls yield two distinct
    // trackers.
    return new AnalyticsTracker(aContextProvider.get());
  }

  public static Factory<AnalyticsTracker> create(Provider<Context> aContextProvider) {  
    return new AnalyticsTracker_Factory(aContextProvider);
  }
}
