/*
 * Entry points for dithering a bitmap to a palette and for the fixed image adjustment.
 */
package com.garmin.android.apps.picasso.filter;

import android.graphics.Bitmap;

public interface FilterService {

    Bitmap dither(Bitmap orig, int[] palette);

    Bitmap adjust(Bitmap image);

}
