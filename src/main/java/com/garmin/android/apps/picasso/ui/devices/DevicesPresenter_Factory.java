/*
 * Provides a DevicesPresenter built directly from its constructor. Each get() fetches the data
 * source from its provider and returns a new presenter without caching; create() wraps the
 * constructor.
 */
package com.garmin.android.apps.picasso.ui.devices;

import com.garmin.android.apps.picasso.datasets.devices.DevicesDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DevicesPresenter_Factory implements Factory<DevicesPresenter> {
  private final Provider<DevicesDataSource> devicesDataSourceProvider;

  public DevicesPresenter_Factory(Provider<DevicesDataSource> devicesDataSourceProvider) {
    this.devicesDataSourceProvider = devicesDataSourceProvider;
  }

  @Override
  public DevicesPresenter get() {
    return new DevicesPresenter(devicesDataSourceProvider.get());
  }

  public static Factory<DevicesPresenter> create(Provider<DevicesDataSource> devicesDataSourceProvider) {
    return new DevicesPresenter_Factory(devicesDataSourceProvider);
  }
}
