/*
 * Device id and type, serialized by Gson under the keys deviceID and deviceType.
 */
package com.garmin.android.apps.picasso.server;

import com.google.gson.annotations.SerializedName;

public class DeviceInfo {
    @SerializedName("deviceID")
    public long deviceId;

    @SerializedName("deviceType")
    public String deviceType;
}
