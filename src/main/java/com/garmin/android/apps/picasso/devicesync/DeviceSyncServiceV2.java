/*
 * Service variant for the second version. Trust, login state and the full result bundle are all
 * fetched straight from the remote service.
 */
package com.garmin.android.apps.picasso.devicesync;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.common.base.Optional;

import timber.log.Timber;

/**Implementation of sync service for Connect Mobile from version code 1852.
 *
 */
public class DeviceSyncServiceV2 extends DeviceSyncServiceV1V2Base {

    DeviceSyncServiceV2(Context context) {
        super(context);
    }

    @Override
    public boolean isTrusted() {
        try {
            return mSyncService.isTrusted();
        } catch (RemoteException e) {
            // A remote failure is logged and treated as untrusted.
            Timber.w(e);
            return false;
        }
    }

    @Override
    public Optional<Boolean> isUserLoggedIn() {
        try {
            // Wraps the remote answer. On a RemoteException it returns absent, the same answer as
            // an unsupported API.
            return Optional.of(mSyncService.hasUserLoggedin());
        } catch (RemoteException e) {
            Timber.w(e);
            return Optional.absent();
        }
    }

    @Override
    public Bundle getDeviceSyncResultBundle(long deviceUnitId) throws RemoteException {
        // Returned without translation, so the key set depends on the remote side. RemoteException
        // propagates here.
        return mSyncService.getDeviceSyncResultBundle(deviceUnitId);
    }
}
