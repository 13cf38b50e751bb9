/*
 * Version block of a serialized project, holding the data format, app and OS versions.
 */
package com.garmin.android.apps.picasso.server;

import com.google.gson.annotations.SerializedName;

public class VersionInfo {

    /**
     * Written under dataVersion; createVersionInfo copies it into every project that Factory
     * builds.
     */
    public static final String CurrentVersionName = "2.0";

    @SerializedName("dataVersion")
    public String version;

    @SerializedName("appVersion")
    public String appVersion;

    @SerializedName("osVersion")
    public String androidVersion;
}
