package com.garmin.android.apps.picasso.util;

import android.content.Context;
import android.os.Build;
import android.util.AndroidRuntimeException;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.common.base.Strings;

public class UserAgentUtils {

	/**
	 * Returns the default agent plus the library tag, for example "<default> picasso-android/1.2",
	 * or just the tag when the default is null or empty.
	 */
	public static String getUserAgent(Context context) {
		String libUserAgent = "picasso-android/" + PackageUtils.getVersionName(context);
		String defaultUserAgent = getDefaultUserAgent(context);
		if(!Strings.isNullOrEmpty(defaultUserAgent)) {
			return defaultUserAgent + " " + libUserAgent;
		} else {
			return libUserAgent;
		}
	}

	/**
	 * Uses WebSettings.getDefaultUserAgent(Context) on API 17 (4.2) and higher, otherwise the
	 * user agent string of a new WebView. Returns an empty string if the WebView is unavailable.
	 */
	public static String getDefaultUserAgent(Context context) {
		String defaultUserAgent = "";

		try {
			// WebSettings.getDefaultUserAgent exists only from API 17.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
				defaultUserAgent = WebSettings.getDefaultUserAgent(context);
			} else {
				WebView webView = new WebView(context);
				defaultUserAgent = webView.getSettings().getUserAgentString();
			}
		} catch(AndroidRuntimeException e) {
			// WebView unavailable; keep the empty user agent
		} catch(NullPointerException e) {
			// WebView unavailable; keep the empty user agent
		}

		return defaultUserAgent;
	}

}
