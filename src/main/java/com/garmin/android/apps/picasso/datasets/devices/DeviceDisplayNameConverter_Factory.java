/*
 * Dagger factory that builds a DeviceDisplayNameConverter from a LocaleProvider supplied by its
 * Provider.
 */
package com.garmin.android.apps.picasso.datasets.devices;

import com.garmin.android.apps.picasso.datasets.LocaleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceDisplayNameConverter_Factory implements Factory<DeviceDisplayNameConverter> {
  private final Provider<LocaleProvider> aLocaleProvider;

  public DeviceDisplayNameConverter_Factory(Provider<LocaleProvider> aLocaleProvider) {  
    // The assert runs only when assertions are enabled.
    assert aLocaleProvider != null;
    this.aLocaleProvider = aLocaleProvider;
  }

  /**
   * Each call asks the provider for a LocaleProvider and constructs a new converter. This class
   * caches nothing.
   */
  @Override
  public DeviceDisplayNameConverter get() {  
    return new DeviceDisplayNameConverter(aLocaleProvider.get());
  }

  public static Factory<DeviceDisplayNameConverter> create(Provider<LocaleProvider> aLocaleProvider) {  
    return new DeviceDisplayNameConverter_Factory(aLocaleProvider);
  }
}
