/*
 * Builds the result bundle for older Connect service versions by reading the service's structured
 * sync result and copying its fields into the keys declared by the base class. isTrusted returns
 * true unconditionally. Login state is always reported as unknown.
 */
package com.garmin.android.apps.picasso.devicesync;

import android.os.Bundle;
import android.os.RemoteException;

import com.garmin.android.apps.connectmobile.sync.DeviceSyncResult;
import com.garmin.android.apps.connectmobile.sync.RemoteDeviceSyncService;
import com.google.common.base.Optional;

/**
 * Adapter implementation for Garmin Connect version codes from 1750 up to but not
 * including 1852.
 */

public class DeviceSyncServiceV1Adapter extends DeviceSyncServiceAdapter {
    DeviceSyncServiceV1Adapter(RemoteDeviceSyncService aService) {
        super(aService);
    }

    @Override
    public boolean isTrusted() {
        return true;
    }

    @Override
    public Optional<Boolean> isUserLoggedIn() {
        return Optional.absent();
    }

    @Override
    public Bundle getDeviceSyncResultBundle(long aDeviceUnitId) throws RemoteException {
        Bundle theBundle = new Bundle();
        DeviceSyncResult theSyncResult = mSyncService.getDeviceSyncResult(aDeviceUnitId);
        // A null result is written as unsuccessful, but no failure keys follow, so callers see a
        // failure with no code or message.
        theBundle.putBoolean(KEY_SYNC_SUCCESSFUL, theSyncResult != null && theSyncResult.isSuccessful());

        // Failure keys are added only for a result that exists and failed. The Connect IQ key is
        // never written here, so the base-class check on it never turns a success into a failure.
        if (theSyncResult != null && !theSyncResult.isSuccessful()) {
            theBundle.putInt(KEY_FAILURE_CODE,theSyncResult.getFailureCode());
            theBundle.putInt(KEY_OVERAL_FAILURE_CODE,theSyncResult.getFailureCode()); // the regular failure code stands in for the overall failure code
            // Both message keys take the value of the overall failure code.
            theBundle.putString(KEY_FAILURE_MESSAGE,theSyncResult.getOverallFailureCode().getValue());
            theBundle.putString(KEY_OVERAL_FAILURE_MESSAGE,theSyncResult.getOverallFailureCode().getValue());
        }
        return theBundle;
    }
}
