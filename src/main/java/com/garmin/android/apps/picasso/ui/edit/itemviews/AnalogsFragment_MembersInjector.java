/*
 * Fills the two dependency fields of an AnalogsFragment from a pair of Providers. injectMembers
 * sets both at once after rejecting a null fragment, and each static inject method sets one field
 * from a Provider the caller passes in. The providers are stored when the injector is built and
 * are asked for a value again on every injection call. The injector keeps none of the values it
 * fetches between calls.
 */
package com.garmin.android.apps.picasso.ui.edit.itemviews;

import com.garmin.android.apps.picasso.datasets.analogs.AnalogDataSource;
import com.garmin.android.apps.picasso.ui.edit.ProjectEditContract;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * provides AnalogsFragment with its dependencies
 *
 * @see javax.inject.Provider
 * @see dagger.MembersInjector
 */
@SuppressWarnings("all")
public final class AnalogsFragment_MembersInjector implements MembersInjector<AnalogsFragment> {
  private final Provider<ProjectEditContract.Presenter> mPresenterProvider;

  private final Provider<AnalogDataSource> mAnalogDataSourceProvider;

  /**
   * Creates a new AnalogsFragment_MembersInjector with all dependencies
   */
  public AnalogsFragment_MembersInjector(Provider<ProjectEditContract.Presenter> mPresenterProvider, Provider<AnalogDataSource> mAnalogDataSourceProvider) {
    // Only stores the providers; no instance is requested until an injection call.
    this.mPresenterProvider = mPresenterProvider;
    this.mAnalogDataSourceProvider = mAnalogDataSourceProvider;
  }

  /**
   * Creates a new AnalogsFragment_MembersInjector with all dependencies
   */
  public static MembersInjector<AnalogsFragment> create(Provider<ProjectEditContract.Presenter> mPresenterProvider, Provider<AnalogDataSource> mAnalogDataSourceProvider) {
    return new AnalogsFragment_MembersInjector(mPresenterProvider, mAnalogDataSourceProvider);
  }

  @Override
  public void injectMembers(AnalogsFragment instance) {
    // A null fragment fails with a NullPointerException before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct field writes work because AnalogsFragment declares these fields package-private in
    // this same package. The presenter is set first, so if the data source provider throws, the
    // presenter is already assigned.
    instance.mPresenter = mPresenterProvider.get();
    instance.mAnalogDataSource = mAnalogDataSourceProvider.get();
  }

  /**
   * Dependency: com.garmin.android.apps.picasso.ui.edit.ProjectEditContract.Presenter:mPresenter
   */
  public static void injectMPresenter(AnalogsFragment instance, Provider<ProjectEditContract.Presenter> mPresenterProvider) {
    // Unlike injectMembers, this setter makes no null check, so a null instance throws on the
    // field write instead.
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Dependency: com.garmin.android.apps.picasso.datasets.analogs.AnalogDataSource:mAnalogDataSource
   */
  public static void injectMAnalogDataSource(AnalogsFragment instance, Provider<AnalogDataSource> mAnalogDataSourceProvider) {
    instance.mAnalogDataSource = mAnalogDataSourceProvider.get();
  }
}
