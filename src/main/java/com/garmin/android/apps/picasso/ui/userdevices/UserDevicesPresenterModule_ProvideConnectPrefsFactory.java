/*
 * A Dagger factory that produces the connect prefs by calling the module's provideConnectPrefs
 * with a context fetched from its provider on each get. The factory itself applies no caching;
 * reuse comes from whatever scope wraps it.
 */
package com.garmin.android.apps.picasso.ui.userdevices;

import android.content.Context;

import com.garmin.android.apps.picasso.data.prefs.GarminConnectPrefs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserDevicesPresenterModule_ProvideConnectPrefsFactory implements Factory<GarminConnectPrefs> {
  private final UserDevicesPresenterModule module;
  private final Provider<Context> contextProvider;

  public UserDevicesPresenterModule_ProvideConnectPrefsFactory(
      UserDevicesPresenterModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public GarminConnectPrefs get() {
    // Throws a NullPointerException with this message if the module returns null, because the
    // provides method is not marked nullable.
    return Preconditions.checkNotNull(
        module.provideConnectPrefs(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * A static entry point that is equivalent to the constructor.
   */
  public static Factory<GarminConnectPrefs> create(
      UserDevicesPresenterModule module, Provider<Context> contextProvider) {
    return new UserDevicesPresenterModule_ProvideConnectPrefsFactory(module, contextProvider);
  }
}
