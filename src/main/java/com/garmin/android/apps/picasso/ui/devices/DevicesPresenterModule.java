/*
 * Supplies the devices presenter, creating a new one on each call.
 */
package com.garmin.android.apps.picasso.ui.devices;

import com.garmin.android.apps.picasso.datasets.devices.DevicesDataSource;

public class DevicesPresenterModule {
  DevicesContract.Presenter provideDevicesPresenter(DevicesDataSource dataSource) {
    return new DevicesPresenter(dataSource);
  }
}
