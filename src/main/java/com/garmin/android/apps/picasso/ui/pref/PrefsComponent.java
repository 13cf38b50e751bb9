/*
 * Declares the injection entry point that fills DevelopmentFragment's dependencies.
 */
package com.garmin.android.apps.picasso.ui.pref;

import com.garmin.android.apps.picasso.dagger.ActivityScoped;

@ActivityScoped
public interface PrefsComponent {
    void inject(DevelopmentFragment developerFragment);
}
