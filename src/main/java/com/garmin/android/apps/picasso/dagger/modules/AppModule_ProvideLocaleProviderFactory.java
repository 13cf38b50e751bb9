/*
 * Resolves LocaleProvider by taking a SystemLocaleProvider from its provider and passing it
 * through the module's provideLocaleProvider. That method returns the same object, so the
 * interface is met by the concrete class with no wrapper. The factory holds no cached result.
 */
package com.garmin.android.apps.picasso.dagger.modules;

import com.garmin.android.apps.picasso.datasets.LocaleProvider;
import com.garmin.android.apps.picasso.datasets.SystemLocaleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppModule_ProvideLocaleProviderFactory implements Factory<LocaleProvider> {
  private final AppModule module;
  private final Provider<SystemLocaleProvider> systemLocaleProvider;
  public AppModule_ProvideLocaleProviderFactory(AppModule module, Provider<SystemLocaleProvider> systemLocaleProvider) {  
    this.module = module;
    this.systemLocaleProvider = systemLocaleProvider;
  }
  
  @Override
  public LocaleProvider get() {    
    // Whether the SystemLocaleProvider is new or shared depends on its provider; this call adds no
    // caching of its own.
    LocaleProvider provided = module.provideLocaleProvider(systemLocaleProvider.get());
    // The binding is not declared nullable, so a null is turned into an exception here.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<LocaleProvider> create(AppModule module, Provider<SystemLocaleProvider> systemLocaleProvider) {  
    return new AppModule_ProvideLocaleProviderFactory(module, systemLocaleProvider);
  }
}
