// Stand-in for the v4 sync-service binder interface of companion apps with version codes 2350 to
// 3949, keyed by device unit id. Only the members DeviceSyncServiceV4 calls. The transaction layout
// of that version is not known, so there is no Proxy: asInterface serves a Stub living in this
// process (as a bound in-process service does) and gives null for any other binder.
package com.garmin.android.lib.connectdevicesync.v4;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.garmin.android.lib.connectdevicesync.DeviceSyncTransferProgress;

public interface RemoteDeviceSyncService extends IInterface {
    boolean requestDeviceSync(long unitId, long syncStartTs, String syncType) throws RemoteException;

    boolean isDeviceSyncInProgress(long unitId) throws RemoteException;

    DeviceSyncTransferProgress getDeviceSyncTransferProgress(long unitId) throws RemoteException;

    boolean isTheSameUser(long userId) throws RemoteException;

    Bundle getDeviceSyncResultBundle(long unitId) throws RemoteException;

    boolean hasUserLoggedin() throws RemoteException;

    boolean isTrusted() throws RemoteException;

    abstract class Stub extends Binder implements RemoteDeviceSyncService {
        private static final String DESCRIPTOR = "com.garmin.android.lib.connectdevicesync.v4.RemoteDeviceSyncService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static RemoteDeviceSyncService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof RemoteDeviceSyncService) {
                return (RemoteDeviceSyncService) local;
            }
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
