/*
 * Fills ProjectDetailActivity's injected presenter field from a Provider. injectMembers rejects a
 * null activity with a NullPointerException. The static injectMPresenter sets the same field
 * without that check. Both write the package-private field directly, so this class must stay in
 * the activity's package.
 */
package com.garmin.android.apps.picasso.ui.projectdetail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProjectDetailActivity_MembersInjector
        implements MembersInjector<ProjectDetailActivity> {
    private final Provider<ProjectDetailContract.Presenter> mPresenterProvider;

    public ProjectDetailActivity_MembersInjector(
            Provider<ProjectDetailContract.Presenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<ProjectDetailActivity> create(
            Provider<ProjectDetailContract.Presenter> mPresenterProvider) {
        return new ProjectDetailActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(ProjectDetailActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Each call asks the provider for an instance; whether that instance is shared depends
            // on the provider's scope.
            instance.mPresenter = mPresenterProvider.get();
        }
    }

    public static void injectMPresenter(ProjectDetailActivity instance,
            Provider<ProjectDetailContract.Presenter> mPresenterProvider) {
        instance.mPresenter = mPresenterProvider.get();
    }
}
