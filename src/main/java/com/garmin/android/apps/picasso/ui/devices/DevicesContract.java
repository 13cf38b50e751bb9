/*
 * Pairs the devices screen's view and presenter: the presenter handles refresh, selection and
 * update requests and answers through the view's display calls.
 */
package com.garmin.android.apps.picasso.ui.devices;

import com.garmin.android.apps.picasso.model.DeviceIntf;
import com.garmin.android.apps.picasso.ui.base.BasePresenter;
import com.garmin.android.apps.picasso.ui.base.BaseView;

import java.util.List;

/**
 * Defines the contract between the DevicesFragments and the DevicesPresenter.
 */
public interface DevicesContract {

  interface View extends BaseView {
    void showDevices(List<DeviceIntf> devices);

    void showGalleryUi(DeviceIntf device);

    void showUpdateUI();
  }

  interface Presenter extends BasePresenter<View> {
    void refresh();

    void selectDevice(DeviceIntf device);

    void requestUpdate();
  }
}
