/*
 * Assigns the six @Inject fields of Picasso from the providers it is built with. injectMembers
 * calls get() on each provider in turn and stores the results in Picasso's package-private fields,
 * which is why those fields cannot be private. Each static injectM… method does the same for a
 * single field. Providers are held rather than objects, so every injection asks its provider again
 * and takes whatever it returns at that moment.
 */
package com.garmin.android.apps.picasso;

import com.garmin.android.apps.picasso.analytics.EventTrackingService;
import com.garmin.android.apps.picasso.data.server.ServerProviderIntf;
import com.garmin.android.apps.picasso.data.server.ServerSettingIntf;
import com.garmin.android.apps.picasso.datasets.devices.DevicesDataSource;
import com.garmin.android.apps.picasso.network.GarminConnectApiManager;
import com.garmin.android.apps.picasso.resources.loading.ResourceLocator;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Implements dagger.MembersInjector for Picasso; an instance stays tied to the same six providers
 * for its whole life.
 */
public final class Picasso_MembersInjector implements MembersInjector<Picasso> {
  private final Provider<ServerProviderIntf> mServersProvider;
  private final Provider<ServerSettingIntf> mServerSettingProvider;
  private final Provider<GarminConnectApiManager> mConnectApiManagerProvider;
  private final Provider<EventTrackingService> mEventTrackingServiceProvider;
  private final Provider<DevicesDataSource> mDevicesDataSourceProvider;
  private final Provider<ResourceLocator> mResourceLocatorProvider;

  /**
   * Only stores the providers; nothing is resolved until injectMembers or a static inject method
   * runs.
   */
  public Picasso_MembersInjector(
      Provider<ServerProviderIntf> mServersProvider,
      Provider<ServerSettingIntf> mServerSettingProvider,
      Provider<GarminConnectApiManager> mConnectApiManagerProvider,
      Provider<EventTrackingService> mEventTrackingServiceProvider,
      Provider<DevicesDataSource> mDevicesDataSourceProvider,
      Provider<ResourceLocator> mResourceLocatorProvider) {
    this.mServersProvider = mServersProvider;
    this.mServerSettingProvider = mServerSettingProvider;
    this.mConnectApiManagerProvider = mConnectApiManagerProvider;
    this.mEventTrackingServiceProvider = mEventTrackingServiceProvider;
    this.mDevicesDataSourceProvider = mDevicesDataSourceProvider;
    this.mResourceLocatorProvider = mResourceLocatorProvider;
  }

  /**
   * Static factory that just calls the constructor with the same six providers in the same order.
   */
  public static MembersInjector<Picasso> create(
      Provider<ServerProviderIntf> mServersProvider,
      Provider<ServerSettingIntf> mServerSettingProvider,
      Provider<GarminConnectApiManager> mConnectApiManagerProvider,
      Provider<EventTrackingService> mEventTrackingServiceProvider,
      Provider<DevicesDataSource> mDevicesDataSourceProvider,
      Provider<ResourceLocator> mResourceLocatorProvider) {
    return new Picasso_MembersInjector(
        mServersProvider,
        mServerSettingProvider,
        mConnectApiManagerProvider,
        mEventTrackingServiceProvider,
        mDevicesDataSourceProvider,
        mResourceLocatorProvider);
  }

  @Override
  public void injectMembers(Picasso instance) {
    // Fails fast on a null target, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in this order. If a provider's get() throws, the fields above are
    // already set and those below keep their old values.
    instance.mServers = mServersProvider.get();
    instance.mServerSetting = mServerSettingProvider.get();
    instance.mConnectApiManager = mConnectApiManagerProvider.get();
    instance.mEventTrackingService = mEventTrackingServiceProvider.get();
    instance.mDevicesDataSource = mDevicesDataSourceProvider.get();
    instance.mResourceLocator = mResourceLocatorProvider.get();
  }

  /**
   * Sets only mServers and leaves the other five fields untouched; the setters below work the same
   * way for their own field. Unlike injectMembers, they have no explicit null check on instance.
   */
  public static void injectMServers(
      Picasso instance, Provider<ServerProviderIntf> mServersProvider) {
    instance.mServers = mServersProvider.get();
  }

  public static void injectMServerSetting(
      Picasso instance, Provider<ServerSettingIntf> mServerSettingProvider) {
    instance.mServerSetting = mServerSettingProvider.get();
  }

  public static void injectMConnectApiManager(
      Picasso instance, Provider<GarminConnectApiManager> mConnectApiManagerProvider) {
    instance.mConnectApiManager = mConnectApiManagerProvider.get();
  }

  public static void injectMEventTrackingService(
      Picasso instance, Provider<EventTrackingService> mEventTrackingServiceProvider) {
    instance.mEventTrackingService = mEventTrackingServiceProvider.get();
  }

  public static void injectMDevicesDataSource(
      Picasso instance, Provider<DevicesDataSource> mDevicesDataSourceProvider) {
    instance.mDevicesDataSource = mDevicesDataSourceProvider.get();
  }

  public static void injectMResourceLocator(
      Picasso instance, Provider<ResourceLocator> mResourceLocatorProvider) {
    instance.mResourceLocator = mResourceLocatorProvider.get();
  }
}
