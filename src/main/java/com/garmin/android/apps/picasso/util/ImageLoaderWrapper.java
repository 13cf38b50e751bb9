package com.garmin.android.apps.picasso.util;

import android.widget.ImageView;

import com.bumptech.glide.load.Key;
import com.garmin.android.apps.picasso.base.filesystem.File;

/**
 * Interface which bridges the picasso image loading with application specific image loader.
 */
public interface ImageLoaderWrapper {

    /**
     * Loads an ImageView from a File, using the given key.
     */
    void displayImage(ImageView imageView, File file, Key key, ImageLoaderWrapper.DisplayOption displayOption);

    /**
     * Loads an ImageView from a File
     */
    void displayImage(ImageView imageView, File file, ImageLoaderWrapper.DisplayOption displayOption);

    /**
     * Loads an ImageView from a remote url.
     */
    void displayImage(ImageView imageView, String url, ImageLoaderWrapper.DisplayOption displayOption);

    /**
     * Resource ids shown while loading and after a failure; both are 0 unless set.
     */
    class DisplayOption {
        public int loadingResourceId;
        public int loadFailureResourceId;
    }
}
