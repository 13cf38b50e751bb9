/*
 * Pairs an app name with an app ID, serialized by Gson under the keys appName and appID.
 */
package com.garmin.android.apps.picasso.server;

import com.google.gson.annotations.SerializedName;

public class CiqAppInfo {

    public CiqAppInfo(String aAppName, String aAppId) {
        mAppId = aAppId;
        mAppName = aAppName;
    }

    @SerializedName("appID")
    public String mAppId;

    @SerializedName("appName")
    public String mAppName;
}
