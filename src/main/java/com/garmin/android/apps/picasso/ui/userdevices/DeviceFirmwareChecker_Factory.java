/*
 * Supplies a DeviceFirmwareChecker by asking the paths provider for a value on each get call, so
 * every call yields a new checker with its own in-memory set of checked ids.
 */
package com.garmin.android.apps.picasso.ui.userdevices;

import com.garmin.android.apps.picasso.paths.Paths;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceFirmwareChecker_Factory implements Factory<DeviceFirmwareChecker> {
  private final Provider<Paths> aPathsProvider;

  public DeviceFirmwareChecker_Factory(Provider<Paths> aPathsProvider) {  
    this.aPathsProvider = aPathsProvider;
  }

  @Override
  public DeviceFirmwareChecker get() {  
    return new DeviceFirmwareChecker(aPathsProvider.get());
  }

  public static Factory<DeviceFirmwareChecker> create(Provider<Paths> aPathsProvider) {  
    return new DeviceFirmwareChecker_Factory(aPathsProvider);
  }
}
