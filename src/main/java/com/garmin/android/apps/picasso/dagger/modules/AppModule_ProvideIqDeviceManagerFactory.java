/*
 * Produces the IqDeviceConnectionManager for Dagger by passing the Context from its provider to
 * the module's provideIqDeviceManager. Its get method caches nothing, so on its own this class
 * does not keep the Singleton scope; each call builds another manager.
 */
package com.garmin.android.apps.picasso.dagger.modules;

import android.content.Context;

import com.garmin.android.apps.picasso.ciq.IqDeviceConnectionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppModule_ProvideIqDeviceManagerFactory implements Factory<IqDeviceConnectionManager> {
  private final AppModule module;
  private final Provider<Context> contextProvider;
  public AppModule_ProvideIqDeviceManagerFactory(AppModule module, Provider<Context> contextProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
  }
  
  @Override
  public IqDeviceConnectionManager get() {    
    // The Context is resolved on every call, right before the module method creates the manager.
    IqDeviceConnectionManager provided = module.provideIqDeviceManager(contextProvider.get());
    // The binding is not declared nullable, so a null result is rejected here instead of reaching
    // the consumer.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<IqDeviceConnectionManager> create(AppModule module, Provider<Context> contextProvider) {  
    return new AppModule_ProvideIqDeviceManagerFactory(module, contextProvider);
  }
}
