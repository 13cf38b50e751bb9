/*
 * A Dagger factory that assembles the user-devices presenter by reading six providers (context,
 * connect prefs, devices data source, interactor, firmware checker and IQ device manager) and
 * passing their values to the module's providePresenter. The module contributes its stored key as
 * the device id. Each get reads every provider again and builds a new presenter through the
 * module; sharing one presenter per activity depends on the scope wrapped around this factory.
 */
package com.garmin.android.apps.picasso.ui.userdevices;

import android.content.Context;

import com.garmin.android.apps.picasso.ciq.IqDeviceConnectionManager;
import com.garmin.android.apps.picasso.data.prefs.GarminConnectPrefs;
import com.garmin.android.apps.picasso.datasets.devices.DevicesDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserDevicesPresenterModule_ProvidePresenterFactory
    implements Factory<UserDevicesContract.Presenter> {
  private final UserDevicesPresenterModule module;
  private final Provider<Context> contextProvider;
  private final Provider<GarminConnectPrefs> connectPrefsProvider;
  private final Provider<DevicesDataSource> devicesDataSourceProvider;
  private final Provider<RequestUserDeviceInteractor> interactorProvider;
  private final Provider<DeviceFirmwareChecker> firmwareCheckerProvider;
  /**
   * This provider may yield null, which providePresenter accepts; only the presenter result is
   * null-checked.
   */
  private final Provider<IqDeviceConnectionManager> deviceManagerProvider;

  public UserDevicesPresenterModule_ProvidePresenterFactory(
      UserDevicesPresenterModule module,
      Provider<Context> contextProvider,
      Provider<GarminConnectPrefs> connectPrefsProvider,
      Provider<DevicesDataSource> devicesDataSourceProvider,
      Provider<RequestUserDeviceInteractor> interactorProvider,
      Provider<DeviceFirmwareChecker> firmwareCheckerProvider,
      Provider<IqDeviceConnectionManager> deviceManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.connectPrefsProvider = connectPrefsProvider;
    this.devicesDataSourceProvider = devicesDataSourceProvider;
    this.interactorProvider = interactorProvider;
    this.firmwareCheckerProvider = firmwareCheckerProvider;
    this.deviceManagerProvider = deviceManagerProvider;
  }

  @Override
  public UserDevicesContract.Presenter get() {
    // The arguments must stay in providePresenter's parameter order, because the context, data
    // source and interactor positions are not interchangeable in that signature. A null presenter
    // raises a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.providePresenter(
            contextProvider.get(),
            connectPrefsProvider.get(),
            devicesDataSourceProvider.get(),
            interactorProvider.get(),
            firmwareCheckerProvider.get(),
            deviceManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * A static entry point that is equivalent to the constructor, taking the module and the six
   * providers in the same order.
   */
  public static Factory<UserDevicesContract.Presenter> create(
      UserDevicesPresenterModule module,
      Provider<Context> contextProvider,
      Provider<GarminConnectPrefs> connectPrefsProvider,
      Provider<DevicesDataSource> devicesDataSourceProvider,
      Provider<RequestUserDeviceInteractor> interactorProvider,
      Provider<DeviceFirmwareChecker> firmwareCheckerProvider,
      Provider<IqDeviceConnectionManager> deviceManagerProvider) {
    return new UserDevicesPresenterModule_ProvidePresenterFactory(
        module,
        contextProvider,
        connectPrefsProvider,
        devicesDataSourceProvider,
        interactorProvider,
        firmwareCheckerProvider,
        deviceManagerProvider);
  }
}
