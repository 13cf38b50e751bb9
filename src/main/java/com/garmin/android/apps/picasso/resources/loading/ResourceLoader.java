package com.garmin.android.apps.picasso.resources.loading;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import com.garmin.android.apps.picasso.base.filesystem.File;
import com.garmin.android.apps.picasso.ui.drawable.VectorDrawable;

/**
 * Loads resource content from a File, reading from assets or the file system according to the
 * file's flag.
 */
public interface ResourceLoader {

    Bitmap getBitmap(File file);

    Drawable getDrawable(File file);

    /**
     * Gets the {@link VectorDrawable} by the given file.
     *
     * @param file The file containing vector information.
     * @return the resource or null if the file is not a vector graphic.
     */
    VectorDrawable getVectorDrawable(File file);

    Typeface getFont(File file);

    String getText(File file);

}
