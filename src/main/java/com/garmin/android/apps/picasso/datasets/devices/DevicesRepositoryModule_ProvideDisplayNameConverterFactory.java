/*
 * Dagger factory that obtains a DeviceDisplayNameConverter from the provideDisplayNameConverter
 * method of DevicesRepositoryModule, passing it a LocaleProvider from the supplied Provider.
 */
package com.garmin.android.apps.picasso.datasets.devices;

import com.garmin.android.apps.picasso.datasets.LocaleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DevicesRepositoryModule_ProvideDisplayNameConverterFactory implements Factory<DeviceDisplayNameConverter> {
  private final DevicesRepositoryModule module;
  private final Provider<LocaleProvider> aProvider;

  public DevicesRepositoryModule_ProvideDisplayNameConverterFactory(DevicesRepositoryModule module, Provider<LocaleProvider> aProvider) {  
    assert module != null;
    this.module = module;
    assert aProvider != null;
    this.aProvider = aProvider;
  }

  @Override
  public DeviceDisplayNameConverter get() {  
    DeviceDisplayNameConverter result = module.provideDisplayNameConverter(aProvider.get());
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<DeviceDisplayNameConverter> create(DevicesRepositoryModule module, Provider<LocaleProvider> aProvider) {  
    return new DevicesRepositoryModule_ProvideDisplayNameConverterFactory(module, aProvider);
  }
}
