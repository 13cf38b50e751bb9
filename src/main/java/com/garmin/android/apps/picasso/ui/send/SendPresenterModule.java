/*
 * Supplies the send screen's presenters and its sync service connection, carrying the project id
 * and device id that the activity read from its intent. The connection method is activity-scoped,
 * so within one component both presenters are built with the same connection instance.
 */
package com.garmin.android.apps.picasso.ui.send;

import android.content.Context;

import com.garmin.android.apps.picasso.analytics.EventTrackingService;
import com.garmin.android.apps.picasso.ciq.IqDeviceConnectionManager;
import com.garmin.android.apps.picasso.dagger.ActivityScoped;
import com.garmin.android.apps.picasso.devicesync.DeviceSyncServiceConnection;
import com.garmin.android.apps.picasso.domain.projects.ProjectLoaderIntf;
import com.garmin.android.apps.picasso.network.GarminConnectApiManager;

import java.util.UUID;

public class SendPresenterModule {

    /**
     * Fixed at construction; every presenter built by this module receives these same two values.
     */
    private final UUID mProjectId;
    private final long mDeviceId;

    SendPresenterModule(final UUID projectId, final long deviceId) {
        mProjectId = projectId;
        mDeviceId = deviceId;
    }

    @ActivityScoped
    DeviceSyncServiceConnection provideDeviceSyncServiceConnection(Context context) {
        return new DeviceSyncServiceConnection(context);
    }

    @ActivityScoped
    DeviceSyncContract.Presenter provideDeviceSyncPresenter(DeviceSyncServiceConnection connection) {
        return new DeviceSyncPresenter(connection, mDeviceId);
    }

    @ActivityScoped
    GenerateProjectContract.Presenter provideGenerateProjectPresenter(ProjectLoaderIntf projectLoader,
                                                                      GarminConnectApiManager connectApiManager,
                                                                      IqDeviceConnectionManager iqDeviceManager,
                                                                      EventTrackingService trackingService,
                                                                      DeviceSyncServiceConnection connection) {
        // The argument order differs from this method's parameters: the tracking service goes
        // before the device manager, as the presenter constructor expects.
        return new GenerateProjectPresenter(projectLoader, connectApiManager, trackingService,
                iqDeviceManager, connection, mProjectId, mDeviceId);
    }
}
