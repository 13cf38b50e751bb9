package com.garmin.android.apps.picasso.util;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

public class DisplayUtils {

    /**
     * Gets the display pixel size for the device.
     */
    public static Size getDisplayPixelSize(Context context) {
        // The size follows the current orientation, so width and height swap on rotation. Each
        // call queries the display again.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        wm.getDefaultDisplay().getSize(size);
        return new Size(size.x, size.y);
    }

    /**
     * Gets the display pixel width for the device.
     */
    public static int getDisplayPixelWidth(Context context) {
        return getDisplayPixelSize(context).getWidth();
    }

    /**
     * Gets the display pixel height for the device.
     */
    public static int getDisplayPixelHeight(Context context) {
        return getDisplayPixelSize(context).getHeight();
    }
}
