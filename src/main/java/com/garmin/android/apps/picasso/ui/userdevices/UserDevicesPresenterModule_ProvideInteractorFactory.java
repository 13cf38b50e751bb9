/*
 * A Dagger factory that builds a RequestUserDeviceInteractor by pulling the API manager, prefs and
 * server from its three providers and passing them to the module's provideInteractor. Each get
 * call reads every provider again, so the instances it passes depend on how those providers are
 * scoped.
 */
package com.garmin.android.apps.picasso.ui.userdevices;

import com.garmin.android.apps.picasso.data.prefs.GarminConnectPrefs;
import com.garmin.android.apps.picasso.data.server.ServerIntf;
import com.garmin.android.apps.picasso.network.GarminConnectApiManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserDevicesPresenterModule_ProvideInteractorFactory
    implements Factory<RequestUserDeviceInteractor> {
  private final UserDevicesPresenterModule module;
  private final Provider<GarminConnectApiManager> apiManagerProvider;
  /**
   * Within the activity scope this resolves to the same prefs object that the presenter receives.
   */
  private final Provider<GarminConnectPrefs> prefsProvider;
  private final Provider<ServerIntf> serverProvider;

  public UserDevicesPresenterModule_ProvideInteractorFactory(
      UserDevicesPresenterModule module,
      Provider<GarminConnectApiManager> apiManagerProvider,
      Provider<GarminConnectPrefs> prefsProvider,
      Provider<ServerIntf> serverProvider) {
    this.module = module;
    this.apiManagerProvider = apiManagerProvider;
    this.prefsProvider = prefsProvider;
    this.serverProvider = serverProvider;
  }

  @Override
  public RequestUserDeviceInteractor get() {
    // The providers are read in the same order as provideInteractor's parameters; a null result
    // becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideInteractor(
            apiManagerProvider.get(), prefsProvider.get(), serverProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * A static entry point that is equivalent to the constructor, taking the providers in the same
   * order.
   */
  public static Factory<RequestUserDeviceInteractor> create(
      UserDevicesPresenterModule module,
      Provider<GarminConnectApiManager> apiManagerProvider,
      Provider<GarminConnectPrefs> prefsProvider,
      Provider<ServerIntf> serverProvider) {
    return new UserDevicesPresenterModule_ProvideInteractorFactory(
        module, apiManagerProvider, prefsProvider, serverProvider);
  }
}
