package com.garmin.android.apps.picasso.util;

import android.os.Build;
import android.view.View;

public class AccessibilityUtils {

    /**
     * Early versions of Android (prior to JellyBean MR1) don't support
     * RTL natively so we need to programmatically layout some RTL layouts.
     * JellyBean MR1 and later support RTL out of the box.
     */
    public static boolean isRtlLayout(View view) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return false;
        }

        // Before API 17 this always returns false, so callers treat the layout as LTR.
        return View.LAYOUT_DIRECTION_RTL == view.getLayoutDirection();
    }
}
