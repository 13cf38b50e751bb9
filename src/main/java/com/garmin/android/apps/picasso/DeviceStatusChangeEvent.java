package com.garmin.android.apps.picasso;

/**
 * Notification that indicates a device has either been disconnected or connected
 */
public class DeviceStatusChangeEvent {
	/**
	 * Fields are final, so every receiver of one event sees the same id and status.
	 */
	private final long mDeviceId;
	private final boolean mConnected;

	/**
	 * Constructor
	 *
	 * @param aDeviceId id of the device status has changed for
	 * @param aConnected <code>true</code> if the device has connected, <code>false</code> on disconnected
	 */
	public DeviceStatusChangeEvent(long aDeviceId, boolean aConnected) {
		mDeviceId = aDeviceId;
		mConnected = aConnected;
	}

	/**
	 * Gets the id of the device status has changed for
	 *
	 * @return the id of the device status has changed for
	 */
	public long getDeviceId() {
		return mDeviceId;
	}

	/**
	 * Get the connection status
	 *
	 * @return <code>true</code> if the device is now connected, <code>false</code> if the device has disconnected
	 */
	public boolean isConnected() {
		return mConnected;
	}
}
