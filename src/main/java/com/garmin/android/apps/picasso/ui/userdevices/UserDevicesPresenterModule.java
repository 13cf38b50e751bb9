/*
 * Supplies the user-devices screen's objects to Dagger at activity scope. It provides connect
 * prefs from the context, an interactor built from the API manager, prefs and server, and a
 * firmware checker built from paths. It also provides the presenter, built from these together
 * with the data source and an optional IQ device manager. The module is created with a key string
 * that the presenter receives as the id of the device record to look up.
 */
package com.garmin.android.apps.picasso.ui.userdevices;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.garmin.android.apps.picasso.ciq.IqDeviceConnectionManager;
import com.garmin.android.apps.picasso.dagger.ActivityScoped;
import com.garmin.android.apps.picasso.data.prefs.GarminConnectPrefs;
import com.garmin.android.apps.picasso.data.server.ServerIntf;
import com.garmin.android.apps.picasso.datasets.devices.DevicesDataSource;
import com.garmin.android.apps.picasso.network.GarminConnectApiManager;
import com.garmin.android.apps.picasso.paths.Paths;

import dagger.Module;
import dagger.Provides;

/**
 * This is a Dagger module that provides a presenter bound to an activity scope.
 */
@Module
public class UserDevicesPresenterModule {

    /**
     * Passed unchanged to the presenter, which resolves it through
     * DevicesDataSource.getDeviceById; a key with no record makes the presenter close its view on
     * subscribe.
     */
    private final String mDeviceNameKey;

    UserDevicesPresenterModule(@NonNull String key) {
        mDeviceNameKey = key;
    }

    @Provides
    @ActivityScoped
    GarminConnectPrefs provideConnectPrefs(Context context) {
        // With the activity scope, one prefs instance is shared by the interactor and the
        // presenter within that component.
        return GarminConnectPrefs.get(context);
    }

    @Provides
    @ActivityScoped
    RequestUserDeviceInteractor provideInteractor(@NonNull GarminConnectApiManager connectApiManager,
                                                  @NonNull GarminConnectPrefs connectPrefs,
                                                  @NonNull ServerIntf server) {
        return new RequestUserDeviceInteractor(connectApiManager, connectPrefs, server);
    }

    @Provides
    @ActivityScoped
    DeviceFirmwareChecker provideFirmwareUpdateChecker(@NonNull Paths paths) {
        return new DeviceFirmwareChecker(paths);
    }

    @Provides
    @ActivityScoped
    UserDevicesContract.Presenter providePresenter(@NonNull Context context,
                                                   @NonNull GarminConnectPrefs prefs,
                                                   @NonNull DevicesDataSource devicesDataSource,
                                                   @NonNull RequestUserDeviceInteractor interactor,
                                                   @NonNull DeviceFirmwareChecker firmwareChecker,
                                                   @Nullable IqDeviceConnectionManager iqDeviceManager) {
        // The key becomes the presenter's deviceId argument.
        return new UserDevicesPresenter(context, prefs, devicesDataSource, interactor, firmwareChecker, iqDeviceManager, mDeviceNameKey);
    }
}
