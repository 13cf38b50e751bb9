/*
 * Produces the sync service connection by reading a Context from its provider and handing it to
 * the module's provider method on every get() call. If the module returns null, get() throws
 * instead of passing null on.
 */
package com.garmin.android.apps.picasso.ui.send;

import android.content.Context;

import com.garmin.android.apps.picasso.devicesync.DeviceSyncServiceConnection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SendPresenterModule_ProvideDeviceSyncServiceConnectionFactory implements Factory<DeviceSyncServiceConnection> {
  private final SendPresenterModule module;
  private final Provider<Context> aContextProvider;

  public SendPresenterModule_ProvideDeviceSyncServiceConnectionFactory(SendPresenterModule module, Provider<Context> aContextProvider) {
    this.module = module;
    this.aContextProvider = aContextProvider;
  }

  @Override
  public DeviceSyncServiceConnection get() {
    return Preconditions.checkNotNull(module.provideDeviceSyncServiceConnection(aContextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creator that only wraps the constructor, taking the module instance and the context
   * provider.
   */
  public static Factory<DeviceSyncServiceConnection> create(SendPresenterModule module, Provider<Context> aContextProvider) {
    return new SendPresenterModule_ProvideDeviceSyncServiceConnectionFactory(module, aContextProvider);
  }
}
