package com.garmin.android.apps.picasso;

/**
 * Helpers to run or cancel runnables on the UI thread through the application handler.
 */

public class PicassoUtilities {
    public static void runOnUiThread(Runnable callback) {
        runOnUiThread(callback, 0);
    }

    /**
     * Zero delay posts at once; otherwise the delay is in milliseconds. Needs the handler that
     * Picasso.onCreate sets.
     */
    public static void runOnUiThread(Runnable callback, long delay) {
        if (delay == 0){
            Picasso.getHandler().post(callback);
        }
        else {
            Picasso.getHandler().postDelayed(callback, delay);
        }
    }

    /**
     * Removes only pending posts of this same runnable; ones already running are unaffected.
     */
    public static void cancelRunOnUiThread(Runnable callback) {
        Picasso.getHandler().removeCallbacks(callback);
    }
}
