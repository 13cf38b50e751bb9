package com.garmin.android.apps.picasso.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.garmin.android.apps.picasso.BuildConfig;

/**
 * Facts about this app's package and the other packages installed.
 */
public class PackageUtils {

    public static boolean isDebugBuild() {
        return BuildConfig.DEBUG;
    }

    /**
     * The installed package, or null when it is not installed.
     */
    public static PackageInfo getPackageInfo(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getVersionName(Context context) {
        return getPackageInfo(context, context.getPackageName()).versionName;
    }
}
