/*
 * Pairs the device-list screen's view and presenter interfaces. The presenter reacts to resume,
 * retry and device selection. It answers by calling the view's show, update and close methods,
 * each of which either picks one screen state or hands off a selected device.
 */
package com.garmin.android.apps.picasso.ui.userdevices;

import com.garmin.android.apps.picasso.ui.base.BasePresenter;
import com.garmin.android.apps.picasso.ui.base.BaseView;

import java.util.List;

public interface UserDevicesContract {
    interface View extends BaseView {
        void showUser(String aUserName);
        void showLoadingIndicator(boolean aIsShowIndicator);
        void showSessionExpired();
        void showConnectionTimeOut();
        void showNoConnection();
        void showNoDevice(String aUserName);
        void showDevices(List<UserDeviceModel> aDevices);
        void showFirmwareNotUpToDate(UserDeviceModel aDevice);
        void showSendToDevice(UserDeviceModel aDevice);
        void updateDevice(UserDeviceModel aDevice);
        void closeView();
        void showSendingImageCaution(UserDeviceModel aDevice);
    }

    interface Presenter extends BasePresenter<View> {
        void onResume();
        void retry();
        void onDeviceSelected(UserDeviceModel aDevice);
    }
}
