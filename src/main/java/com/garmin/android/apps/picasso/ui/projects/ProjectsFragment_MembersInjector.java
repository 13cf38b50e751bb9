/*
 * Fills the three @Inject fields of a ProjectsFragment from providers kept since construction.
 * injectMembers asks each provider for one value per call, so every fragment gets whatever each
 * provider returns at that moment. The static inject methods set a single field from a provider
 * passed in directly, leaving the other fields untouched.
 */
package com.garmin.android.apps.picasso.ui.projects;

import com.garmin.android.apps.picasso.data.upgrade.VersionPreferences;
import com.garmin.android.apps.picasso.resources.server.ResourceServerProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProjectsFragment_MembersInjector
        implements MembersInjector<ProjectsFragment> {
    /**
     * Providers are stored rather than their values, so each injection asks them afresh; whether
     * fragments share an instance depends on the provider.
     */
    private final Provider<ProjectsContract.Presenter> mPresenterProvider;
    private final Provider<VersionPreferences> mVersionPreferencesProvider;
    private final Provider<ResourceServerProvider> mResourceServerProvider;

    public ProjectsFragment_MembersInjector(
            Provider<ProjectsContract.Presenter> mPresenterProvider,
            Provider<VersionPreferences> mVersionPreferencesProvider,
            Provider<ResourceServerProvider> mResourceServerProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.mVersionPreferencesProvider = mVersionPreferencesProvider;
        this.mResourceServerProvider = mResourceServerProvider;
    }

    /**
     * Static equivalent of the constructor, taking the providers in the same order as the fields
     * they fill.
     */
    public static MembersInjector<ProjectsFragment> create(
            Provider<ProjectsContract.Presenter> mPresenterProvider,
            Provider<VersionPreferences> mVersionPreferencesProvider,
            Provider<ResourceServerProvider> mResourceServerProvider) {
        return new ProjectsFragment_MembersInjector(
                mPresenterProvider, mVersionPreferencesProvider, mResourceServerProvider);
    }

    @Override
    public void injectMembers(ProjectsFragment instance) {
        // A null fragment is rejected up front with an explicit message instead of failing on the
        // first field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each get() runs once per injection, so a provider that builds new objects gives each
        // fragment its own instance.
        instance.mPresenter = mPresenterProvider.get();
        instance.mVersionPreferences = mVersionPreferencesProvider.get();
        instance.mResourceServerProvider = mResourceServerProvider.get();
    }

    /**
     * Sets only the presenter field, pulling a fresh value from the given provider rather than the
     * stored one.
     */
    public static void injectMPresenter(
            ProjectsFragment instance, Provider<ProjectsContract.Presenter> mPresenterProvider) {
        instance.mPresenter = mPresenterProvider.get();
    }

    public static void injectMVersionPreferences(
            ProjectsFragment instance, Provider<VersionPreferences> mVersionPreferencesProvider) {
        instance.mVersionPreferences = mVersionPreferencesProvider.get();
    }

    public static void injectMResourceServerProvider(
            ProjectsFragment instance, Provider<ResourceServerProvider> mResourceServerProvider) {
        instance.mResourceServerProvider = mResourceServerProvider.get();
    }
}
