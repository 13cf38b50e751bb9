/*
 * Pairs the device-sync screen's presenter, which receives retry and back from the user, with the
 * view it drives through syncing, progress, success, failure and exit states.
 */
package com.garmin.android.apps.picasso.ui.send;

import com.garmin.android.apps.picasso.ui.base.BasePresenter;
import com.garmin.android.apps.picasso.ui.base.BaseView;

public interface DeviceSyncContract {

	interface Presenter extends BasePresenter<View> {
		void retry();
		void back();
	}

	interface View extends BaseView {
		void showSyncSuccess();
		void showProgress(int percent);
		void showSyncFailed();
		void showNoEnoughSpace();
		void showSyncingInBackground();
		void navigateBack();
		void finishView();
		void showLaunchGarminConnectMobile();
		void showSyncing();
	}

}
