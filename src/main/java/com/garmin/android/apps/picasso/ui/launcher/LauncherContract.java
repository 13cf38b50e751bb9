/*
 * Pairs a launcher view, told when launching has finished, with a presenter that starts the
 * launch.
 */
package com.garmin.android.apps.picasso.ui.launcher;

import com.garmin.android.apps.picasso.ui.base.BasePresenter;
import com.garmin.android.apps.picasso.ui.base.BaseView;

public class LauncherContract {
    interface View extends BaseView {
        void onLaunchCompleted();
    }

    interface Presenter extends BasePresenter<View>{
        void launch();
    }
}
