// Stand-in for the companion phone app's devices provider (authority
// com.garmin.android.apps.connectmobile.contentprovider.devices, path "devices"): one row per paired watch of
// ConnectMobile, its unit id in the first column and its MAC address in the eighth.
// Register it with ContentProviderController.of(new DevicesProvider(app)).create(DevicesProvider.AUTHORITY).
package com.garmin.android.apps.connectmobile;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

public class DevicesProvider extends ContentProvider {

    public static final String AUTHORITY = "com.garmin.android.apps.connectmobile.contentprovider.devices";

    private static final String[] COLUMNS = {"unit_id", "display_name", "product_number", "part_number",
            "software_version", "connected", "last_sync_time", "mac_address"};

    private final ConnectMobile mApp;

    public DevicesProvider(ConnectMobile app) {
        mApp = app;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (!"devices".equals(uri.getLastPathSegment())) {
            return null;
        }
        MatrixCursor cursor = new MatrixCursor(COLUMNS);
        for (ConnectMobile.Watch watch : mApp.watches()) {
            cursor.addRow(new Object[]{watch.unitId, null, null, null, null, watch.connected ? 1 : 0, null,
                    watch.macAddress});
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
