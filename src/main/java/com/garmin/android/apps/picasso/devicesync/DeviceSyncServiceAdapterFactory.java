/*
 * Picks which adapter subclass to build from the installed Connect app's package version code. The
 * constructor maps the version code to one of three sync levels once. createAdapter then uses that
 * level for every service it wraps. It falls back to the no-op adapter whenever there is no
 * service or no supported version.
 */
package com.garmin.android.apps.picasso.devicesync;

import android.content.pm.PackageInfo;

import com.garmin.android.apps.connectmobile.sync.RemoteDeviceSyncService;
import com.garmin.android.apps.picasso.AppLog;

public class DeviceSyncServiceAdapterFactory {

    public static final int GARMIN_CONNECT_SYNC_NONE = 0;
    public static final int GARMIN_CONNECT_SYNC_V1 = 1;
    public static final int GARMIN_CONNECT_SYNC_V2 = 2;
    public static final int GARMIN_CONNECT_FOR_SYNC_V1_VERSION_CODE = 1750;
    public static final int GARMIN_CONNECT_FOR_SYNC_V2_VERSION_CODE = 1852;


    private int mConnectDeviceSyncVersion = GARMIN_CONNECT_SYNC_NONE;

    /**
     * Thresholds are checked highest first. A version code of 1900 gives V2, 1800 gives V1, and
     * 1700 or a null package info leaves NONE.
     */
    DeviceSyncServiceAdapterFactory(PackageInfo aGcmPackgeInfo) {
        mConnectDeviceSyncVersion = GARMIN_CONNECT_SYNC_NONE;
        if (aGcmPackgeInfo != null) {
            if (aGcmPackgeInfo.versionCode >= GARMIN_CONNECT_FOR_SYNC_V2_VERSION_CODE) {
                mConnectDeviceSyncVersion = GARMIN_CONNECT_SYNC_V2;
            } else if (aGcmPackgeInfo.versionCode >= GARMIN_CONNECT_FOR_SYNC_V1_VERSION_CODE) {
                mConnectDeviceSyncVersion = GARMIN_CONNECT_SYNC_V1;
            }
        }
        AppLog.i(AppLog.T.SYNC, "Device sync service version: " + String.valueOf(mConnectDeviceSyncVersion));
    }

    DeviceSyncServiceAdapter createAdapter(RemoteDeviceSyncService aService) {
        DeviceSyncServiceAdapter theAdapter;
        if (aService == null) {
            // A null service gets the no-op adapter whatever version was detected, so no adapter
            // built here is handed a null service to call.
            theAdapter = new DeviceSyncServiceNullAdapter(aService);
        } else {
            switch (mConnectDeviceSyncVersion) {
                // Unknown levels fall through to the NONE case.
                default:
                case GARMIN_CONNECT_SYNC_NONE:
                    theAdapter = new DeviceSyncServiceNullAdapter(aService);
                    break;
                case GARMIN_CONNECT_SYNC_V1:
                    theAdapter = new DeviceSyncServiceV1Adapter(aService);
                    break;
                case GARMIN_CONNECT_SYNC_V2:
                    theAdapter = new DeviceSyncServiceV2Adapter(aService);
                    break;

            }
        }
        return theAdapter;
    }
}
