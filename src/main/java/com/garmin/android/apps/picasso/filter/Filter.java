/*
 * Common contract for one image step: it takes a bitmap and returns the filtered bitmap.
 */
package com.garmin.android.apps.picasso.filter;

import android.graphics.Bitmap;

public interface Filter {

    Bitmap filter(Bitmap image);

}
