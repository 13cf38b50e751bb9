/*
 * Holds the device identity fields (MAC address, unit id and friendly name) that DeviceSyncResult
 * and DeviceSyncTransferProgress inherit and write first into their parcels. Unset fields stay
 * null, or INVALID_VALUE (-1) for the unit id.
 */
package com.garmin.android.apps.connectmobile.sync;

public class DeviceSyncResponse {
    public final static int INVALID_VALUE = -1;

    private String macAddress = null;
    private long unitId = INVALID_VALUE;
    private String bluetoothFriendlyName = null;

    public String getMacAddress() {
        return macAddress;
    }
    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }
    public long getUnitId() {
        return unitId;
    }
    public void setUnitId(long unitId) {
        this.unitId = unitId;
    }

    public String getBluetoothFriendlyName() {
        return bluetoothFriendlyName;
    }

    public void setBluetoothFriendlyName(String bluetoothFriendlyName) {
        this.bluetoothFriendlyName = bluetoothFriendlyName;
    }

}
