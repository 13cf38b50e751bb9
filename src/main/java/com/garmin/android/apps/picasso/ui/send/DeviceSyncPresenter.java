/*
 * Drives a device sync through a two-state machine and one-second polling. startSync shows the
 * syncing UI, starts a main-thread interval and asks the current state to sync. Idle requests a
 * sync, or adopts one already running, and swaps in Syncing. On each tick Syncing reports transfer
 * progress until the sync stops, then reports success, runs a second step or reads the failure
 * bundle. mSyncState, the step fields and the success flag are shared by both states and the
 * callbacks.
 */
package com.garmin.android.apps.picasso.ui.send;

import android.os.Bundle;
import android.os.RemoteException;

import com.garmin.android.apps.picasso.AppLog;
import com.garmin.android.apps.picasso.devicesync.DeviceSyncServiceConnection;
import com.garmin.android.apps.picasso.util.UrlUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class DeviceSyncPresenter implements DeviceSyncContract.Presenter {
	private final int STEP_ONE = 0;
	private final int STEP_TWO = 1;

	private DeviceSyncContract.View mView;

	/**
	 * Only Syncing does work on each poll; Idle ignores ticks, so the timer keeps running but does
	 * nothing after a sync ends.
	 */
	private ISyncState mSyncState = new Idle();

	private int mCurrentSyncStep;
	/**
	 * Set when a sync was already running at request time: that one is watched first, and a fresh
	 * sync follows as step two.
	 */
	private boolean mNeedStepTwoSync;
	/**
	 * Read by back to choose finishView over navigateBack.
	 */
	private boolean mSyncSuccess;

	private final DeviceSyncServiceConnection mDeviceSyncConnection;
	private final long mDeviceId;

	private CompositeSubscription mSubscriptions;

	DeviceSyncPresenter(final DeviceSyncServiceConnection deviceSyncConnection, final long deviceId) {
		mDeviceSyncConnection = deviceSyncConnection;
		mDeviceId = deviceId;
		mSubscriptions = new CompositeSubscription();
	}

	@Override
	public void retry() {
		startSync();
	}

	@Override
	public void back() {
		// if it's still running (background sync), make sure user knows that
		if (mSyncState instanceof Syncing) {
			mView.showSyncingInBackground();
		} else if (mSyncSuccess) {
			mView.finishView();
		} else {
			mView.navigateBack();
		}
	}

	@Override
	public void attachView(DeviceSyncContract.View view) {
		mView = view;
	}

	@Override
	public void subscribe() {
		startSync();
	}

	@Override
	public void unsubscribe() {
		mSubscriptions.clear();
	}

	@Override
	public void detachView() {
		mView = null;
	}

	private void startSync() {
		mView.showSyncing();
		mNeedStepTwoSync = false;
		mCurrentSyncStep = STEP_ONE;

		// Clearing first stops the previous poller, so a retry never stacks timers; mSyncState is
		// left as is, so a retry during a running sync only restarts polling.
		mSubscriptions.clear();
		final Subscription progressUpdateSubscription = Observable.interval(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(
						newProgressUpdater());
		mSubscriptions.add(progressUpdateSubscription);
		mSyncState.performSync(mDeviceId);
	}

	private void onProgressUpdated(int progress) {
		// Example: a transfer reporting 80 shows 40 in step one when a second step follows, 90 in
		// step two, and 80 when there is a single step.
		if (mCurrentSyncStep == STEP_ONE && mNeedStepTwoSync) {
			progress /= 2; // if there a second step in sync, make the progress move to half point
		} else if (mCurrentSyncStep == STEP_TWO) {
			progress = progress / 2 + 50; // second step in sync, move progress from half point
		}
		mView.showProgress(progress);
	}

	private void onSyncSuccess() {
		mSyncSuccess = true;
		mView.showSyncSuccess();
	}

	private void onSyncFailed() {
		mSyncSuccess = false;
		mView.showSyncFailed();
	}

	// a subscriber can't be reused once unsubscribed, so every sync polls with a new one
	private Subscriber<Long> newProgressUpdater() {
		return new Subscriber<Long>() {
			@Override
			public void onCompleted() {
			}

			@Override
			public void onError(Throwable e) {
				AppLog.e(AppLog.T.SYNC, "Unknown error:", e);
				// Any error reaching the poller resets to Idle and reports failure; the interval
				// has ended, so only a retry resumes polling.
				mSyncState = new Idle();
				onSyncFailed();
			}

			@Override
			public void onNext(Long aLong) {
				mSyncState.updateProgress();
			}
		};
	}

	private void handleSyncFailureBundle(Bundle results) {
		mSyncSuccess = false;

		// Install-status details are logged when present; only the three codes below divert to the
		// not-enough-space screen, and every other case falls through to the generic failure
		// screen.
		if (results.containsKey("extra.sync.result.connect.iq.install.status.code")) {

			if (results.containsKey("extra.sync.result.connect.iq.install.status.message")) {
				final String message = results.getString("extra.sync.result.connect.iq.install.status.message");
				AppLog.e(AppLog.T.SYNC, "CIQ_INSTALL_STATUS - message: " + message);
			}
			if (results.containsKey("extra.sync.result.failed.app.message.name")) {
				final String messageName = results.getString("extra.sync.result.failed.app.message.name");
				AppLog.e(AppLog.T.SYNC, "CIQ_INSTALL_FAILED - message name:" + messageName);
			}
			if (results.containsKey("extra.sync.result.failed.app.message.url")) {
				final String messageUrl = results.getString("extra.sync.result.failed.app.message.url");
				AppLog.e(AppLog.T.SYNC, "CIQ_INSTALL_FAILED - message url:" + UrlUtils.urlDecode(messageUrl));
			}
			final int status = results.getInt("extra.sync.result.connect.iq.install.status.code");
			// install status codes reported when the device runs out of storage
			if (status == 7 ||
					status == 13 ||
					status == 12) {
				mView.showNoEnoughSpace();
				return;
			}
		}
		if (results.containsKey("extra.sync.result.failure.message")) {
			final String message = results.getString("extra.sync.result.failure.message");
			AppLog.e(AppLog.T.SYNC, "SYNC_FAILURE - failure message:" + message);
		}
		mView.showSyncFailed();
	}

	private interface ISyncState {
		void performSync(long deviceId);
		void updateProgress();
	}

	private class Idle implements ISyncState {

		@Override
		public void performSync(long deviceId) {
			try {
				if (!mDeviceSyncConnection.isDeviceSyncInProgress(deviceId)) {
					mNeedStepTwoSync = false;
					boolean success = mDeviceSyncConnection.requestDeviceSync(deviceId);
					if (!success) {
						onSyncFailed();
						AppLog.e(AppLog.T.SYNC, "requestDeviceSync failed");
						return;
					}
				} else {
					// startSync sets this false, so finding a sync already running turns it on; on
					// the step-two call, finding another sync running flips it back off.
					mNeedStepTwoSync = !mNeedStepTwoSync;
				}
				// Reached both after a successful request and when a sync was already running, so
				// polling watches whichever sync is active.
				mSyncState = new Syncing(deviceId);
			}
			catch (RemoteException e) {
				AppLog.e(AppLog.T.SYNC, "Exception on request device sync:", e);
				onSyncFailed();
			}
			catch (Exception e) {
				AppLog.e(AppLog.T.SYNC, "Exception on device sync:", e);
				// Other exceptions show failure without touching mSyncSuccess and also show the
				// launch dialog.
				mView.showSyncFailed();
				mView.showLaunchGarminConnectMobile();
			}
		}

		@Override
		public void updateProgress() {
		}
	}

	private class Syncing implements ISyncState {
		final long mDeviceId;

		public Syncing(long deviceId) {
			mDeviceId = deviceId;
		}

		@Override
		public void performSync(long deviceId) {

		}

		@Override
		public void updateProgress() {
			try {
				if (!mDeviceSyncConnection.isDeviceSyncInProgress(mDeviceId)) {
					// Switching to Idle first lets the step-two performSync below request a new
					// sync, and makes back stop offering the background dialog.
					mSyncState = new Idle();
					if (mDeviceSyncConnection.isSyncSuccessful(mDeviceId)) {
						if (mNeedStepTwoSync) {
							mCurrentSyncStep = STEP_TWO;
							mSyncState.performSync(mDeviceId);
						} else {
							onSyncSuccess();
						}
					} else {
						handleSyncFailureBundle(mDeviceSyncConnection.getDeviceSyncResultBundle(mDeviceId));
					}
				} else {
					onProgressUpdated(mDeviceSyncConnection.getDeviceSyncTransferProgress(mDeviceId));
				}
			}
			catch (Exception e) {
				// Any exception while polling ends the sync as failed.
				mSyncState = new Idle();
				onSyncFailed();
				AppLog.e(AppLog.T.SYNC, "Exception on update sync progress:", e);
			}
		}
	}
}
