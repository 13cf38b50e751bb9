/*
 * Pairs the project-generation presenter, which hears retry and back from the user, with a view it
 * moves through generating, generated, sync handoff, account and session errors, logout and exit.
 */
package com.garmin.android.apps.picasso.ui.send;

import com.garmin.android.apps.picasso.ui.base.BasePresenter;
import com.garmin.android.apps.picasso.ui.base.BaseView;

public interface GenerateProjectContract {

	interface Presenter extends BasePresenter<View> {
		void retry();

		void back();
	}

	interface View extends BaseView {

		void navigateBack();

		void showGenerating();
		void showGenerated();
		void showSync();
		void showRetry();
		void logout();
		void showLaunchGarminConnectMobile();
		void showAccountNotMatch();
		void showSessionExpired();
		void finishView();
	}
}
