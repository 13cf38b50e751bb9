/*
 * Declares the injection entry point for the upgrade fragment, scoped to one activity.
 */
package com.garmin.android.apps.picasso.ui.upgrade;

import com.garmin.android.apps.picasso.dagger.ActivityScoped;

@ActivityScoped
public interface UpgradeComponent {
  void inject(UpgradeFragment upgradeFragment);
}
