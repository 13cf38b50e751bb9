package com.garmin.android.apps.picasso.util;

import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;

/**
 * View helpers shared by the screens.
 */
public class ViewUtils {

    /**
     * Stops and destroys a WebView. It is taken out of its parent first, because a WebView must be
     * detached from the view hierarchy before destroy(). A null WebView is ignored.
     */
    public static void safeDestroyWebView(WebView webView) {
        if (webView == null) {
            return;
        }
        webView.stopLoading();
        ViewParent parent = webView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(webView);
        }
        webView.destroy();
    }
}
