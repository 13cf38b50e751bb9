/*
 * Fills the injectable fields of a UserDeviceFragment. The DaggerFragment injector runs first,
 * then the project loader, the Connect API manager and the devices data source are each taken from
 * their own Provider. Providers are held rather than instances, so every injectMembers call asks
 * them again, and whether values are shared depends on how each provider is scoped. Instances are
 * normally obtained through create.
 */
package com.garmin.android.apps.picasso.ui.userdevices;

import com.garmin.android.apps.picasso.datasets.devices.DevicesDataSource;
import com.garmin.android.apps.picasso.network.GarminConnectApiManager;
import com.garmin.android.apps.picasso.projects.ProjectLoader;
import com.garmin.android.apps.picasso.ui.base.DaggerFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserDeviceFragment_MembersInjector implements MembersInjector<UserDeviceFragment> {
  private final MembersInjector<DaggerFragment> supertypeInjector;
  private final Provider<ProjectLoader> mProjectLoaderProvider;
  private final Provider<GarminConnectApiManager> mConnectApiManagerProvider;
  private final Provider<DevicesDataSource> mDevicesDataSourceProvider;

  public UserDeviceFragment_MembersInjector(
      MembersInjector<DaggerFragment> supertypeInjector,
      Provider<ProjectLoader> mProjectLoaderProvider,
      Provider<GarminConnectApiManager> mConnectApiManagerProvider,
      Provider<DevicesDataSource> mDevicesDataSourceProvider) {
    // These asserts only check for null when the JVM runs with assertions enabled; otherwise a
    // null provider fails later in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mProjectLoaderProvider != null;
    this.mProjectLoaderProvider = mProjectLoaderProvider;
    assert mConnectApiManagerProvider != null;
    this.mConnectApiManagerProvider = mConnectApiManagerProvider;
    assert mDevicesDataSourceProvider != null;
    this.mDevicesDataSourceProvider = mDevicesDataSourceProvider;
  }

  @Override
  public void injectMembers(UserDeviceFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are injected first so base-class state is in place before this class's own
    // fields are set.
    supertypeInjector.injectMembers(instance);
    instance.mProjectLoader = mProjectLoaderProvider.get();
    instance.mConnectApiManager = mConnectApiManagerProvider.get();
    instance.mDevicesDataSource = mDevicesDataSourceProvider.get();
  }

  public static MembersInjector<UserDeviceFragment> create(
      MembersInjector<DaggerFragment> supertypeInjector,
      Provider<ProjectLoader> mProjectLoaderProvider,
      Provider<GarminConnectApiManager> mConnectApiManagerProvider,
      Provider<DevicesDataSource> mDevicesDataSourceProvider) {
    return new UserDeviceFragment_MembersInjector(supertypeInjector, mProjectLoaderProvider, mConnectApiManagerProvider, mDevicesDataSourceProvider);
  }
}
