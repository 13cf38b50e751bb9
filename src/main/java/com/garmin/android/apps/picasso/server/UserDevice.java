/*
 * Gson model of a device returned for a user. Its private fields are filled only by
 * deserialization and are read through getters.
 */
package com.garmin.android.apps.picasso.server;

import com.google.common.io.Files;
import com.google.gson.annotations.SerializedName;

public class UserDevice {
    @SerializedName("deviceId")
    private long mId;

    @SerializedName("displayName")
    private String mDisplayName;

    @SerializedName("imageUrl")
    private String mImageUrl;

    @SerializedName("applicationKey")
    private String mApplicationKey;

    @SerializedName("partNumber")
    private String mPartNumber;

    @SerializedName("currentFirmwareVersion")
    private long mFirmwareVersion;

    public long getId() {
        return mId;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public String getApplicationKey() {
        return mApplicationKey;
    }

    public String getPartNumber() {
        return mPartNumber;
    }

    public long getFirmwareVersion() {
        return mFirmwareVersion;
    }

    /**
     * Derives a type id from the image URL's file name: Guava drops the path and the last
     * extension, then every hyphen is removed. For example, ".../abc-12.png" gives "abc12".
     * mImageUrl must be set first.
     */
    public String getTypeId() {
        return Files.getNameWithoutExtension(mImageUrl).replace("-", "");
    }
}
