/*
 * Do-nothing sync service: connect and disconnect are empty, and every query returns a negative or
 * empty answer without contacting any remote process.
 */
package com.garmin.android.apps.picasso.devicesync;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.common.base.Optional;

/**
 * Implementation of sync service that does nothing.
 */
public class DeviceSyncServiceFake implements DeviceSyncServiceIntf {

    @Override
    public void connect(ConnectionDiedListener connectionDiedListener) {
    }

    @Override
    public void disconnect() {
    }

    @Override
    public Optional<Boolean> isUserLoggedIn() {
        // Absent, the same answer an implementation gives when it cannot report login state.
        return Optional.absent();
    }

    @Override
    public boolean isTrusted() {
        return false;
    }

    @Override
    public boolean isSameUser(long userId) {
        return false;
    }

    @Override
    public boolean requestDeviceSync(long deviceUnitId) {
        return false;
    }

    @Override
    public boolean isDeviceSyncInProgress(long deviceUnitId) throws RemoteException {
        return false;
    }

    @Override
    public boolean isSyncSuccessful(long deviceUnitId) throws RemoteException {
        return false;
    }

    @Override
    public int getDeviceSyncTransferProgress(long deviceUnitId) throws RemoteException {
        // Progress is always reported as zero.
        return 0;
    }

    @Override
    public Bundle getDeviceSyncResultBundle(long deviceUnitId) throws RemoteException {
        // A new empty Bundle holds none of the result keys, so Bundle.getBoolean for
        // KEY_SYNC_SUCCESSFUL returns its default, false.
        return new Bundle();
    }
}
