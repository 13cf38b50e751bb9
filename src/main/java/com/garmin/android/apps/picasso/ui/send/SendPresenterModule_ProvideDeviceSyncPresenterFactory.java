/*
 * Builds a sync presenter on each get() call by first pulling a service connection from its
 * provider and passing it to the module's provider method. If the module returns null, get()
 * throws instead of handing null on.
 */
package com.garmin.android.apps.picasso.ui.send;

import com.garmin.android.apps.picasso.devicesync.DeviceSyncServiceConnection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SendPresenterModule_ProvideDeviceSyncPresenterFactory implements Factory<DeviceSyncContract.Presenter> {
  private final SendPresenterModule module;
  private final Provider<DeviceSyncServiceConnection> aDeviceSyncConnectionProvider;

  public SendPresenterModule_ProvideDeviceSyncPresenterFactory(SendPresenterModule module, Provider<DeviceSyncServiceConnection> aDeviceSyncConnectionProvider) {
    this.module = module;
    this.aDeviceSyncConnectionProvider = aDeviceSyncConnectionProvider;
  }

  @Override
  public DeviceSyncContract.Presenter get() {
    // Asks the connection provider on every call, so whether the connection is shared depends on
    // that provider's scoping and not on this factory.
    return Preconditions.checkNotNull(module.provideDeviceSyncPresenter(aDeviceSyncConnectionProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DeviceSyncContract.Presenter> create(SendPresenterModule module, Provider<DeviceSyncServiceConnection> aDeviceSyncConnectionProvider) {
    return new SendPresenterModule_ProvideDeviceSyncPresenterFactory(module, aDeviceSyncConnectionProvider);
  }
}
