/*
 * Holds one device's data for display. Id, name and firmware version are set at construction; the
 * connection flag and thumbnail start as false and null and change through their setters.
 */
package com.garmin.android.apps.picasso.ui.userdevices;

/**
 * Model class for the UI.
 */
public class UserDeviceModel {

    private final long mId;
    private final String mDisplayName;
    private long mFirmwareVersion;
    private boolean mIsConnected;

    private String mThumbnail;

    /**
     * Package-private, so only code in this package can create models.
     */
    UserDeviceModel(long id, String displayName, long firmwareVersion) {
        mId = id;
        mDisplayName = displayName;
        mFirmwareVersion = firmwareVersion;
        mIsConnected = false;
        mThumbnail = null;
    }

    public long getId() {
        return mId;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public long getFirmwareVersion() {
        return mFirmwareVersion;
    }

    public boolean isConnected() {
        return mIsConnected;
    }

    public void setConnected(boolean isConnected) {
        mIsConnected = isConnected;
    }

    public void setThumbnail(String thumbnail) {
        mThumbnail = thumbnail;
    }

    public String getThumbnail() {
        return mThumbnail;
    }
}
