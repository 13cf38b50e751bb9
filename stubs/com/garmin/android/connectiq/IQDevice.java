// Stand-in for the Connect IQ SDK's watch record (see ConnectIQ in this folder).
package com.garmin.android.connectiq;

public class IQDevice {
    public enum IQDeviceStatus { NOT_PAIRED, NOT_CONNECTED, CONNECTED, UNKNOWN }

    private final long mDeviceIdentifier;
    private final String mFriendlyName;
    private IQDeviceStatus mStatus;

    public IQDevice(long deviceIdentifier, String friendlyName, IQDeviceStatus status) {
        mDeviceIdentifier = deviceIdentifier;
        mFriendlyName = friendlyName;
        mStatus = status;
    }

    IQDevice(IQDevice device) {
        this(device.mDeviceIdentifier, device.mFriendlyName, device.mStatus);
    }

    public long getDeviceIdentifier() {
        return mDeviceIdentifier;
    }

    public String getFriendlyName() {
        return mFriendlyName;
    }

    public IQDeviceStatus getStatus() {
        return mStatus;
    }

    public void setStatus(IQDeviceStatus status) {
        mStatus = status;
    }
}
