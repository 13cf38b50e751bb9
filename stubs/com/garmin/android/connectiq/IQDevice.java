// Stand-in for the Connect IQ SDK's watch record (see ConnectIQ in this folder).
package com.garmin.android.connectiq;

public class IQDevice {
    public enum IQDeviceStatus { NOT_PAIRED, NOT_CONNECTED, CONNECTED }

    private final long mDeviceIdentifier;
    private IQDeviceStatus mStatus;

    public IQDevice(long deviceIdentifier, IQDeviceStatus status) {
        mDeviceIdentifier = deviceIdentifier;
        mStatus = status;
    }

    IQDevice(IQDevice device) {
        this(device.mDeviceIdentifier, device.mStatus);
    }

    public long getDeviceIdentifier() {
        return mDeviceIdentifier;
    }

    public IQDeviceStatus getStatus() {
        return mStatus;
    }

    public void setStatus(IQDeviceStatus status) {
        mStatus = status;
    }
}
