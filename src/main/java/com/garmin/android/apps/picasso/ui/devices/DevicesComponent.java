/*
 * Declares the single injection entry point for DevicesFragment.
 */
package com.garmin.android.apps.picasso.ui.devices;

import com.garmin.android.apps.picasso.dagger.ActivityScoped;

@ActivityScoped
public interface DevicesComponent {

  void inject(DevicesFragment fragment);

}
