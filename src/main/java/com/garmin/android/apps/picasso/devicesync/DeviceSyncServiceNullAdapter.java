/*
 * Answers every adapter query with a fixed negative or empty value and never calls the service, so
 * it works even when the wrapped service is null.
 */
package com.garmin.android.apps.picasso.devicesync;

import android.os.Bundle;
import android.os.RemoteException;

import com.garmin.android.apps.connectmobile.sync.RemoteDeviceSyncService;
import com.google.common.base.Optional;

/**
 * No-op implementation of the adapter.
 */

public class DeviceSyncServiceNullAdapter extends DeviceSyncServiceAdapter {
    DeviceSyncServiceNullAdapter(RemoteDeviceSyncService aService) {
        super(aService);
    }

    @Override
    public boolean isTrusted() {
        return false;
    }

    @Override
    public Optional<Boolean> isUserLoggedIn() {
        return Optional.absent();
    }

    @Override
    public boolean isSameUser(long aUserProfileId) {
        // Overridden so no remote call is made, even when the factory passed a real service for an
        // unsupported version.
        return false;
    }

    @Override
    public boolean requestDeviceSync(long aDeviceUnitId) {
        return false;
    }

    @Override
    public boolean isDeviceSyncInProgress(long aDeviceUnitId) throws RemoteException {
        return false;
    }

    @Override
    public boolean isSyncSuccessful(long aDeviceUnitId) throws RemoteException {
        return false;
    }

    @Override
    public int getDeviceSyncTransferProgress(long aDeviceUnitId) throws RemoteException {
        return 0;
    }

    @Override
    public Bundle getDeviceSyncResultBundle(long aDeviceUnitId) throws RemoteException {
        // Returns a fresh empty bundle, so callers reading any result key find nothing rather than
        // getting null.
        return new Bundle();
    }
}
