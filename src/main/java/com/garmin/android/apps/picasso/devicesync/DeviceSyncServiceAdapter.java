/*
 * Wraps a remote device sync service behind one abstract API, so callers don't depend on which
 * service version is installed. Methods that take the same shape across versions are written here
 * as direct calls on the service. isTrusted, isUserLoggedIn and getDeviceSyncResultBundle are left
 * to subclasses. isSyncSuccessful reads the subclass bundle through the KEY_ constants declared
 * here. The service reference is set once in the constructor and shared with every subclass.
 */
package com.garmin.android.apps.picasso.devicesync;

import android.os.Bundle;
import android.os.RemoteException;

import com.garmin.android.apps.connectmobile.sync.DeviceSyncTransferProgress;
import com.garmin.android.apps.connectmobile.sync.RemoteDeviceSyncService;
import com.google.common.base.Optional;

/**
 * Designed to withstand changes to DeviceSyncService. This class holds the currently used inteface
 * of the DeviceSyncService in order to compartmentalize the changes (if any) to just this file
 * and its subclasses.
 */
public abstract class DeviceSyncServiceAdapter {
    /**
     * Bundle keys that subclasses fill from their service's sync result. In this class,
     * isSyncSuccessful reads only the success key and the Connect IQ status-code key.
     */
    public static final String KEY_SYNC_SUCCESSFUL
            = "extra.sync.result.is.successful";
    public static final String KEY_FAILURE_CODE
            = "extra.sync.result.failure.code";
    public static final String KEY_FAILURE_MESSAGE
            = "extra.sync.result.failure.message";
    public static final String KEY_OVERAL_FAILURE_CODE
            = "extra.sync.result.overall.failure.code";
    public static final String KEY_OVERAL_FAILURE_MESSAGE
            = "extra.sync.result.overall.failure.message";
    public static final String KEY_CIQ_INSTALL_STATUS_CODE
            = "extra.sync.result.connect.iq.install.status.code";
    public static final String KEY_CIQ_INSTALL_STATUS_MESSAGE
            = "extra.sync.result.connect.iq.install.status.message";
    public static final String KEY_EXECUTING_WARNING
            = "extra.sync.result.executing.warning";
    public static final String KEY_FINISH_TIME
            = "extra.sync.result.finish.time";
    /**
     * The remote service that every call goes to. It is null when the factory has no service, and
     * in that case the no-op subclass overrides every method that would touch it.
     */
    protected RemoteDeviceSyncService mSyncService;

    DeviceSyncServiceAdapter(RemoteDeviceSyncService aService) {
        mSyncService = aService;
    }

    public abstract boolean isTrusted();
    public abstract Optional<Boolean> isUserLoggedIn();
    /**
     * A RemoteException is swallowed and reported as false, so a failed call looks the same as a
     * different user.
     */
    public boolean isSameUser(long aUserProfileId) {
        try {
            return mSyncService.isTheSameUser(aUserProfileId);
        } catch (RemoteException e) { /* don't care */ }
        return false;
    }

    public boolean requestDeviceSync(long aDeviceUnitId) {
        try {
            // Passes the same fixed extra arguments on every request. A RemoteException yields
            // false, just like a refused request.
            return mSyncService.requestDeviceSync(aDeviceUnitId, Integer.MAX_VALUE, "ALWAYS_SHOW_PROGRESS");
        } catch (RemoteException e) { /* don't care */ }
        return false;
    }

    /**
     * Unlike the two methods above, this one and the rest of the class pass RemoteException on to
     * the caller.
     */
    public boolean isDeviceSyncInProgress(long aDeviceUnitId) throws RemoteException {
        return mSyncService.isDeviceSyncInProgress(aDeviceUnitId);
    }

    /**
     * A bundle with success true plus a Connect IQ status code gives false. A bundle with no
     * success key also gives false.
     */
    public boolean isSyncSuccessful(long aDeviceUnitId) throws RemoteException {

        Bundle theBundle = getDeviceSyncResultBundle(aDeviceUnitId);

        boolean theSyncSuccessful = false;
        if (theBundle.containsKey(KEY_SYNC_SUCCESSFUL)) {
            theSyncSuccessful = theBundle.getBoolean(KEY_SYNC_SUCCESSFUL);
        }

        // Even if syncing was successful, the bundle could contain a Connect IQ install status.
        // If it is present, we consider the sync unsuccessful.
        if (theSyncSuccessful && theBundle.containsKey(KEY_CIQ_INSTALL_STATUS_CODE)) {
            theSyncSuccessful = false;
        }

        return theSyncSuccessful;
    }

    public int getDeviceSyncTransferProgress(long aDeviceUnitId) throws RemoteException {
        DeviceSyncTransferProgress theProgress = mSyncService.getDeviceSyncTransferProgress(aDeviceUnitId);
        // The service's total progress is narrowed to int by a cast.
        return (int) theProgress.getTotalProgressByFileSize();
    }

    /**
     * Each subclass decides how the result bundle is built from its service version.
     */
    public abstract Bundle getDeviceSyncResultBundle(long aDeviceUnitId) throws RemoteException;
}
