/*
 * Declares the single injection entry point used to fill GalleryActivity.
 */
package com.garmin.android.apps.picasso.ui.gallery;

import com.garmin.android.apps.picasso.dagger.ActivityScoped;

@ActivityScoped
public interface GalleryComponent {

    void inject(GalleryActivity activity);

}
