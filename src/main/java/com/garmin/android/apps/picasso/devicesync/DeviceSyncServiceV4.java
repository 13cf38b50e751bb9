/*
 * Connects to the remote device-sync service through the v4 RemoteDeviceSyncService interface and
 * relays sync requests and queries for a device unit id. The bind is asynchronous: connect names
 * the target component, and mSyncService is set only when onServiceConnected runs, so the query
 * methods depend on that callback having run. Death of the remote binder or a disconnect is
 * reported to the listener from connect, and disconnect undoes both the bind and the death link.
 */
package com.garmin.android.apps.picasso.devicesync;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.garmin.android.apps.picasso.AppLog;
import com.garmin.android.lib.connectdevicesync.v4.RemoteDeviceSyncService;
import com.google.common.base.Optional;

import timber.log.Timber;

public class DeviceSyncServiceV4 implements DeviceSyncServiceIntf {
	
	private Context mContext;
	
	private RemoteDeviceSyncService mSyncService;
	
	private ConnectionDiedListener mConnectionDiedListener;
	
	/**
	 * Runs on binder death; it only notifies the listener and leaves mSyncService set, which
	 * disconnect later clears.
	 */
	private final IBinder.DeathRecipient mDeathRecipient = new IBinder.DeathRecipient() {
		
		@Override
		public void binderDied() {
			AppLog.i(AppLog.T.SYNC, "Service died.");
			mConnectionDiedListener.onDisconnected();
		}
		
	};
	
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
	
	DeviceSyncServiceV4(Context context) {
		mContext = context;
	}
	
	/**
	 * A RemoteException is logged and turned into false, so a failed call reads the same as a
	 * negative answer.
	 */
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
	 * Forwards the unit id with the fixed values Integer.MAX_VALUE and ALWAYS_SHOW_PROGRESS; a
	 * RemoteException gives false without logging.
	 */
	@Override
	public boolean requestDeviceSync(long deviceUnitId) {
		try {
			return
				mSyncService.requestDeviceSync(
						deviceUnitId,
						Integer.MAX_VALUE,
						"ALWAYS_SHOW_PROGRESS");
		} catch (RemoteException e) {
			return false;
		}
	}

	/**
	 * From here on, a RemoteException from the service is not caught and goes to the caller.
	 */
	@Override
	public boolean isDeviceSyncInProgress(long deviceUnitId) throws RemoteException {
		return mSyncService.isDeviceSyncInProgress(deviceUnitId);
	}

	/**
	 * is.successful must be present and true, and the connect.iq install status code key must be
	 * missing; a missing is.successful key counts as failure.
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
	 * The service's total progress by file size is narrowed with an int cast.
	 */
	@Override
	public int getDeviceSyncTransferProgress(long deviceUnitId) throws RemoteException {
		return (int)mSyncService.getDeviceSyncTransferProgress(deviceUnitId).getTotalProgressByFileSize();
	}

	@Override
	public Bundle getDeviceSyncResultBundle(long deviceUnitId) throws RemoteException {
		return mSyncService.getDeviceSyncResultBundle(deviceUnitId);
	}

	/**
	 * Returns early when already connected, so the first listener stays in place until disconnect
	 * clears mSyncService.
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
		
		// A SecurityException ends the attempt after logging, and a false return from bindService
		// is logged too; neither is reported to the caller.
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
			// IllegalArgumentException means this connection is not bound and is only logged.
			// mSyncService is cleared afterwards, so a later connect binds again.
			mContext.unbindService(mServiceConnection);
		} catch (IllegalArgumentException e) {
			AppLog.i(AppLog.T.SYNC, "Service not bind.");
		}
		// The death recipient is unlinked before the proxy is dropped, so this closed connection
		// no longer reaches the listener.
		if (mSyncService != null) {
			mSyncService.asBinder().unlinkToDeath(mDeathRecipient, 0);
			mSyncService = null;
		}
	}
	
}
