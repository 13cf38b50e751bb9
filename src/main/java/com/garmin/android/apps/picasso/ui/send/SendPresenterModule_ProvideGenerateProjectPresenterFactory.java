/*
 * Creates the generate-project presenter by drawing one value from each of five providers and
 * passing them to the module method. That method adds the module's stored project and device ids.
 * Each get() call repeats all five lookups, so the providers decide whether collaborators are
 * shared between calls. A null presenter from the module makes get() throw.
 */
package com.garmin.android.apps.picasso.ui.send;

import com.garmin.android.apps.picasso.analytics.EventTrackingService;
import com.garmin.android.apps.picasso.ciq.IqDeviceConnectionManager;
import com.garmin.android.apps.picasso.devicesync.DeviceSyncServiceConnection;
import com.garmin.android.apps.picasso.domain.projects.ProjectLoaderIntf;
import com.garmin.android.apps.picasso.network.GarminConnectApiManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SendPresenterModule_ProvideGenerateProjectPresenterFactory implements Factory<GenerateProjectContract.Presenter> {
  private final SendPresenterModule module;
  private final Provider<ProjectLoaderIntf> aProjectLoaderProvider;
  private final Provider<GarminConnectApiManager> aConnectApiManagerProvider;
  private final Provider<IqDeviceConnectionManager> aIqDeviceManagerProvider;
  private final Provider<EventTrackingService> eventTrackingServiceProvider;
  private final Provider<DeviceSyncServiceConnection> aDeviceSyncConnectionProvider;

  public SendPresenterModule_ProvideGenerateProjectPresenterFactory(SendPresenterModule module, Provider<ProjectLoaderIntf> aProjectLoaderProvider, Provider<GarminConnectApiManager> aConnectApiManagerProvider, Provider<IqDeviceConnectionManager> aIqDeviceManagerProvider, Provider<EventTrackingService> eventTrackingServiceProvider, Provider<DeviceSyncServiceConnection> aDeviceSyncConnectionProvider) {
    this.module = module;
    this.aProjectLoaderProvider = aProjectLoaderProvider;
    this.aConnectApiManagerProvider = aConnectApiManagerProvider;
    this.aIqDeviceManagerProvider = aIqDeviceManagerProvider;
    this.eventTrackingServiceProvider = eventTrackingServiceProvider;
    this.aDeviceSyncConnectionProvider = aDeviceSyncConnectionProvider;
  }

  @Override
  public GenerateProjectContract.Presenter get() {
    // Providers are called in the module method's parameter order: loader, API manager, device
    // manager, tracking service, connection. Any work their creation triggers happens in that
    // order too.
    return Preconditions.checkNotNull(module.provideGenerateProjectPresenter(aProjectLoaderProvider.get(), aConnectApiManagerProvider.get(), aIqDeviceManagerProvider.get(), eventTrackingServiceProvider.get(), aDeviceSyncConnectionProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creator that only wraps the constructor; the provider arguments are taken in the same
   * order as the constructor's.
   */
  public static Factory<GenerateProjectContract.Presenter> create(SendPresenterModule module, Provider<ProjectLoaderIntf> aProjectLoaderProvider, Provider<GarminConnectApiManager> aConnectApiManagerProvider, Provider<IqDeviceConnectionManager> aIqDeviceManagerProvider, Provider<EventTrackingService> eventTrackingServiceProvider, Provider<DeviceSyncServiceConnection> aDeviceSyncConnectionProvider) {
    return new SendPresenterModule_ProvideGenerateProjectPresenterFactory(module, aProjectLoaderProvider, aConnectApiManagerProvider, aIqDeviceManagerProvider, eventTrackingServiceProvider, aDeviceSyncConnectionProvider);
  }
}
