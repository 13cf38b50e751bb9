/*
 * Gson shape of the app identity, written as appID and appName.
 */
package com.garmin.android.apps.picasso.server;

import com.google.gson.annotations.SerializedName;

public class IqAppInfo {
    @SerializedName("appID")
    public String mAppId;

    @SerializedName("appName")
    public String mAppName;

    /**
     * The argument order is name then id, the reverse of the field order.
     */
    public IqAppInfo(final String appName, final String appId) {
        this.mAppId = appId;
        this.mAppName = appName;
    }
}
