/*
 * Delegates to the newer service interface, which itself reports trust, login state and a
 * ready-made result bundle.
 */
package com.garmin.android.apps.picasso.devicesync;

import android.os.Bundle;
import android.os.RemoteException;

import com.garmin.android.apps.connectmobile.sync.RemoteDeviceSyncService;
import com.google.common.base.Optional;

/**
 * Adapter implementation for Garmin Connect version codes 1852 and above.
 */

public class DeviceSyncServiceV2Adapter extends DeviceSyncServiceAdapter {
    DeviceSyncServiceV2Adapter(RemoteDeviceSyncService aService) {
        super(aService);
    }

    @Override
    public boolean isTrusted() {
        // Starts as false, so a RemoteException, after its stack trace is printed, is reported as
        // false.
        boolean theTrustState = false;
        try {
            theTrustState = mSyncService.isTrusted();
        } catch (RemoteException aRemoteException) {
            aRemoteException.printStackTrace();
        }
        return theTrustState;
    }

    @Override
    public Optional<Boolean> isUserLoggedIn() {
        Optional<Boolean> aLoggedInOptional;
        try {
            // A RemoteException gives absent, so callers can tell an unknown login state from a
            // logged-out user.
            aLoggedInOptional = Optional.of(Boolean.valueOf(mSyncService.hasUserLoggedin()));
        } catch (RemoteException e) {
            aLoggedInOptional = Optional.<Boolean>absent();
        }
        return aLoggedInOptional;
    }

    @Override
    public Bundle getDeviceSyncResultBundle(long aDeviceUnitId) throws RemoteException {
        // The service's bundle is returned as is, with no defaults added, and a RemoteException
        // reaches the caller.
        return mSyncService.getDeviceSyncResultBundle(aDeviceUnitId);
    }
}
