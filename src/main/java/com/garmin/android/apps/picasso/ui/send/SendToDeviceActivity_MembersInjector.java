/*
 * Fills the two injectable fields of a SendToDeviceActivity from providers captured at
 * construction. injectMembers pulls one value from the sync service connection provider and one
 * from the device connection manager provider, then assigns them to the activity. The static
 * inject methods each set a single field from a provider passed in, and they do not check the
 * instance for null.
 */
package com.garmin.android.apps.picasso.ui.send;

import com.garmin.android.apps.picasso.ciq.IqDeviceConnectionManager;
import com.garmin.android.apps.picasso.devicesync.DeviceSyncServiceConnection;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SendToDeviceActivity_MembersInjector implements MembersInjector<SendToDeviceActivity> {
  private final Provider<DeviceSyncServiceConnection> mSyncServiceConnectionProvider;

  private final Provider<IqDeviceConnectionManager> mAutoIqDeviceManagerProvider;

  public SendToDeviceActivity_MembersInjector(
      Provider<DeviceSyncServiceConnection> mSyncServiceConnectionProvider,
      Provider<IqDeviceConnectionManager> mAutoIqDeviceManagerProvider) {
    this.mSyncServiceConnectionProvider = mSyncServiceConnectionProvider;
    this.mAutoIqDeviceManagerProvider = mAutoIqDeviceManagerProvider;
  }

  @Override
  public void injectMembers(SendToDeviceActivity instance) {
    // A null activity is rejected before either provider is asked for a value, so a bad call
    // creates no objects.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() runs on every injection. Whether repeated injections share one object depends only on
    // the provider passed in.
    instance.mSyncServiceConnection = mSyncServiceConnectionProvider.get();
    instance.mAutoIqDeviceManager = mAutoIqDeviceManagerProvider.get();
  }

  public static MembersInjector<SendToDeviceActivity> create(
      Provider<DeviceSyncServiceConnection> mSyncServiceConnectionProvider,
      Provider<IqDeviceConnectionManager> mAutoIqDeviceManagerProvider) {
    return new SendToDeviceActivity_MembersInjector(
        mSyncServiceConnectionProvider, mAutoIqDeviceManagerProvider);
  }

  /**
   * Sets one field without the null check in injectMembers, so a null instance fails when the
   * field is assigned.
   */
  public static void injectMSyncServiceConnection(
      SendToDeviceActivity instance, Provider<DeviceSyncServiceConnection> mSyncServiceConnectionProvider) {
    instance.mSyncServiceConnection = mSyncServiceConnectionProvider.get();
  }

  public static void injectMAutoIqDeviceManager(
      SendToDeviceActivity instance, Provider<IqDeviceConnectionManager> mAutoIqDeviceManagerProvider) {
    instance.mAutoIqDeviceManager = mAutoIqDeviceManagerProvider.get();
  }
}
