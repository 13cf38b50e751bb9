/*
 * Declares the one entry point that fills a LauncherActivity's dependencies.
 */
package com.garmin.android.apps.picasso.ui.launcher;

import com.garmin.android.apps.picasso.dagger.ActivityScoped;

@ActivityScoped
public interface LauncherComponent {
    void inject(LauncherActivity activity);
}
