/*
 * Activity-scoped injector that fills the fields of UserDevicesActivity and UserDevicesFragment.
 */
package com.garmin.android.apps.picasso.ui.userdevices;

import com.garmin.android.apps.picasso.dagger.ActivityScoped;

@ActivityScoped
public interface UserDevicesComponent {
    void inject(UserDevicesActivity activity);
    void inject(UserDevicesFragment aFragment);
}
