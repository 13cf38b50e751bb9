/*
 * Produces the EventTrackingService for Dagger by passing the Context from its provider to the
 * module's provideEventTrackingService. Its get method caches nothing, so on its own this class
 * does not keep the Singleton scope; each call creates another service.
 */
package com.garmin.android.apps.picasso.dagger.modules;

import android.content.Context;

import com.garmin.android.apps.picasso.analytics.EventTrackingService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppModule_ProvideEventTrackingServiceFactory implements Factory<EventTrackingService> {
  private final AppModule module;
  private final Provider<Context> contextProvider;
  public AppModule_ProvideEventTrackingServiceFactory(AppModule module, Provider<Context> contextProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
  }
  
  @Override
  public EventTrackingService get() {    
    // A Context is fetched from the provider on every call, before the module method runs.
    EventTrackingService provided = module.provideEventTrackingService(contextProvider.get());
    // The binding is not declared nullable, so the failure shows up here rather than at the
    // consumer.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<EventTrackingService> create(AppModule module, Provider<Context> contextProvider) {  
    return new AppModule_ProvideEventTrackingServiceFactory(module, contextProvider);
  }
}
