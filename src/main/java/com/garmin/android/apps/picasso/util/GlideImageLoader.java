/*
 * Implements the image-loader interface with Glide. Each overload loads from a file or a resolved
 * Uri string, center-crops into the ImageView and caches both the source and the transformed
 * results on disk. The file overloads decode as bitmaps and fade in with the app's animation,
 * while the string overload does neither.
 */
package com.garmin.android.apps.picasso.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garmin.android.apps.picasso.R;
import com.garmin.android.apps.picasso.base.filesystem.File;
import com.garmin.android.apps.picasso.base.filesystem.PathUtils;

public class GlideImageLoader implements ImageLoaderWrapper {

    private final Context mContext;

    public GlideImageLoader(Context context) {
        mContext = context;
    }

    @Override
    public void displayImage(ImageView imageView, File imageFile, DisplayOption option) {
        // The file is converted to a loadable model through PathUtils before Glide sees it.
        Glide.with(mContext)
                .load(PathUtils.fileTo(imageFile))
                .asBitmap()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .animate(R.anim.fade_in)
                .into(imageView);
    }

    @Override
    public void displayImage(ImageView imageView, String resolvedUri, DisplayOption option) {
        // Without asBitmap, Glide chooses the resource type from the loaded data, and no custom
        // fade animation is set.
        Glide.with(mContext)
                .load(resolvedUri)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    @Override
    public void displayImage(ImageView imageView, File imageFile, Key signature, DisplayOption option) {
        // The signature is mixed into the cache key, so changing it makes Glide reload a file
        // whose path is unchanged but whose contents have changed.
        Glide.with(mContext)
                .load(PathUtils.fileTo(imageFile))
                .asBitmap()
                .signature(signature)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .animate(R.anim.fade_in)
                .into(imageView);
    }
}
