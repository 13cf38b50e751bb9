/*
 * Fills the IqDeviceConnectionManager field of a UserDevicesActivity from a Provider. create wraps
 * the provider, and both injectMembers and the static injectMManager take a value from it on each
 * call.
 */
package com.garmin.android.apps.picasso.ui.userdevices;

import com.garmin.android.apps.picasso.ciq.IqDeviceConnectionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserDevicesActivity_MembersInjector implements MembersInjector<UserDevicesActivity> {
    private final Provider<IqDeviceConnectionManager> mManagerProvider;

    public UserDevicesActivity_MembersInjector(Provider<IqDeviceConnectionManager> mManagerProvider) {
        this.mManagerProvider = mManagerProvider;
    }

    public static MembersInjector<UserDevicesActivity> create(Provider<IqDeviceConnectionManager> mManagerProvider) {
        return new UserDevicesActivity_MembersInjector(mManagerProvider);
    }

    @Override
    public void injectMembers(UserDevicesActivity instance) {
        // A null target is rejected with a NullPointerException before the provider is asked for a
        // value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.mManager = mManagerProvider.get();
        }
    }

    public static void injectMManager(UserDevicesActivity instance, Provider<IqDeviceConnectionManager> mManagerProvider) {
        instance.mManager = mManagerProvider.get();
    }
}
