/*
 * Lists the three send-screen classes that receive their dependencies from this activity-scoped
 * component.
 */
package com.garmin.android.apps.picasso.ui.send;

import com.garmin.android.apps.picasso.dagger.ActivityScoped;

@ActivityScoped
public interface SendComponent {

    void inject(DeviceSyncFragment fragment);

    void inject(GenerateProjectFragment fragment);

    void inject(SendToDeviceActivity activity);

}
