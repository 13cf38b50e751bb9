/*
 * Dagger factory that builds a DevicesRepository from a DeviceDisplayNameConverter supplied by its
 * Provider.
 */
package com.garmin.android.apps.picasso.datasets.devices;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DevicesRepository_Factory implements Factory<DevicesRepository> {
  private final Provider<DeviceDisplayNameConverter> aNameConverterProvider;

  public DevicesRepository_Factory(Provider<DeviceDisplayNameConverter> aNameConverterProvider) {  
    assert aNameConverterProvider != null;
    this.aNameConverterProvider = aNameConverterProvider;
  }

  /**
   * Each call fetches a converter from the provider and creates a new repository with it. The
   * static create method wraps the provider in a new factory.
   */
  @Override
  public DevicesRepository get() {  
    return new DevicesRepository(aNameConverterProvider.get());
  }

  public static Factory<DevicesRepository> create(Provider<DeviceDisplayNameConverter> aNameConverterProvider) {  
    return new DevicesRepository_Factory(aNameConverterProvider);
  }
}
