/*
 * Immutable event carrying a device's id and whether that device was connected when the event was
 * created.
 */
package com.garmin.android.apps.picasso.eventbus;

public class DeviceStatusChangeEvent {

  private final long mDeviceId;
  private final boolean mConnected;

  public DeviceStatusChangeEvent(long deviceId, boolean connected) {
    mDeviceId = deviceId;
    mConnected = connected;
  }

  public long getDeviceId() {
    return mDeviceId;
  }

  public boolean isConnected() {
    return mConnected;
  }
}
