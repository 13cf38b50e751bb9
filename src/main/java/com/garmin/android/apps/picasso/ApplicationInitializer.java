/*
 * Builds the app's shared OkHttp client and plants the crash-reporting Timber tree;
 * getDefaultHttpClient returns null until init has run.
 */
package com.garmin.android.apps.picasso;

import android.app.Application;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import timber.log.Timber;

public class ApplicationInitializer {
    private OkHttpClient mHttpClient;

    public void init(Application app) {
        // Connect and read timeouts are 30 seconds each; redirects, including HTTP-to-HTTPS ones,
        // are handed back to the caller instead of followed.
        mHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .followRedirects(false)
                .followSslRedirects(false)
                .build();

        Timber.plant(new CrashReportingTree());

        AppLog.i(AppLog.T.UTILS, "RELEASE init");
    }

    public OkHttpClient getDefaultHttpClient() {
        return mHttpClient;
    }
}
