/*
 * Base type holding the unit id and device name, which both subclasses write first in their
 * parcels.
 */
package com.garmin.android.lib.connectdevicesync;

public class DeviceSyncResponse
{
    /**
     * Stays -1 until setUnitId is called.
     */
    private long unitId = -1;
    private String deviceFullName = null;
    
    public long getUnitId() {
        return this.unitId;
    }

    public void setUnitId(long unitId) {
        this.unitId = unitId;
    }

    public String getDeviceFullName() {
        return deviceFullName;
    }

    public void setDeviceFullName(String deviceFullName) {
        this.deviceFullName = deviceFullName;
    }
}
