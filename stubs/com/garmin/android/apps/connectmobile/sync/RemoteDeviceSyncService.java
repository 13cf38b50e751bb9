// Stand-in for the sync-service binder interface of older companion apps (Connect Mobile version
// codes 1750 to 2349), keyed by device unit id. Only the members DeviceSyncServiceV1-V3 and the
// DeviceSyncServiceAdapter family call. The transaction layout of those versions is not known, so
// there is no Proxy: asInterface serves a Stub living in this process (as a bound in-process
// service does) and gives null for any other binder.
package com.garmin.android.apps.connectmobile.sync;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteDeviceSyncService extends IInterface {
    boolean requestDeviceSync(long unitId, long syncStartTs, String syncType) throws RemoteException;

    boolean isDeviceSyncInProgress(long unitId) throws RemoteException;

    DeviceSyncTransferProgress getDeviceSyncTransferProgress(long unitId) throws RemoteException;

    DeviceSyncResult getDeviceSyncResult(long unitId) throws RemoteException;

    boolean isTheSameUser(long userId) throws RemoteException;

    Bundle getDeviceSyncResultBundle(long unitId) throws RemoteException;

    boolean hasUserLoggedin() throws RemoteException;

    boolean isTrusted() throws RemoteException;

    abstract class Stub extends Binder implements RemoteDeviceSyncService {
        private static final String DESCRIPTOR = "com.garmin.android.apps.connectmobile.sync.RemoteDeviceSyncService";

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
