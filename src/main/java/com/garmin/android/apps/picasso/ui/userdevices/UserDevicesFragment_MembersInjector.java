/*
 * Fills the presenter, resource locator and resource loader fields of a UserDevicesFragment from
 * three Providers. injectMembers rejects a null target, then sets all three in that order. The
 * static inject methods each set one field from a provider passed in. Every call takes a value
 * from its provider, so whether the fragment gets a shared or a new object depends on how the
 * providers are scoped.
 */
package com.garmin.android.apps.picasso.ui.userdevices;

import com.garmin.android.apps.picasso.resources.loading.ResourceLoader;
import com.garmin.android.apps.picasso.resources.loading.ResourceLocator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserDevicesFragment_MembersInjector implements MembersInjector<UserDevicesFragment> {
    private final Provider<UserDevicesContract.Presenter> mPresenterProvider;
    private final Provider<ResourceLocator> mResourceLocatorProvider;
    private final Provider<ResourceLoader> mResourceLoaderProvider;

    public UserDevicesFragment_MembersInjector(Provider<UserDevicesContract.Presenter> mPresenterProvider, Provider<ResourceLocator> mResourceLocatorProvider, Provider<ResourceLoader> mResourceLoaderProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.mResourceLocatorProvider = mResourceLocatorProvider;
        this.mResourceLoaderProvider = mResourceLoaderProvider;
    }

    public static MembersInjector<UserDevicesFragment> create(Provider<UserDevicesContract.Presenter> mPresenterProvider, Provider<ResourceLocator> mResourceLocatorProvider, Provider<ResourceLoader> mResourceLoaderProvider) {
        return new UserDevicesFragment_MembersInjector(mPresenterProvider, mResourceLocatorProvider, mResourceLoaderProvider);
    }

    @Override
    public void injectMembers(UserDevicesFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The fragment reads these in onActivityCreated right after
            // UserDevicesComponent.inject, so all three must be set before the adapter is built.
            instance.mPresenter = mPresenterProvider.get();
            instance.mResourceLocator = mResourceLocatorProvider.get();
            instance.mResourceLoader = mResourceLoaderProvider.get();
        }
    }

    /**
     * These static setters have no null check; a null instance throws NullPointerException on the
     * field assignment.
     */
    public static void injectMPresenter(UserDevicesFragment instance, Provider<UserDevicesContract.Presenter> mPresenterProvider) {
        instance.mPresenter = mPresenterProvider.get();
    }

    public static void injectMResourceLocator(UserDevicesFragment instance, Provider<ResourceLocator> mResourceLocatorProvider) {
        instance.mResourceLocator = mResourceLocatorProvider.get();
    }

    public static void injectMResourceLoader(UserDevicesFragment instance, Provider<ResourceLoader> mResourceLoaderProvider) {
        instance.mResourceLoader = mResourceLoaderProvider.get();
    }
}
