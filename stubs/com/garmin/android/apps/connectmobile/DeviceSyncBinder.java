// Stand-in for what the companion phone app's device-sync service (com.garmin.android.lib.connectdevicesync
// .DeviceSyncService in package com.garmin.android.apps.connectmobile) returns when an app binds to it: the
// RemoteDeviceSyncService of one client app, over ConnectMobile's account and watches. A sync it is asked for runs over
// a few progress polls (isDeviceSyncInProgress) to its end: the watch app waiting for the watch is fetched and
// installed if the watch has room (else install status 7, not enough space); a watch that disconnects ends it failed.
package com.garmin.android.apps.connectmobile;

import android.os.Bundle;
import android.os.IBinder;

import com.garmin.android.lib.connectdevicesync.DeviceSyncResult;
import com.garmin.android.lib.connectdevicesync.DeviceSyncTransferProgress;
import com.garmin.android.lib.connectdevicesync.RemoteDeviceSyncService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceSyncBinder extends RemoteDeviceSyncService.Stub {

    private static final String DESCRIPTOR = "com.garmin.android.lib.connectdevicesync.RemoteDeviceSyncService";
    /**
     * In this stub a sync on a watch that stays connected always ends on its third
     * isDeviceSyncInProgress poll, whatever the app's size: the first two polls return true, and
     * the third installs the app or fails and returns false.
     */
    private static final int STEPS = 3;
    private static final int INSTALL_STATUS_INSUFFICIENT_STORAGE = 7;

    private static class Sync {
        final ConnectMobile.Watch watch;
        final byte[] app;
        int step;
        Bundle result;

        Sync(ConnectMobile.Watch watch, byte[] app) {
            this.watch = watch;
            this.app = app;
        }
    }

    private final ConnectMobile mApp;
    private final String mClientPackage;
    /** The last sync of each watch, by MAC address. */
    private final Map<String, Sync> mSyncs = new HashMap<>();

    public DeviceSyncBinder(ConnectMobile app, String clientPackage) {
        mApp = app;
        mClientPackage = clientPackage;
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean requestDeviceSync(long unitId, String udid, long syncStartTs, String syncType) {
        ConnectMobile.Watch watch = mApp.watch(udid);
        if (watch == null || watch.unitId != unitId) {
            return false;
        }
        Sync running = mSyncs.get(udid);
        if (running == null || running.result != null) {
            mSyncs.put(udid, new Sync(watch, mApp.builtAppFor(unitId)));
        }
        return true;
    }

    @Override
    public boolean isDeviceSyncInProgress(String udid) {
        Sync sync = mSyncs.get(udid);
        if (sync == null || sync.result != null) {
            return false;
        }
        sync.step++;
        if (!sync.watch.connected) {
            sync.result = result(false);
            sync.result.putString("extra.sync.result.failure.message", "lost connection to the device");
        } else if (sync.step == STEPS) {
            install(sync);
        }
        return sync.result == null;
    }

    private void install(Sync sync) {
        // When no app is waiting (null), the sync succeeds without installing anything; otherwise
        // the whole app is checked against freeBytes at once.
        if (sync.app != null && sync.app.length > sync.watch.freeBytes) {
            sync.result = result(false);
            sync.result.putInt("extra.sync.result.connect.iq.install.status.code", INSTALL_STATUS_INSUFFICIENT_STORAGE);
            sync.result.putString("extra.sync.result.connect.iq.install.status.message", "insufficient storage");
            return;
        }
        if (sync.app != null) {
            sync.watch.installed.add(sync.app);
            sync.watch.freeBytes -= sync.app.length;
        }
        sync.result = result(true);
    }

    private static Bundle result(boolean successful) {
        Bundle result = new Bundle();
        result.putBoolean("extra.sync.result.is.successful", successful);
        result.putLong("extra.sync.result.finish.time", System.currentTimeMillis());
        return result;
    }

    @Override
    public DeviceSyncTransferProgress getDeviceSyncTransferProgress(String udid) {
        Sync sync = mSyncs.get(udid);
        if (sync == null) {
            return null;
        }
        DeviceSyncTransferProgress progress = new DeviceSyncTransferProgress();
        progress.setUnitId(sync.watch.unitId);
        long size = sync.app == null ? 0 : sync.app.length;
        progress.setUploadTotalFileSize(size);
        // Progress here comes from the poll count, not from bytes actually sent: a 900-byte app
        // after one poll reports 300 bytes and 33.3 percent.
        progress.setUploadCumulativeFileSize(size * sync.step / STEPS);
        progress.setTotalProgressByFileSize(100f * sync.step / STEPS);
        return progress;
    }

    @Override
    public DeviceSyncResult getDeviceSyncResult(String udid) {
        Sync sync = mSyncs.get(udid);
        if (sync == null || sync.result == null) {
            return null;
        }
        DeviceSyncResult result = new DeviceSyncResult();
        result.setUnitId(sync.watch.unitId);
        result.setSuccessful(sync.result.getBoolean("extra.sync.result.is.successful"));
        result.setFinishTime(sync.result.getLong("extra.sync.result.finish.time"));
        return result;
    }

    @Override
    public boolean isAnyDeviceSyncInProgress() {
        for (Sync sync : mSyncs.values()) {
            if (sync.result == null) {
                return true;
            }
        }
        return false;
    }

    @Override
    public DeviceSyncTransferProgress[] getAllDeviceSyncTransferProgress() {
        List<DeviceSyncTransferProgress> all = new ArrayList<>();
        for (String udid : mSyncs.keySet()) {
            all.add(getDeviceSyncTransferProgress(udid));
        }
        return all.toArray(new DeviceSyncTransferProgress[0]);
    }

    @Override
    public void terminate() {
        mSyncs.clear();
    }

    @Override
    public boolean isTheSameUser(long userId) {
        return mApp.profileId() != null && mApp.profileId() == userId;
    }

    @Override
    public Bundle getDeviceSyncResultBundle(String udid) {
        Sync sync = mSyncs.get(udid);
        return sync == null || sync.result == null ? new Bundle() : new Bundle(sync.result);
    }

    @Override
    public boolean hasUserLoggedin() {
        return mApp.profileId() != null;
    }

    @Override
    public boolean isTrusted() {
        return mApp.trusts(mClientPackage);
    }
}
