/*
 * Chooses which sync service implementation to build, based on the version code of the installed
 * companion package. The constructor maps that version code to a service version only once.
 * createService switches on the stored version to build the matching class. Unknown versions get
 * the do-nothing service, and so does a null package.
 */
package com.garmin.android.apps.picasso.devicesync;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.garmin.android.apps.picasso.AppLog;

/**
 * Encapsulates the differences between versions of the DeviceSyncService.
 */
public class DeviceSyncServiceFactory {

    /**
     * Version code of Connect Mobile that first introduced GarminConnectForSync.
     */
    public static final int GARMIN_CONNECT_FOR_SYNC_V1_VERSION_CODE = 1750;
    /**
     * Thresholds rise from V1 to V5. The constructor relies on this order, testing the highest
     * first.
     */
    public static final int GARMIN_CONNECT_FOR_SYNC_V2_VERSION_CODE = 1852;
    public static final int GARMIN_CONNECT_FOR_SYNC_V3_VERSION_CODE = 2169;
    public static final int GARMIN_CONNECT_FOR_SYNC_V4_VERSION_CODE = 2350;
    public static final int GARMIN_CONNECT_FOR_SYNC_V5_VERSION_CODE = 3950;

    /**
     * Versions of DeviceSyncService.
     */
    public static final int GARMIN_CONNECT_SYNC_NONE = 0;
    public static final int GARMIN_CONNECT_SYNC_V1 = 1;
    public static final int GARMIN_CONNECT_SYNC_V2 = 2;
    public static final int GARMIN_CONNECT_SYNC_V3 = 3;
    public static final int GARMIN_CONNECT_SYNC_V4 = 4;
    public static final int GARMIN_CONNECT_SYNC_V5 = 5;


    private Context mContext;
    /**
     * Stays NONE when the package info is null or its version code is below the V1 threshold.
     */
    private int mConnectDeviceSyncVersion = GARMIN_CONNECT_SYNC_NONE;

    DeviceSyncServiceFactory(Context context, PackageInfo packageInfo) {
        mContext = context;
        mConnectDeviceSyncVersion = GARMIN_CONNECT_SYNC_NONE;
        if (packageInfo != null) {
            // The first threshold met wins. For example, version code 2200 fails V5 (3950) and V4
            // (2350) but passes V3 (2169), which gives version 3. Code 1000 matches nothing and
            // stays NONE.
            if (packageInfo.versionCode >= GARMIN_CONNECT_FOR_SYNC_V5_VERSION_CODE) {
                mConnectDeviceSyncVersion = GARMIN_CONNECT_SYNC_V5;
            } else if (packageInfo.versionCode >= GARMIN_CONNECT_FOR_SYNC_V4_VERSION_CODE) {
                mConnectDeviceSyncVersion = GARMIN_CONNECT_SYNC_V4;
            } else if (packageInfo.versionCode >= GARMIN_CONNECT_FOR_SYNC_V3_VERSION_CODE) {
                mConnectDeviceSyncVersion = GARMIN_CONNECT_SYNC_V3;
            } else if (packageInfo.versionCode >= GARMIN_CONNECT_FOR_SYNC_V2_VERSION_CODE) {
                mConnectDeviceSyncVersion = GARMIN_CONNECT_SYNC_V2;
            } else if (packageInfo.versionCode >= GARMIN_CONNECT_FOR_SYNC_V1_VERSION_CODE) {
                mConnectDeviceSyncVersion = GARMIN_CONNECT_SYNC_V1;
            }
        }
        AppLog.i(AppLog.T.SYNC, "Device sync service version: " + mConnectDeviceSyncVersion);
    }

    /**
     * Creates a synchronization service ready to use.
     *
     * @return a synchronization service.
     */
    DeviceSyncServiceIntf createService() {
        // Each call builds a new instance; the factory keeps no reference. The caller owns the
        // returned service and must call its connect and disconnect.
        switch (mConnectDeviceSyncVersion) {
            case GARMIN_CONNECT_SYNC_V1:
                return new DeviceSyncServiceV1(mContext);
            case GARMIN_CONNECT_SYNC_V2:
                return new DeviceSyncServiceV2(mContext);
            case GARMIN_CONNECT_SYNC_V3:
                return new DeviceSyncServiceV3(mContext);
            case GARMIN_CONNECT_SYNC_V4:
                return new DeviceSyncServiceV4(mContext);
            case GARMIN_CONNECT_SYNC_V5:
                return new DeviceSyncServiceV5(mContext);
            default:
                // Reached for NONE, so a missing or too-old package yields the do-nothing service.
                return createEmptyService();
        }
    }

    /**
     * Creates a service that does not connect to Connect Mobile.
     *
     * @return a service that does nothing.
     */
    DeviceSyncServiceIntf createEmptyService() {
        // Also used when a live connection dies, so the caller falls back to the do-nothing
        // service.
        return new DeviceSyncServiceFake();
    }

}
