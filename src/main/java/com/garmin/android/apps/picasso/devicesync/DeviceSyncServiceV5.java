/*
 * Connects to the remote device-sync service and serves sync requests and status queries for a
 * device unit id, which this version turns into a MAC address before calling the service.
 * queryDeviceById reads the paired-device list from a content provider on each call.
 * requestDeviceSync and the id-based status methods call it first, and answer false, 0 or an empty
 * Bundle when the id is not listed. connect starts an asynchronous bind, onServiceConnected sets
 * mSyncService for the other methods, and death or disconnection goes to the listener passed to
 * connect.
 */
package com.garmin.android.apps.picasso.devicesync;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.garmin.android.apps.picasso.AppLog;
import com.garmin.android.lib.connectdevicesync.RemoteDeviceSyncService;
import com.google.common.base.Optional;

import timber.log.Timber;

public class DeviceSyncServiceV5 implements DeviceSyncServiceIntf {

    /**
     * Column positions in the provider's device rows: the unit id is read from column 0 and the
     * MAC address from column 7.
     */
    private final static int IDX_DEVICE_ID = 0;
    private final static int IDX_MAC_ADDR = 7;
    private final static String PATH_SEGMENT = "devices";
    private final static Uri GCM_CONTENT_URI = Uri.parse("content://com.garmin.android.apps.connectmobile.contentprovider.devices");

    private Context mContext;

    private RemoteDeviceSyncService mSyncService;

    private ConnectionDiedListener mConnectionDiedListener;

    /**
     * Notifies the listener on binder death without clearing mSyncService; only disconnect clears
     * it.
     */
    private final IBinder.DeathRecipient mDeathRecipient = new IBinder.DeathRecipient() {

        @Override
        public void binderDied() {
            AppLog.i(AppLog.T.SYNC, "Service died.");
            mConnectionDiedListener.onDisconnected();
        }

    };

    /**
     * The proxy is stored even if linkToDeath fails, in which case only onServiceDisconnected
     * reports loss of the service.
     */
    private final ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            AppLog.i(AppLog.T.SYNC, "Connected to the service.");
            try {
                binder.linkToDeath(mDeathRecipient, 0);
            } catch (RemoteException e) {
                AppLog.e(AppLog.T.SYNC, "Failed to bind a death recipient.", e);
            }
            mSyncService = RemoteDeviceSyncService.Stub.asInterface(binder);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mConnectionDiedListener.onDisconnected();
        }

    };

    DeviceSyncServiceV5(Context context) {
        mContext = context;
    }

    @Override
    public boolean isTrusted() {
        try {
            return mSyncService.isTrusted();
        } catch (RemoteException e) {
            Timber.w(e);
            return false;
        }
    }

    @Override
    public Optional<Boolean> isUserLoggedIn() {
        try {
            return Optional.of(mSyncService.hasUserLoggedin());
        } catch (RemoteException e) {
            Timber.w(e);
            return Optional.absent();
        }
    }

    @Override
    public boolean isSameUser(long userId) {
        try {
            return mSyncService.isTheSameUser(userId);
        } catch (RemoteException e) {
            return false;
        }
    }

    /**
     * The provider lookup runs before the remote call. An unlisted id is logged and returns false
     * without contacting the service, while a listed one sends its unit id and MAC address with
     * the fixed Integer.MAX_VALUE and ALWAYS_SHOW_PROGRESS arguments.
     */
    @Override
    public boolean requestDeviceSync(long deviceUnitId) {
        try {
            PairedDevice d = queryDeviceById(deviceUnitId);
            if (d == null) {
                AppLog.i(AppLog.T.SYNC, "device " + deviceUnitId + " is not paired in Garmin Connect, sync request is ignored");
                return false;
            } else {
                return
                        mSyncService.requestDeviceSync(
                                deviceUnitId,
                                d.getMacAddress(),
                                Integer.MAX_VALUE,
                                "ALWAYS_SHOW_PROGRESS");
            }
        } catch (RemoteException e) {
            return false;
        }
    }

    /**
     * The service is asked by MAC address; an id missing from the provider gives false, which
     * reads the same as no sync running.
     */
    @Override
    public boolean isDeviceSyncInProgress(long deviceUnitId) throws RemoteException {
        PairedDevice d = queryDeviceById(deviceUnitId);
        if (d == null) {
            AppLog.i(AppLog.T.SYNC, "device " + deviceUnitId + " is not paired in Garmin Connect, querying sync progress is ignored");
            return false;
        } else {
            return mSyncService.isDeviceSyncInProgress(d.getMacAddress());
        }
    }

    /**
     * Needs is.successful present and true and no connect.iq install status code key. An unlisted
     * device gets an empty Bundle from getDeviceSyncResultBundle, so that case also gives false.
     */
    @Override
    public boolean isSyncSuccessful(long deviceUnitId) throws RemoteException {
        Bundle result = getDeviceSyncResultBundle(deviceUnitId);
        boolean syncIsSuccessful = result.containsKey("extra.sync.result.is.successful") ?
                result.getBoolean("extra.sync.result.is.successful") : false;
        if (syncIsSuccessful) {
            syncIsSuccessful = !result.containsKey("extra.sync.result.connect.iq.install.status.code");
        }
        return syncIsSuccessful;
    }

    /**
     * An unlisted device reports 0 without logging; otherwise the service's total progress by file
     * size is narrowed with an int cast.
     */
    @Override
    public int getDeviceSyncTransferProgress(long deviceUnitId) throws RemoteException {
        PairedDevice d = queryDeviceById(deviceUnitId);
        if (d == null) {
            return 0;
        } else {
            return (int) mSyncService.getDeviceSyncTransferProgress(d.getMacAddress()).getTotalProgressByFileSize();
        }
    }

    /**
     * Returns a new empty Bundle for an unlisted device rather than null, so isSyncSuccessful can
     * read keys without a null check.
     */
    @Override
    public Bundle getDeviceSyncResultBundle(long deviceUnitId) throws RemoteException {
        PairedDevice d = queryDeviceById(deviceUnitId);
        if (d == null) {
            AppLog.i(AppLog.T.SYNC, "device " + deviceUnitId + " is not paired in Garmin Connect, getting sync result should not be performed");
            return new Bundle();
        } else {
            return mSyncService.getDeviceSyncResultBundle(d.getMacAddress());
        }
    }

    /**
     * Returns early when already connected, keeping the first listener. Bind failures are only
     * logged, and the caller learns of success only once mSyncService is set.
     */
    @Override
    public void connect(ConnectionDiedListener connectionDiedListener) {
        if (mSyncService != null) {
            return;
        }

        mConnectionDiedListener = connectionDiedListener;

        Intent bind = new Intent();
        bind.setComponent(new ComponentName("com.garmin.android.apps.connectmobile",
                "com.garmin.android.lib.connectdevicesync.DeviceSyncService"));

        boolean success;
        try {
            success = mContext.bindService(bind, mServiceConnection, Context.BIND_AUTO_CREATE);
        } catch (SecurityException e) {
            AppLog.e(AppLog.T.SYNC, "Service binding fails: GCM version does not support external sync.");
            return;
        }

        if (!success) {
            AppLog.i(AppLog.T.SYNC, "Service binding fails.");
        }
    }

    @Override
    public void disconnect() {
        try {
            // IllegalArgumentException means this connection is not bound and is only logged;
            // mSyncService is cleared either way so a later connect binds again.
            mContext.unbindService(mServiceConnection);
        } catch (IllegalArgumentException e) {
            AppLog.i(AppLog.T.SYNC, "Service not bind.");
        }
        // Unlinking before clearing stops the death recipient from notifying the listener about a
        // connection already closed.
        if (mSyncService != null) {
            mSyncService.asBinder().unlinkToDeath(mDeathRecipient, 0);
            mSyncService = null;
        }
    }

    /**
     * Queries every row of the devices path under GCM_CONTENT_URI with no selection and scans them
     * in order, returning the first row whose column 0 equals the id. For example, id 42 matches
     * the first row holding 42 and takes that row's column 7 as the MAC. A null cursor or no match
     * returns null.
     */
    private PairedDevice queryDeviceById(long deviceUnitId) {
        Uri devicesUrl = Uri.withAppendedPath(GCM_CONTENT_URI, PATH_SEGMENT);
        Cursor c = mContext.getContentResolver().query(devicesUrl, null, null, null, null);
        if (c == null) {
            return null;
        }
        try {
            while (c.moveToNext()) {
                long id = c.getLong(IDX_DEVICE_ID);
                if (id == deviceUnitId) {
                    return new PairedDevice(id, c.getString(IDX_MAC_ADDR));
                }
            }
            return null;
        } finally {
            c.close();
        }
    }


    /**
     * Holds one matched provider row: the unit id and its MAC address string as read from the
     * cursor.
     */
    private class PairedDevice {

        private long mId;
        private String mMacAddress;

        public PairedDevice(long id, String macAddress) {
            this.mId = id;
            this.mMacAddress = macAddress;
        }

        public long getId() {
            return mId;
        }

        public String getMacAddress() {
            return mMacAddress;
        }
    }
}
