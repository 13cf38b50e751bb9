/*
 * Service variant for the oldest supported version. It inherits binding and most queries, reports
 * login state as unknown, always claims to be trusted, and builds the result bundle itself from
 * the remote result object.
 */
package com.garmin.android.apps.picasso.devicesync;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import com.garmin.android.apps.connectmobile.sync.DeviceSyncResult;
import com.google.common.base.Optional;

/**
 * Implementation of sync service for Connect Mobile from version code 1750.
 */
public class DeviceSyncServiceV1 extends DeviceSyncServiceV1V2Base {

    DeviceSyncServiceV1(Context context) {
        super(context);
    }

    @Override
    public Optional<Boolean> isUserLoggedIn() {
        return Optional.absent();
    }

    @Override
    public boolean isTrusted() {
        // Returns true without asking the remote service.
        return true;
    }

    @Override
    public Bundle getDeviceSyncResultBundle(long deviceUnitId) throws RemoteException {
        Bundle resultBundle = new Bundle();
        DeviceSyncResult syncResult = mSyncService.getDeviceSyncResult(deviceUnitId);
        // A null result counts as unsuccessful. In that case only this key is set, to false.
        resultBundle.putBoolean(KEY_SYNC_SUCCESSFUL, syncResult != null && syncResult.isSuccessful());
        if (syncResult != null && !syncResult.isSuccessful()) {
            // The single failure code goes under both code keys. The overall failure code's string
            // value goes under both message keys.
            resultBundle.putInt(KEY_FAILURE_CODE, syncResult.getFailureCode());
            resultBundle.putInt(KEY_OVERAL_FAILURE_CODE, syncResult.getFailureCode());
            resultBundle.putString(KEY_FAILURE_MESSAGE, syncResult.getOverallFailureCode().getValue());
            resultBundle.putString(KEY_OVERAL_FAILURE_MESSAGE, syncResult.getOverallFailureCode().getValue());
        }
        // No CIQ install key is ever added here, so the base class decides success from
        // KEY_SYNC_SUCCESSFUL alone.
        return resultBundle;
    }
}
