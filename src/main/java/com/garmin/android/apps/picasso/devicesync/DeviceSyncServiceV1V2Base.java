/*
 * Shared binding and query logic for the two oldest service versions. connect binds to the remote
 * sync service by explicit component. Once the binding callback fires, the binder is linked to a
 * death recipient and wrapped as mSyncService, which each query then calls. Binder death or an
 * unexpected disconnect is reported to the listener passed to connect. disconnect unbinds, unlinks
 * and clears mSyncService. Subclasses supply trust, login state and the result bundle.
 */
package com.garmin.android.apps.picasso.devicesync;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.garmin.android.apps.connectmobile.sync.RemoteDeviceSyncService;
import com.garmin.android.apps.picasso.AppLog;
import com.google.common.base.Optional;

public abstract class DeviceSyncServiceV1V2Base implements DeviceSyncServiceIntf {
    protected Context mContext;
    /**
     * Null until onServiceConnected runs, and null again after disconnect. Queries call it without
     * a null check.
     */
    protected RemoteDeviceSyncService mSyncService;
    /**
     * Set by connect; read by both callbacks below.
     */
    protected ConnectionDiedListener mConnectionDiedListener;


    private final IBinder.DeathRecipient mDeathRecipient = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            AppLog.i(AppLog.T.SYNC, "Service died.");
            // In DeviceSyncServiceConnection this listener replaces the service with the
            // do-nothing one.
            mConnectionDiedListener.onDisconnected();
        }
    };

    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder serviceBinder) {
            AppLog.i(AppLog.T.SYNC, "Connected to the service.");
            try {
                // If linking fails, the error is logged and the interface is still stored, so
                // queries work but death is not reported through this path.
                serviceBinder.linkToDeath(mDeathRecipient, 0);
            } catch (RemoteException e) {
                AppLog.e(AppLog.T.SYNC, "Failed to bind a death recipient.", e);
            }
            // Assigned last, so the guard in connect sees a connection only after linking has been
            // attempted.
            mSyncService = RemoteDeviceSyncService.Stub.asInterface(serviceBinder);
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            // Handled the same way as binder death, so both paths leave the caller on the
            // do-nothing service.
            mConnectionDiedListener.onDisconnected();
        }
    };

    DeviceSyncServiceV1V2Base(Context context) {
        mContext = context;
    }

    @Override
    public boolean isSameUser(long userId) {
        try {
            // A RemoteException becomes false, the same answer as "not the same user".
            return mSyncService.isTheSameUser(userId);
        } catch (RemoteException e) {
            return false;
        }
    }

    @Override
    public boolean requestDeviceSync(long deviceUnitId) {
        try {
            // A RemoteException becomes false, the same answer as a refused request.
            return mSyncService.requestDeviceSync(deviceUnitId, Integer.MAX_VALUE,
                    "ALWAYS_SHOW_PROGRESS");
        } catch (RemoteException e) {
            return false;
        }
    }

    @Override
    public boolean isDeviceSyncInProgress(long deviceUnitId) throws RemoteException {
        // Unlike the two methods above, a RemoteException propagates to the caller here.
        return mSyncService.isDeviceSyncInProgress(deviceUnitId);
    }

    /**
     * Checks if the last device sync is successful.
     *
     * @param deviceUnitId The unit ID of the device to be synced - must have been provided to requestDeviceSync() first.
     *
     * @return true if the most recent sync is successful
     * @throws RemoteException
     */
    @Override
    public boolean isSyncSuccessful(long deviceUnitId) throws RemoteException {

        // Reads only bundle keys, so it works with either subclass's bundle.
        Bundle resultBundle = getDeviceSyncResultBundle(deviceUnitId);

        // in case of any connect iq install/update error, we should return false
        boolean isSuccessfulInstallation = !resultBundle.containsKey(DeviceSyncServiceIntf.KEY_CIQ_INSTALL_STATUS_CODE);
        // A missing key counts as failure. Any CIQ install key, whatever its value, also means
        // failure: for example, {successful=true, CIQ code present} gives false.
        boolean isSyncSuccessful =  resultBundle.containsKey(DeviceSyncServiceIntf.KEY_SYNC_SUCCESSFUL)
                ? resultBundle.getBoolean(DeviceSyncServiceIntf.KEY_SYNC_SUCCESSFUL)
                : false;

        if (isSuccessfulInstallation && isSyncSuccessful) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int getDeviceSyncTransferProgress(long deviceUnitId) throws RemoteException {
        // The cast narrows the remote progress value to an int.
        return (int) mSyncService.getDeviceSyncTransferProgress(deviceUnitId).getTotalProgressByFileSize();
    }

    @Override
    public void connect(ConnectionDiedListener connectionDiedListener) {
        // This guard relies on mSyncService, which is set only once binding completes and is
        // cleared again in disconnect().
        if (mSyncService != null) {
            return; // already connected, there is nothing to do
        }

        // Stored before binding because the callbacks can fire as soon as bindService returns.
        mConnectionDiedListener = connectionDiedListener;

        Intent bindIntent = new Intent();
        // The explicit component targets one named service in one package.
        bindIntent.setComponent(new ComponentName("com.garmin.android.apps.connectmobile",
                "com.garmin.android.apps.connectmobile.sync.DeviceSyncService"));

        boolean didBind;
        try {
            // BIND_AUTO_CREATE lets the remote service start if it is not running. A true return
            // only means the request was accepted; the connection arrives later through
            // onServiceConnected.
            didBind = mContext.bindService(bindIntent, mServiceConnection, Context.BIND_AUTO_CREATE);
        } catch (SecurityException e) {
            // The exception is logged and swallowed. mSyncService stays null, so a later connect
            // call tries again.
            AppLog.e(AppLog.T.SYNC, "Service binding fails: GCM version does not support external sync.");
            return;
        }
        // A false result is only logged. mSyncService stays null here as well.
        if (!didBind) {
            AppLog.i(AppLog.T.SYNC, "Service binding fails.");
        }
    }

    @Override
    public void disconnect() {
        try {
            // unbindService throws IllegalArgumentException when this connection is not bound.
            // Catching it lets disconnect run even when no connect succeeded.
            mContext.unbindService(mServiceConnection);
        } catch (IllegalArgumentException e) {
            AppLog.i(AppLog.T.SYNC, "Service not bind.");
        }
        if (mSyncService != null) {
            // Unlinking before the reference is dropped stops a later death from being reported
            // for a connection already closed.
            mSyncService.asBinder().unlinkToDeath(mDeathRecipient, 0);
            mSyncService = null;
        }
    }

    /**
     * Re-declared abstract so each version subclass must supply trust, login state and the result
     * bundle itself.
     */
    @Override
    public abstract boolean isTrusted();

    @Override
    public abstract Optional<Boolean> isUserLoggedIn();

    @Override
    public abstract Bundle getDeviceSyncResultBundle(long deviceUnitId) throws RemoteException;
}
