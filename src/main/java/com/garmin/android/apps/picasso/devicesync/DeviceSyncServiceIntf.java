package com.garmin.android.apps.picasso.devicesync;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.common.base.Optional;

/**
 * Interface for GarminConnectForSync service.
 */
public interface DeviceSyncServiceIntf {

    /**
     * Interface to manage errors when the communication with the service.
     */
    public interface ConnectionDiedListener {
        /**
         * Adapters call this when the bound process dies or disconnects. The connection responds
         * by replacing the adapter with the no-op service.
         */
        void onDisconnected();
    }

    /**
     * The key strings must match what the remote service writes, because DeviceSyncServiceV2
     * returns the remote bundle unchanged. Not every key is always present: V1 sets only the
     * success and failure keys, and the no-op service sets none.
     */
    public static final String KEY_SYNC_SUCCESSFUL = "extra.sync.result.is.successful";

    public static final String KEY_FINISH_TIME = "extra.sync.result.finish.time";
    public static final String KEY_FAILURE_CODE = "extra.sync.result.failure.code";
    public static final String KEY_FAILURE_MESSAGE = "extra.sync.result.failure.message";
    /**
     * The constant names say OVERAL but the key strings say "overall". Bundle lookups depend only
     * on the strings.
     */
    public static final String KEY_OVERAL_FAILURE_CODE = "extra.sync.result.overall.failure.code";
    public static final String KEY_OVERAL_FAILURE_MESSAGE = "extra.sync.result.overall.failure.message";
    /**
     * If this key is present at all, DeviceSyncServiceV1V2Base.isSyncSuccessful returns false,
     * whatever its value.
     */
    public static final String KEY_CIQ_INSTALL_STATUS_CODE = "extra.sync.result.connect.iq.install.status.code";
    public static final String KEY_CIQ_INSTALL_STATUS_MESSAGE = "extra.sync.result.connect.iq.install.status.message";

    public static final String KEY_EXECUTING_WARNING = "extra.sync.result.executing.warning";
    public static final String KEY_APP_FAILURE_MESSAGE_NAME = "extra.sync.result.failed.app.message.name";
    public static final String KEY_APP_FAILURE_MESSAGE_URL = "extra.sync.result.failed.app.message.url";

    /**
     * Connects to the Sync service of Connect Mobile asynchronously.
     *
     * @param connectionDiedListener A listener called when the connection fails.
     */
    void connect(ConnectionDiedListener connectionDiedListener);

    /**
     * Disconnects the sync service.
     */
    void disconnect();

    /**
     * Checks if the current user has been logged in successfully to Connect Mobile.
     *
     * @return true if the user is logged in, false if the user is not logged in, or {@link Optional<Boolean>#absent()}
     * if the current version doesn't support this API, or if the user isn't trusted
     */
    Optional<Boolean> isUserLoggedIn();

    /**
     * Checks if the calling package is a trusted client package to Connect Mobile. If the calling
     * package is not trusted, the service is not accessible to it.
     *
     * @return true if the app package is trusted.
     */
    boolean isTrusted();

    /**
     * Checks if the given app ID correspond to the current user.
     * @param userId the user id in GCM.
     *
     * @return {@code true} if the given ID correspond to the current user.
     *         {@code false} if this check is invalid or the user ID doesn't correspond.
     */
    boolean isSameUser(long userId);

    /**
     * Requests Connect Mobile to start a device sync. When a device sync request is received, GCM
     * will execute a device sync that syncs data from Picasso to the device. This method is
     * asynchronous and returns immediately to the caller.
     *
     * @param deviceUnitId the unitId of the device to sync, acquired from ConnectIQ
     *
     * @return {@code true} if the sync request was received and {@code false} otherwise.
     */
    boolean requestDeviceSync(long deviceUnitId);

    /**
     * Checks if device sync is in progress.
     *
     * @param deviceUnitId the unit ID of the device to be synced - must have been provided to
     *                     requestDeviceSync() first.
     * @return true if sync is in progress.
     * @throws RemoteException
     */
    boolean isDeviceSyncInProgress(long deviceUnitId) throws RemoteException;

    /**
     * Checks if the last device sync is successful.
     *
     * @param deviceUnitId the unit ID of the device to be synced - must have been provided to
     *                     requestDeviceSync() first.
     * @return true if the most recent sync is successful
     * @throws RemoteException
     */
    boolean isSyncSuccessful(long deviceUnitId) throws RemoteException;

    /**
     * Gets the status of the most recent device sync. This is useful for user to qualify if picasso
     * is fully synced with a garmin device.
     *
     * @param deviceUnitId the unit ID of the device to be synced - must have been provided to
     *                     requestDeviceSync() first.
     * @return the progress of completion.
     * @throws RemoteException
     */
    int getDeviceSyncTransferProgress(long deviceUnitId) throws RemoteException;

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
    Bundle getDeviceSyncResultBundle(long deviceUnitId) throws RemoteException;
}
