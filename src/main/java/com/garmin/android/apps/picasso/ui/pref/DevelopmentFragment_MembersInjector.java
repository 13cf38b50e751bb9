/*
 * Sets the six @Inject fields of a DevelopmentFragment from Dagger providers. The injector holds
 * one Provider per field, and injectMembers calls get on each once per injection and assigns the
 * result straight to the fragment's fields. The static inject methods do the same for a single
 * field without an injector instance. create is a factory equivalent to the constructor.
 */
package com.garmin.android.apps.picasso.ui.pref;

import com.garmin.android.apps.picasso.data.server.ServerProviderIntf;
import com.garmin.android.apps.picasso.data.server.ServerSettingIntf;
import com.garmin.android.apps.picasso.paths.Paths;
import com.garmin.android.apps.picasso.resources.server.ResourceServerProvider;
import com.garmin.android.apps.picasso.resources.server.ResourceServerSetting;
import com.garmin.android.apps.picasso.resources.update.DataUpdateService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DevelopmentFragment_MembersInjector implements MembersInjector<DevelopmentFragment> {
    /**
     * Each provider feeds exactly one field. Its get runs on every injection, so whether instances
     * are shared depends on that provider's scope.
     */
    private final Provider<ServerProviderIntf> mServerProvider;

    private final Provider<ServerSettingIntf> mServerSettingProvider;

    private final Provider<ResourceServerProvider> mResourceServerProvider;

    private final Provider<ResourceServerSetting> mResourceServerSettingProvider;

    private final Provider<Paths> mPathsProvider;

    private final Provider<DataUpdateService> mDataUpdateServiceProvider;

    public DevelopmentFragment_MembersInjector(Provider<ServerProviderIntf> mServerProvider,
                                               Provider<ServerSettingIntf> mServerSettingProvider,
                                               Provider<ResourceServerProvider> mResourceServerProvider,
                                               Provider<ResourceServerSetting> mResourceServerSettingProvider,
                                               Provider<Paths> mPathsProvider,
                                               Provider<DataUpdateService> mDataUpdateServiceProvider) {
        this.mServerProvider = mServerProvider;
        this.mServerSettingProvider = mServerSettingProvider;
        this.mResourceServerProvider = mResourceServerProvider;
        this.mResourceServerSettingProvider = mResourceServerSettingProvider;
        this.mPathsProvider = mPathsProvider;
        this.mDataUpdateServiceProvider = mDataUpdateServiceProvider;
    }

    public static MembersInjector<DevelopmentFragment> create(
            Provider<ServerProviderIntf> mServerProvider,
            Provider<ServerSettingIntf> mServerSettingProvider,
            Provider<ResourceServerProvider> mResourceServerProvider,
            Provider<ResourceServerSetting> mResourceServerSettingProvider,
            Provider<Paths> mPathsProvider,
            Provider<DataUpdateService> mDataUpdateServiceProvider) {
        return new DevelopmentFragment_MembersInjector(
                mServerProvider, mServerSettingProvider, mResourceServerProvider, mResourceServerSettingProvider, mPathsProvider, mDataUpdateServiceProvider);
    }

    @Override
    public void injectMembers(DevelopmentFragment instance) {
        // A null fragment is rejected before any provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Values are assigned directly to fields, so the fragment's @Inject fields cannot be
        // private. Fields are set in this order, and a provider that throws leaves the later
        // fields unset.
        instance.mServerProvider = mServerProvider.get();
        instance.mServerSetting = mServerSettingProvider.get();
        instance.mResourceServerProvider = mResourceServerProvider.get();
        instance.mResourceServerSetting = mResourceServerSettingProvider.get();
        instance.mPaths = mPathsProvider.get();
        instance.mDataUpdateService = mDataUpdateServiceProvider.get();
    }

    /**
     * Per-field variant that sets one field without building an injector, calling the given
     * provider's get once.
     */
    public static void injectMServerProvider(
            DevelopmentFragment instance, Provider<ServerProviderIntf> mServerProvider) {
        instance.mServerProvider = mServerProvider.get();
    }

    public static void injectMServerSetting(
            DevelopmentFragment instance, Provider<ServerSettingIntf> mServerSettingProvider) {
        instance.mServerSetting = mServerSettingProvider.get();
    }

    public static void injectMResourceServerProvider(
            DevelopmentFragment instance, Provider<ResourceServerProvider> mResourceServerProvider) {
        instance.mResourceServerProvider = mResourceServerProvider.get();
    }

    public static void injectMResourceServerSetting(
            DevelopmentFragment instance, Provider<ResourceServerSetting> mResourceServerSettingProvider) {
        instance.mResourceServerSetting = mResourceServerSettingProvider.get();
    }

    public static void injectMPaths(DevelopmentFragment instance, Provider<Paths> mPathsProvider) {
        instance.mPaths = mPathsProvider.get();
    }

    public static void injectMDataUpdateService(
            DevelopmentFragment instance, Provider<DataUpdateService> mDataUpdateServiceProvider) {
        instance.mDataUpdateService = mDataUpdateServiceProvider.get();
    }
}
