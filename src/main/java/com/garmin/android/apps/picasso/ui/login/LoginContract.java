package com.garmin.android.apps.picasso.ui.login;

import com.garmin.android.apps.picasso.ui.base.BasePresenter;
import com.garmin.android.apps.picasso.ui.base.BaseView;

/**
 * Contract between the login view and its {@link LoginContract.Presenter}.
 */
public interface LoginContract {


    /**
     * Screen operations called by the presenter. For the boolean flags, true means visible.
     */
    interface View extends BaseView {

        void showLoadingIndicator(final boolean state);

        void loadWebView(String url);

        void showCanNotSignInBtn(final boolean show);

        void showWebView(final boolean state);

        /**
         * The url is loaded once the user acknowledges the migration dialog.
         */
        void showDataWaitingMigratedView(String url);

        void showDataHasMigratedToChinaView(String url);

        void closeView();
    }

    /**
     * onUrlLoaded is expected for every finished page, including the one carrying the ticket.
     */
    interface Presenter extends BasePresenter<View> {

        /**
         * Respond to the webview's onPageFinished callback and pass the URL loaded.
         *
         * @param url the URL that has been loaded
         */
        void onUrlLoaded(String url);
    }
}
