/*
 * Connect operations, each delivered as an Rx Observable: the user's profile, the active devices,
 * and true once a project JSON upload succeeds.
 */
package com.garmin.android.apps.picasso.network.api;

import com.garmin.android.apps.picasso.server.UserDevice;
import com.garmin.android.apps.picasso.server.UserProfile;

import java.util.List;

import rx.Observable;

public interface GarminConnectServiceApi {

    Observable<UserProfile> getUserProfile();

    Observable<List<UserDevice>> getDevices();

    Observable<Boolean> pushProject(String aString);
}
