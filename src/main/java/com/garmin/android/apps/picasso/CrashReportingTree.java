/*
 * Filters Timber output by priority: verbose, debug and info are dropped, and warnings go to
 * logcat through DebugTree. Errors and asserts go to the Crashlytics log, and any attached
 * throwable is also reported as an exception.
 */
package com.garmin.android.apps.picasso;

import android.util.Log;

import com.crashlytics.android.Crashlytics;

import timber.log.Timber;

/** A tree for crash reporting */
public class CrashReportingTree extends Timber.DebugTree {
    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        if (priority == Log.VERBOSE || priority == Log.DEBUG || priority == Log.INFO) {
            return;
        }

        if (priority == Log.WARN) {
            super.log(priority, tag, message, t);
            return;
        }

        Crashlytics.log(priority, tag, message);
        if (t != null && (priority == Log.ERROR || priority == Log.ASSERT)) {
            Crashlytics.logException(t);
        }
    }
}
