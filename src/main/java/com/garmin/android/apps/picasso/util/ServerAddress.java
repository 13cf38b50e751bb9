package com.garmin.android.apps.picasso.util;

import okhttp3.HttpUrl;

/**
 * The run-time setting that points the app's servers at this machine: when the system property
 * "picasso.server" holds a base address (such as http://127.0.0.1:8080), every server address
 * keeps its path and query and takes that base instead. Unset, the addresses stand as written.
 */
public class ServerAddress {

    public static String of(String url) {
        String base = System.getProperty("picasso.server");
        if (base == null || base.isEmpty()) {
            return url;
        }
        HttpUrl parsed = HttpUrl.parse(url);
        String path = parsed.encodedPath().equals("/") ? "" : parsed.encodedPath();
        return parsed.encodedQuery() == null ? base + path : base + path + "?" + parsed.encodedQuery();
    }
}
