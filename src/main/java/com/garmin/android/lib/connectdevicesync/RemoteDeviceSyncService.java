/*
 * Lets a client ask a sync service, which may run in another process, to start device syncs and
 * report their progress and results, using Android Binder calls. Stub is the receiving side and
 * Proxy is the calling side. A caller turns an IBinder into this interface with Stub.asInterface.
 * Each Proxy method writes the interface token and its arguments into a Parcel, sends it under a
 * fixed transaction code and decodes the reply. Stub.onTransact maps each code back to the
 * matching abstract method and writes the result. Both sides must agree on every code number and
 * on the order of written and read fields, so a change on one side needs the same change on the
 * other.
 */
package com.garmin.android.lib.connectdevicesync;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface RemoteDeviceSyncService extends IInterface {
	/**
	 * The arguments travel in this order: userId, udid, syncStartTs, syncType. onTransact reads
	 * them back in that same order, so reordering or adding parameters must be matched in Proxy
	 * and in case 1.
	 */
	boolean requestDeviceSync(long userId, String udid, long syncStartTs, String syncType) throws RemoteException;

	boolean isDeviceSyncInProgress(String udid) throws RemoteException;

	/**
	 * May return null. A presence flag in the reply carries that null across the process boundary.
	 */
	DeviceSyncTransferProgress getDeviceSyncTransferProgress(String udid) throws RemoteException;

	DeviceSyncResult getDeviceSyncResult(String udid) throws RemoteException;

	boolean isAnyDeviceSyncInProgress() throws RemoteException;

	/**
	 * The array is sent as a typed array, so a null array and null elements both survive the call.
	 */
	DeviceSyncTransferProgress[] getAllDeviceSyncTransferProgress() throws RemoteException;

	/**
	 * Returns nothing, but the Proxy still waits for the remote side to finish, because it sends
	 * with flags 0.
	 */
	void terminate() throws RemoteException;

	boolean isTheSameUser(long userId) throws RemoteException;

	Bundle getDeviceSyncResultBundle(String udid) throws RemoteException;

	boolean hasUserLoggedin() throws RemoteException;

	boolean isTrusted() throws RemoteException;

	public abstract static class Stub extends Binder implements RemoteDeviceSyncService {
		/**
		 * A null binder yields null. If the binder holds a local object registered under the
		 * descriptor that also implements this interface, that object is returned and calls skip
		 * parceling. Any other binder is wrapped in a Proxy that sends every call through
		 * transact.
		 */
		public static RemoteDeviceSyncService asInterface(final IBinder binder) {
			if (binder == null) {
				return null;
			}
			final IInterface localInterface = binder.queryLocalInterface("com.garmin.android.lib.connectdevicesync.RemoteDeviceSyncService");
			if (localInterface != null && localInterface instanceof RemoteDeviceSyncService) {
				return (RemoteDeviceSyncService)localInterface;
			}
			return new Proxy(binder);
		}

		@Override
		public boolean onTransact(final int code, final Parcel data, final Parcel reply, final int flags) throws RemoteException {
			switch (code) {
			default: {
				return super.onTransact(code, data, reply, flags);
			}
			case IBinder.INTERFACE_TRANSACTION: {
				// Answers the framework's descriptor query with the same string that both sides
				// use as the interface token.
				reply.writeString("com.garmin.android.lib.connectdevicesync.RemoteDeviceSyncService");
				return true;
			}
			case 1: {
				// Rejects a request whose leading token is not this interface's descriptor before
				// any argument is read.
				data.enforceInterface("com.garmin.android.lib.connectdevicesync.RemoteDeviceSyncService");
				final boolean requested = this.requestDeviceSync(data.readLong(), data.readString(), data.readLong(), data.readString());
				// The no-exception header has to come before the result, because the Proxy calls
				// readException before it reads any value.
				reply.writeNoException();
				// Booleans are sent as an int, 1 for true and 0 for false.
				reply.writeInt(requested ? 1 : 0);
				return true;
			}
			case 2: {
				data.enforceInterface("com.garmin.android.lib.connectdevicesync.RemoteDeviceSyncService");
				final boolean inProgress = this.isDeviceSyncInProgress(data.readString());
				reply.writeNoException();
				reply.writeInt(inProgress ? 1 : 0);
				return true;
			}
			case 3: {
				data.enforceInterface("com.garmin.android.lib.connectdevicesync.RemoteDeviceSyncService");
				final DeviceSyncTransferProgress transferProgress = this.getDeviceSyncTransferProgress(data.readString());
				reply.writeNoException();
				// The reply carries a presence flag and then the object when there is one. A null
				// result becomes a lone 0, which the Proxy turns back into null.
				if (transferProgress != null) {
					reply.writeInt(1);
					// The flag value 1 tells writeToParcel that the object is being written as a
					// return value.
					transferProgress.writeToParcel(reply, 1);
					return true;
				}
				reply.writeInt(0);
				return true;
			}
			case 4: {
				data.enforceInterface("com.garmin.android.lib.connectdevicesync.RemoteDeviceSyncService");
				final DeviceSyncResult syncResult = this.getDeviceSyncResult(data.readString());
				reply.writeNoException();
				if (syncResult != null) {
					reply.writeInt(1);
					syncResult.writeToParcel(reply, 1);
					return true;
				}
				reply.writeInt(0);
				return true;
			}
			case 5: {
				data.enforceInterface("com.garmin.android.lib.connectdevicesync.RemoteDeviceSyncService");
				final boolean anyInProgress = this.isAnyDeviceSyncInProgress();
				reply.writeNoException();
				reply.writeInt(anyInProgress ? 1 : 0);
				return true;
			}
			case 6: {
				data.enforceInterface("com.garmin.android.lib.connectdevicesync.RemoteDeviceSyncService");
				final DeviceSyncTransferProgress[] all = this.getAllDeviceSyncTransferProgress();
				reply.writeNoException();
				// writeTypedArray writes the length, or -1 for a null array, and then writes each
				// element behind its own presence flag.
				reply.writeTypedArray(all, 1);
				return true;
			}
			case 7: {
				data.enforceInterface("com.garmin.android.lib.connectdevicesync.RemoteDeviceSyncService");
				// Case 7 writes only the no-exception header, so the reply holds no value.
				this.terminate();
				reply.writeNoException();
				return true;
			}
			case 8: {
				data.enforceInterface("com.garmin.android.lib.connectdevicesync.RemoteDeviceSyncService");
				final boolean theSameUser = this.isTheSameUser(data.readLong());
				reply.writeNoException();
				reply.writeInt(theSameUser ? 1 : 0);
				return true;
			}
			case 9: {
				data.enforceInterface("com.garmin.android.lib.connectdevicesync.RemoteDeviceSyncService");
				final Bundle syncResultBundle = this.getDeviceSyncResultBundle(data.readString());
				reply.writeNoException();
				// Uses the same flag-then-object layout as cases 3 and 4, here for a Bundle.
				if (syncResultBundle != null) {
					reply.writeInt(1);
					syncResultBundle.writeToParcel(reply, 1);
					return true;
				}
				reply.writeInt(0);
				return true;
			}
			case 10: {
				data.enforceInterface("com.garmin.android.lib.connectdevicesync.RemoteDeviceSyncService");
				final boolean hasUserLoggedin = this.hasUserLoggedin();
				reply.writeNoException();
				reply.writeInt(hasUserLoggedin ? 1 : 0);
				return true;
			}
			case 11: {
				data.enforceInterface("com.garmin.android.lib.connectdevicesync.RemoteDeviceSyncService");
				final boolean trusted = this.isTrusted();
				reply.writeNoException();
				reply.writeInt(trusted ? 1 : 0);
				return true;
			}
			}
		}

		private static class Proxy implements RemoteDeviceSyncService {
			private IBinder mRemote;

			Proxy(final IBinder mRemote) {
				this.mRemote = mRemote;
			}

			@Override
			public IBinder asBinder() {
				return this.mRemote;
			}

			@Override
			public DeviceSyncTransferProgress[] getAllDeviceSyncTransferProgress() throws RemoteException {
				// Both parcels are taken from the shared pool. The finally block returns them to
				// the pool even when transact or readException throws.
				final Parcel data = Parcel.obtain();
				final Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("com.garmin.android.lib.connectdevicesync.RemoteDeviceSyncService");
					// Flags 0 makes this a two-way call, so the thread waits until onTransact has
					// written the reply.
					this.mRemote.transact(6, data, reply, 0);
					// Rethrows on this side any exception that the remote side recorded in the
					// reply, before the method reads any result.
					reply.readException();
					// Returns null when the reply length is -1, which is how writeTypedArray
					// encodes a null array.
					return reply.createTypedArray(DeviceSyncTransferProgress.CREATOR);
				}
				finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public DeviceSyncResult getDeviceSyncResult(final String udid) throws RemoteException {
				final Parcel data = Parcel.obtain();
				final Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("com.garmin.android.lib.connectdevicesync.RemoteDeviceSyncService");
					data.writeString(udid);
					this.mRemote.transact(4, data, reply, 0);
					reply.readException();
					DeviceSyncResult deviceSyncResult;
					// Reads the presence flag written in case 4. For example, a reply of 0 returns
					// null and no object is read.
					if (reply.readInt() != 0) {
						deviceSyncResult = DeviceSyncResult.CREATOR.createFromParcel(reply);
					}
					else {
						deviceSyncResult = null;
					}
					return deviceSyncResult;
				}
				finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public Bundle getDeviceSyncResultBundle(final String udid) throws RemoteException {
				final Parcel data = Parcel.obtain();
				final Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("com.garmin.android.lib.connectdevicesync.RemoteDeviceSyncService");
					data.writeString(udid);
					this.mRemote.transact(9, data, reply, 0);
					reply.readException();
					Bundle bundle;
					if (reply.readInt() != 0) {
						// The Bundle is rebuilt from the bytes that case 9 wrote after its flag of
						// 1.
						bundle = Bundle.CREATOR.createFromParcel(reply);
					}
					else {
						bundle = null;
					}
					return bundle;
				}
				finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public DeviceSyncTransferProgress getDeviceSyncTransferProgress(final String udid) throws RemoteException {
				final Parcel data = Parcel.obtain();
				final Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("com.garmin.android.lib.connectdevicesync.RemoteDeviceSyncService");
					data.writeString(udid);
					this.mRemote.transact(3, data, reply, 0);
					reply.readException();
					DeviceSyncTransferProgress deviceSyncTransferProgress;
					// Mirrors case 3. The object is only read when the flag is nonzero.
					if (reply.readInt() != 0) {
						deviceSyncTransferProgress = DeviceSyncTransferProgress.CREATOR.createFromParcel(reply);
					}
					else {
						deviceSyncTransferProgress = null;
					}
					return deviceSyncTransferProgress;
				}
				finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public boolean hasUserLoggedin() throws RemoteException {
				// Starts from false and becomes true only when the remote side wrote a nonzero
				// int. For example, 1 gives true and 0 gives false.
				final boolean defaultResult = false;
				final Parcel data = Parcel.obtain();
				final Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("com.garmin.android.lib.connectdevicesync.RemoteDeviceSyncService");
					this.mRemote.transact(10, data, reply, 0);
					reply.readException();
					boolean result = defaultResult;
					if (reply.readInt() != 0) {
						result = true;
					}
					return result;
				}
				finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public boolean isAnyDeviceSyncInProgress() throws RemoteException {
				final boolean defaultResult = false;
				final Parcel data = Parcel.obtain();
				final Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("com.garmin.android.lib.connectdevicesync.RemoteDeviceSyncService");
					// Sends no arguments, only the token, under code 5.
					this.mRemote.transact(5, data, reply, 0);
					reply.readException();
					boolean result = defaultResult;
					if (reply.readInt() != 0) {
						result = true;
					}
					return result;
				}
				finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public boolean isDeviceSyncInProgress(final String udid) throws RemoteException {
				final boolean defaultResult = false;
				final Parcel data = Parcel.obtain();
				final Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("com.garmin.android.lib.connectdevicesync.RemoteDeviceSyncService");
					// The udid is the only argument, and case 2 reads it back with readString.
					data.writeString(udid);
					this.mRemote.transact(2, data, reply, 0);
					reply.readException();
					boolean result = defaultResult;
					if (reply.readInt() != 0) {
						result = true;
					}
					return result;
				}
				finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public boolean isTheSameUser(final long userId) throws RemoteException {
				final boolean defaultResult = false;
				final Parcel data = Parcel.obtain();
				final Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("com.garmin.android.lib.connectdevicesync.RemoteDeviceSyncService");
					// The userId goes out as a long, which case 8 reads with readLong.
					data.writeLong(userId);
					this.mRemote.transact(8, data, reply, 0);
					reply.readException();
					boolean result = defaultResult;
					if (reply.readInt() != 0) {
						result = true;
					}
					return result;
				}
				finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public boolean isTrusted() throws RemoteException {
				final boolean defaultResult = false;
				final Parcel data = Parcel.obtain();
				final Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("com.garmin.android.lib.connectdevicesync.RemoteDeviceSyncService");
					// Returns the remote implementation's isTrusted answer, decoded from the int
					// that case 11 wrote.
					this.mRemote.transact(11, data, reply, 0);
					reply.readException();
					boolean result = defaultResult;
					if (reply.readInt() != 0) {
						result = true;
					}
					return result;
				}
				finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public boolean requestDeviceSync(final long userId, final String udid, final long syncStartTs, final String syncType) throws RemoteException {
				final boolean defaultResult = false;
				final Parcel data = Parcel.obtain();
				final Parcel reply = Parcel.obtain();
				try {
					// The token comes first, then the four arguments in the order that case 1
					// reads them: long, string, long, string.
					data.writeInterfaceToken("com.garmin.android.lib.connectdevicesync.RemoteDeviceSyncService");
					data.writeLong(userId);
					data.writeString(udid);
					data.writeLong(syncStartTs);
					data.writeString(syncType);
					this.mRemote.transact(1, data, reply, 0);
					reply.readException();
					boolean result = defaultResult;
					if (reply.readInt() != 0) {
						result = true;
					}
					return result;
				}
				finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public void terminate() throws RemoteException {
				final Parcel data = Parcel.obtain();
				final Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("com.garmin.android.lib.connectdevicesync.RemoteDeviceSyncService");
					this.mRemote.transact(7, data, reply, 0);
					reply.readException();
				}
				finally {
					reply.recycle();
					data.recycle();
				}
			}
		}
	}
}
