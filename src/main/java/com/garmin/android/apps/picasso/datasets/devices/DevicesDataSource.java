package com.garmin.android.apps.picasso.datasets.devices;

import com.garmin.android.apps.picasso.model.DeviceIntf;

import rx.Observable;

/**
 * Source of device descriptions, delivered as Observables of DeviceIntf.
 */
public interface DevicesDataSource {
    /**
     * Gets all devices
     */
    Observable<DeviceIntf> getDevices();

    /**
     * Gets a device by id
     * @param deviceId the id of the device
     */
    Observable<DeviceIntf> getDeviceById(String deviceId);
}
