package com.garmin.android.apps.picasso;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.garmin.android.apps.picasso";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final String GIT_SHA = "9ab86c52dbff7fb13e63518bdd7c091e9ff4db89";
    public static final long GIT_COMMIT_COUNT = 419;
    public static final String BUILD_DATE = "2019-04-11 14:44:53";
    public static final int VERSION_CODE = 200;
    public static final long BUILD_NUMBER = 200;
    public static final String VERSION_NAME = "2.0.11";
}
