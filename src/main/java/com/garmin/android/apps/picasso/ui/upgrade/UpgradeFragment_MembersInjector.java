/*
 * Sets the presenter field of an UpgradeFragment from a provider given at creation.
 * DaggerUpgradeComponent passes its cached presenter provider, so every injection through one
 * component gives the same presenter. The static injectMPresenter makes the same assignment
 * without the null check.
 */
package com.garmin.android.apps.picasso.ui.upgrade;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpgradeFragment_MembersInjector implements MembersInjector<UpgradeFragment> {
  private final Provider<UpgradeContract.Presenter> mPresenterProvider;

  public UpgradeFragment_MembersInjector(Provider<UpgradeContract.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(UpgradeFragment instance) {
    // A null fragment is rejected before the provider is asked, so no presenter is created for a
    // bad call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<UpgradeFragment> create(
      Provider<UpgradeContract.Presenter> mPresenterProvider) {
    return new UpgradeFragment_MembersInjector(mPresenterProvider);
  }

  public static void injectMPresenter(
      UpgradeFragment instance, Provider<UpgradeContract.Presenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
