/*
 * Fills the presenter and FontDataSource fields of a FontsFragment from two stored Providers.
 * injectMembers sets both after rejecting a null fragment, and the static inject methods each set
 * one field from a Provider the caller supplies. Each call asks its provider for a value at call
 * time, and the injector keeps only the providers.
 */
package com.garmin.android.apps.picasso.ui.edit.itemviews;

import com.garmin.android.apps.picasso.datasets.fonts.FontDataSource;
import com.garmin.android.apps.picasso.ui.edit.ProjectEditContract;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * provides FontsFragment with its dependencies
 *
 * @see javax.inject.Provider
 * @see dagger.MembersInjector
 */
@SuppressWarnings("all")
public final class FontsFragment_MembersInjector implements MembersInjector<FontsFragment> {
  private final Provider<ProjectEditContract.Presenter> mPresenterProvider;

  private final Provider<FontDataSource> mFontDataSourceProvider;

  /**
   * Creates a new FontsFragment_MembersInjector with all dependencies
   */
  public FontsFragment_MembersInjector(Provider<ProjectEditContract.Presenter> mPresenterProvider, Provider<FontDataSource> mFontDataSourceProvider) {
    // The constructor and create only store the providers; no instance is requested yet.
    this.mPresenterProvider = mPresenterProvider;
    this.mFontDataSourceProvider = mFontDataSourceProvider;
  }

  /**
   * Creates a new FontsFragment_MembersInjector with all dependencies
   */
  public static MembersInjector<FontsFragment> create(Provider<ProjectEditContract.Presenter> mPresenterProvider, Provider<FontDataSource> mFontDataSourceProvider) {
    return new FontsFragment_MembersInjector(mPresenterProvider, mFontDataSourceProvider);
  }

  @Override
  public void injectMembers(FontsFragment instance) {
    if (instance == null) {
      // Thrown before any provider is touched, so no value is fetched for a null fragment.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Presenter first, data source second; a throwing provider leaves the later field unset.
    instance.mPresenter = mPresenterProvider.get();
    instance.mFontDataSource = mFontDataSourceProvider.get();
  }

  /**
   * Dependency: com.garmin.android.apps.picasso.ui.edit.ProjectEditContract.Presenter:mPresenter
   */
  public static void injectMPresenter(FontsFragment instance, Provider<ProjectEditContract.Presenter> mPresenterProvider) {
    // Field writes rely on FontsFragment declaring the fields package-private in this package.
    // Unlike injectMembers, this setter makes no null check.
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Dependency: com.garmin.android.apps.picasso.datasets.fonts.FontDataSource:mFontDataSource
   */
  public static void injectMFontDataSource(FontsFragment instance, Provider<FontDataSource> mFontDataSourceProvider) {
    instance.mFontDataSource = mFontDataSourceProvider.get();
  }
}
