/*
 * Dagger factory for VersionPreferences. get() resolves the Context provider and passes it to the
 * module's provide method on every call. A null return fails through checkNotNull instead of
 * reaching callers.
 */
package com.garmin.android.apps.picasso.data.upgrade;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UpgradeServiceModule_ProvideVersionpreferencesFactory implements Factory<VersionPreferences> {
    private final Provider<Context> aContextProvider;
    private final UpgradeServiceModule module;

    public UpgradeServiceModule_ProvideVersionpreferencesFactory(UpgradeServiceModule module, Provider<Context> aContextProvider) {
        this.module = module;
        this.aContextProvider = aContextProvider;
    }

    @Override
    public VersionPreferences get() {
        // The Context comes from the provider on each call. VersionPreferences switches to the
        // application context itself, so any Context is acceptable here.
        return Preconditions.checkNotNull(this.module.provideVersionpreferences(this.aContextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<VersionPreferences> create(UpgradeServiceModule module, Provider<Context> contextProvider) {
        return new UpgradeServiceModule_ProvideVersionpreferencesFactory(module, contextProvider);
    }
}
