package com.garmin.android.apps.picasso.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class UrlUtils {

    /**
     * Decodes a URL-encoded (UTF-8) string. A null or undecodable input is returned as it is.
     */
    public static String urlDecode(String url) {
        if (url == null) {
            return null;
        }
        try {
            return URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return url;
        }
    }
}
