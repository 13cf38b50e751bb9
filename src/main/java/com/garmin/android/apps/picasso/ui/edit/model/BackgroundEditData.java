/*
 * Holds a cropped background bitmap together with the scale and translation applied to it.
 */
package com.garmin.android.apps.picasso.ui.edit.model;

import android.graphics.Bitmap;

public class BackgroundEditData
{
    public Bitmap croppedImage;
    public float scale;
    public float translateX;
    public float translateY;
}
