/*
 * A Dagger factory that builds a DeviceFirmwareChecker by passing the Paths from its provider to
 * the module's provideFirmwareUpdateChecker on each get. Any reuse across calls depends on the
 * scope wrapped around this factory.
 */
package com.garmin.android.apps.picasso.ui.userdevices;

import com.garmin.android.apps.picasso.paths.Paths;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserDevicesPresenterModule_ProvideFirmwareUpdateCheckerFactory
    implements Factory<DeviceFirmwareChecker> {
  private final UserDevicesPresenterModule module;
  private final Provider<Paths> pathsProvider;

  public UserDevicesPresenterModule_ProvideFirmwareUpdateCheckerFactory(
      UserDevicesPresenterModule module, Provider<Paths> pathsProvider) {
    this.module = module;
    this.pathsProvider = pathsProvider;
  }

  @Override
  public DeviceFirmwareChecker get() {
    // A null from the module becomes a NullPointerException carrying this message, because the
    // provides method is not marked nullable.
    return Preconditions.checkNotNull(
        module.provideFirmwareUpdateChecker(pathsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DeviceFirmwareChecker> create(
      UserDevicesPresenterModule module, Provider<Paths> pathsProvider) {
    return new UserDevicesPresenterModule_ProvideFirmwareUpdateCheckerFactory(
        module, pathsProvider);
  }
}
