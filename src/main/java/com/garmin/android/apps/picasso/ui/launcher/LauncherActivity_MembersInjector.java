/*
 * Puts the launcher presenter into a LauncherActivity's mPresenter field, asking the stored
 * provider for a new value on every injection.
 */
package com.garmin.android.apps.picasso.ui.launcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LauncherActivity_MembersInjector implements MembersInjector<LauncherActivity> {
  private final Provider<LauncherContract.Presenter> mPresenterProvider;

  public LauncherActivity_MembersInjector(Provider<LauncherContract.Presenter> mPresenterProvider) {  
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LauncherActivity> create(Provider<LauncherContract.Presenter> mPresenterProvider) {  
      return new LauncherActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LauncherActivity instance) {  
    // A null activity is rejected before the provider is called, so no presenter gets built for
    // it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Unlike injectMembers, this skips the null check, so a null instance fails with a
   * NullPointerException on the field write after the provider has already built a presenter.
   */
  public static void injectMPresenter(LauncherActivity instance, Provider<LauncherContract.Presenter> mPresenterProvider) {  
    instance.mPresenter = mPresenterProvider.get();
  }
}
