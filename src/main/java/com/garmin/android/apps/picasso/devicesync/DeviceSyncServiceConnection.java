package com.garmin.android.apps.picasso.devicesync;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.RemoteException;

import com.garmin.android.apps.picasso.util.PackageUtils;
import com.google.common.base.Optional;

/**
 * Helper class that handles connection to Connect Mobile DeviceSyncService.
 */
public class DeviceSyncServiceConnection {

    /**
     * Set once in the constructor from the package lookup. It does not change if the package is
     * installed or removed later.
     */
    private boolean mConnectAvailable;

    private DeviceSyncServiceFactory mSyncServiceFactory;

    private DeviceSyncServiceIntf mDeviceSyncService;

    /**
     * Swapping in the no-op service makes every later call return its default (false, 0, absent,
     * empty bundle) rather than reach a dead binder. This lasts until connect() runs again.
     */
    private DeviceSyncServiceIntf.ConnectionDiedListener mConnectionDiedListener = new DeviceSyncServiceIntf.ConnectionDiedListener() {
        @Override
        public void onDisconnected() {
            // The current service is no longer valid, create an empty one.
            mDeviceSyncService = mSyncServiceFactory.createEmptyService();
        }
    };

    public DeviceSyncServiceConnection(Context context) {
        // A null result is treated as the package being unavailable. The factory then chooses no
        // version, so connect() also produces the no-op service.
        PackageInfo packageInfo = PackageUtils.getPackageInfo(context, "com.garmin.android.apps.connectmobile");
        mConnectAvailable = packageInfo != null;
        mSyncServiceFactory = new DeviceSyncServiceFactory(context, packageInfo);
        // Starting with the no-op service lets every method be called before connect() without
        // null checks.
        mDeviceSyncService = mSyncServiceFactory.createEmptyService();
    }

    /**
     * Checks the availability of Connect Mobile.
     *
     * @return true if connection to Connect Mobile is possible.
     */
    public boolean isGcmAvaiable() {
        return mConnectAvailable;
    }

    /**
     * Checks if the calling package is a trusted client package to Connect Mobile. If the calling
     * package is not trusted, the service is not accessible to it.
     *
     * @return true if the app package is trusted.
     */
    public boolean isTrusted() {
        return mDeviceSyncService.isTrusted();
    }

    /**
     * Checks if the current user has been logged in successfully to Connect Mobile.
     *
     * @return true if the user is logged in, false if the user is not logged in, or {@link Optional<Boolean>#absent()}
     * if the current version doesn't support this API, or if the user isn't trusted
     */
    public Optional<Boolean> isUserLoggedIn() {
        return mDeviceSyncService.isUserLoggedIn();
    }

    /**
     * Checks if the given app ID correspond to the current user.
     *
     *@param userId the user id in GCM.
     * @return {@code true} if the given ID correspond to the current user.
     *         {@code false} if this check is invalid or the user ID doesn't correspond.
     */
    public boolean isSameUser(long userId) {
        return mDeviceSyncService.isSameUser(userId);
    }

    /**
     * Requests Connect Mobile to start a device sync. When a device sync request is received, GCM
     * will execute a device sync that syncs data from Picasso to the device. This method is
     * asynchronous and returns immediately to the caller.
     *
     * @param deviceUnitId the unitId of the device to sync, acquired from ConnectIQ
     *
     * @return {@code true} if the sync request was received and {@code false} otherwise.
     */
    public boolean requestDeviceSync(long deviceUnitId) {
        return mDeviceSyncService.requestDeviceSync(deviceUnitId);
    }

    /**
     * Checks if device sync is in progress.
     *
     * @param deviceUnitId the unit ID of the device to be synced - must have been provided to
     *                     requestDeviceSync() first.
     * @return true if sync is in progress.
     * @throws RemoteException
     */
    public boolean isDeviceSyncInProgress(long deviceUnitId) throws RemoteException {
        // RemoteException from the adapter passes straight through to the caller. The same applies
        // to the other throwing methods below.
        return mDeviceSyncService.isDeviceSyncInProgress(deviceUnitId);
    }

    /**
     * Checks if the last device sync is successful.
     *
     * @param deviceUnitId the unit ID of the device to be synced - must have been provided to
     *                     requestDeviceSync() first.
     * @return true if the most recent sync is successful
     * @throws RemoteException
     */
    public boolean isSyncSuccessful(long deviceUnitId) throws RemoteException {
        return mDeviceSyncService.isSyncSuccessful(deviceUnitId);
    }

    /**
     * Gets the status of the most recent device sync. This is useful for user to qualify if picasso
     * is fully synced with a garmin device.
     *
     * @param deviceUnitId the unit ID of the device to be synced - must have been provided to
     *                     requestDeviceSync() first.
     * @return the progress of completion.
     * @throws RemoteException
     */
    public int getDeviceSyncTransferProgress(long deviceUnitId) throws RemoteException {
        return mDeviceSyncService.getDeviceSyncTransferProgress(deviceUnitId);
    }

    /**
     * Gets a bundle for a DeviceSyncResult object. The bundle contains the following values
     * (number of values may vary depending on the version of DeviceSyncService).
     *
     * @param deviceUnitId the unit ID of the device to be synced - must have been provided to
     *                     requestDeviceSync() first.
     * @return a bundle with the keys below:
     * DeviceSyncServiceIntf#KEY_SYNC_SUCCESSFUL,
     * DeviceSyncServiceIntf#KEY_FINISH_TIME
     * DeviceSyncServiceIntf#KEY_FAILURE_CODE
     * DeviceSyncServiceIntf#KEY_FAILURE_MESSAGE
     * DeviceSyncServiceIntf#KEY_OVERAL_FAILURE_CODE
     * DeviceSyncServiceIntf#KEY_OVERAL_FAILURE_MESSAGE
     * DeviceSyncServiceIntf#KEY_CIQ_INSTALL_STATUS_CODE
     * DeviceSyncServiceIntf#KEY_CIQ_INSTALL_STATUS_MESSAGE
     * DeviceSyncServiceIntf#KEY_EXECUTING_WARNING
     * DeviceSyncServiceIntf#KEY_APP_FAILURE_MESSAGE_NAME
     * DeviceSyncServiceIntf#KEY_APP_FAILURE_MESSAGE_URL
     * @throws RemoteException
     */
    public Bundle getDeviceSyncResultBundle(long deviceUnitId) throws RemoteException {
        return mDeviceSyncService.getDeviceSyncResultBundle(deviceUnitId);
    }

    public void connect() {
        // Each call creates a new adapter for the detected version and replaces the current one.
        // The replaced adapter is not disconnected here.
        mDeviceSyncService = mSyncServiceFactory.createService();
        mDeviceSyncService.connect(mConnectionDiedListener);
    }

    public void disconnect() {
        // After the connection-died callback has fired, this acts on the no-op service and does
        // nothing.
        mDeviceSyncService.disconnect();
    }
}
