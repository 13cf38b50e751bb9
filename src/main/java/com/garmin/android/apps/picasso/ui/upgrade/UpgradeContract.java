/*
 * Defines the two roles of the upgrade screen. The view methods let the presenter report messages,
 * tips, percent progress, completion and a result icon, and the presenter's single action starts
 * the upgrade.
 */
package com.garmin.android.apps.picasso.ui.upgrade;

import com.garmin.android.apps.picasso.ui.base.BasePresenter;
import com.garmin.android.apps.picasso.ui.base.BaseView;

public class UpgradeContract {
  interface View extends BaseView {
    void showMessage(String message);
    void showTips(String tips);
    /**
     * UpgradeFragment shows this value followed by a percent sign and also sets it on the progress
     * bar.
     */
    void showProgress(int progress);
    void onCompleted();
    void hideProgress();
    void showSuccessIcon();
    void showFailureIcon();
  }

  interface Presenter extends BasePresenter<View> {
    void startUpgrading();
  }

}
