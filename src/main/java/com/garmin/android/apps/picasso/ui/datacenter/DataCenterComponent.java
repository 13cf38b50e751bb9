/*
 * Activity-scoped injector interface whose inject method populates a DataCenterActivity's
 * dependencies.
 */
package com.garmin.android.apps.picasso.ui.datacenter;

import com.garmin.android.apps.picasso.dagger.ActivityScoped;

@ActivityScoped
public interface DataCenterComponent {
	void inject(DataCenterActivity dataCenterActivity);
}
