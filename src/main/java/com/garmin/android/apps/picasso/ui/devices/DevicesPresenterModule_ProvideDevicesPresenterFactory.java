/*
 * Provides the devices presenter through the module. Each get() takes the current data source from
 * its provider, asks the module for a presenter and fails with a message if the module returns
 * null. Nothing is cached, so every call builds a new presenter; create() is a static shortcut for
 * the constructor.
 */
package com.garmin.android.apps.picasso.ui.devices;

import com.garmin.android.apps.picasso.datasets.devices.DevicesDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DevicesPresenterModule_ProvideDevicesPresenterFactory
    implements Factory<DevicesContract.Presenter> {
  private final DevicesPresenterModule module;

  private final Provider<DevicesDataSource> devicesDataSourceProvider;

  public DevicesPresenterModule_ProvideDevicesPresenterFactory(
      DevicesPresenterModule module, Provider<DevicesDataSource> devicesDataSourceProvider) {
    this.module = module;
    this.devicesDataSourceProvider = devicesDataSourceProvider;
  }

  @Override
  public DevicesContract.Presenter get() {
    return Preconditions.checkNotNull(
        module.provideDevicesPresenter(devicesDataSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DevicesContract.Presenter> create(
      DevicesPresenterModule module, Provider<DevicesDataSource> devicesDataSourceProvider) {
    return new DevicesPresenterModule_ProvideDevicesPresenterFactory(
        module, devicesDataSourceProvider);
  }
}
