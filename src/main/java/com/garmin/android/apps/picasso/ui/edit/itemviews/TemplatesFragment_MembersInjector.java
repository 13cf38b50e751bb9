/*
 * Fills the presenter, ResourceLocator and ResourceLoader fields of a TemplatesFragment from three
 * stored Providers. injectMembers assigns all three after a null check. Each static inject method
 * assigns one field from a Provider the caller passes in, with no null check. Providers are asked
 * for values only at injection time, never when the injector is built.
 */
package com.garmin.android.apps.picasso.ui.edit.itemviews;

import com.garmin.android.apps.picasso.resources.loading.ResourceLoader;
import com.garmin.android.apps.picasso.resources.loading.ResourceLocator;
import com.garmin.android.apps.picasso.ui.edit.ProjectEditContract;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * provides TemplatesFragment with its dependencies
 *
 * @see javax.inject.Provider
 * @see dagger.MembersInjector
 */
@SuppressWarnings("all")
public final class TemplatesFragment_MembersInjector implements MembersInjector<TemplatesFragment> {
  private final Provider<ProjectEditContract.Presenter> mPresenterProvider;

  private final Provider<ResourceLocator> mResourceLocatorProvider;

  private final Provider<ResourceLoader> mResourceLoaderProvider;

  /**
   * Creates a new TemplatesFragment_MembersInjector with all dependencies
   */
  public TemplatesFragment_MembersInjector(Provider<ProjectEditContract.Presenter> mPresenterProvider, Provider<ResourceLocator> mResourceLocatorProvider, Provider<ResourceLoader> mResourceLoaderProvider) {
    // Kept as given; create below simply forwards to this constructor.
    this.mPresenterProvider = mPresenterProvider;
    this.mResourceLocatorProvider = mResourceLocatorProvider;
    this.mResourceLoaderProvider = mResourceLoaderProvider;
  }

  /**
   * Creates a new TemplatesFragment_MembersInjector with all dependencies
   */
  public static MembersInjector<TemplatesFragment> create(Provider<ProjectEditContract.Presenter> mPresenterProvider, Provider<ResourceLocator> mResourceLocatorProvider, Provider<ResourceLoader> mResourceLoaderProvider) {
    return new TemplatesFragment_MembersInjector(mPresenterProvider, mResourceLocatorProvider, mResourceLoaderProvider);
  }

  @Override
  public void injectMembers(TemplatesFragment instance) {
    // A null fragment throws before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Order is presenter, locator, loader; a throwing provider leaves the fields after it unset.
    instance.mPresenter = mPresenterProvider.get();
    instance.mResourceLocator = mResourceLocatorProvider.get();
    instance.mResourceLoader = mResourceLoaderProvider.get();
  }

  /**
   * Dependency: com.garmin.android.apps.picasso.ui.edit.ProjectEditContract.Presenter:mPresenter
   */
  public static void injectMPresenter(TemplatesFragment instance, Provider<ProjectEditContract.Presenter> mPresenterProvider) {
    // Writes the field directly, which works because TemplatesFragment declares it package-private
    // in this package.
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Dependency: com.garmin.android.apps.picasso.resources.loading.ResourceLocator:mResourceLocator
   */
  public static void injectMResourceLocator(TemplatesFragment instance,
      Provider<ResourceLocator> mResourceLocatorProvider) {
    // This and the other two static setters together cover the same fields as injectMembers, one
    // at a time.
    instance.mResourceLocator = mResourceLocatorProvider.get();
  }

  /**
   * Dependency: com.garmin.android.apps.picasso.resources.loading.ResourceLoader:mResourceLoader
   */
  public static void injectMResourceLoader(TemplatesFragment instance,
      Provider<ResourceLoader> mResourceLoaderProvider) {
    // Reads the provider on each call, so repeated calls set whatever instance the provider
    // returns at that moment.
    instance.mResourceLoader = mResourceLoaderProvider.get();
  }
}
