/*
 * Dagger members injector for DevicesFragment. injectMembers assigns the presenter, the resource
 * locator and the resource loader straight from their providers, in that order. The static inject
 * methods each set a single field, for code that injects fields one at a time.
 */
package com.garmin.android.apps.picasso.ui.devices;

import com.garmin.android.apps.picasso.resources.loading.ResourceLoader;
import com.garmin.android.apps.picasso.resources.loading.ResourceLocator;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the fragment's three injectable fields from their providers. Each get() asks the provider
 * again, so the binding's scope decides whether instances are shared.
 */
public final class DevicesFragment_MembersInjector implements MembersInjector<DevicesFragment> {
  /**
   * One provider per injected field, given in the same order as the fields are assigned.
   */
  private final Provider<DevicesContract.Presenter> mPresenterProvider;
  private final Provider<ResourceLocator> mResourceLocatorProvider;
  private final Provider<ResourceLoader> mResourceLoaderProvider;

  public DevicesFragment_MembersInjector(Provider<DevicesContract.Presenter> mPresenterProvider,
      Provider<ResourceLocator> mResourceLocatorProvider, Provider<ResourceLoader> mResourceLoaderProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mResourceLocatorProvider = mResourceLocatorProvider;
    this.mResourceLoaderProvider = mResourceLoaderProvider;
  }

  /**
   * Equivalent to calling the constructor with the same three providers.
   */
  public static MembersInjector<DevicesFragment> create(Provider<DevicesContract.Presenter> mPresenterProvider,
      Provider<ResourceLocator> mResourceLocatorProvider, Provider<ResourceLoader> mResourceLoaderProvider) {
    return new DevicesFragment_MembersInjector(mPresenterProvider, mResourceLocatorProvider, mResourceLoaderProvider);
  }

  @Override
  public void injectMembers(DevicesFragment instance) {
    // Rejects a null fragment with an explicit message before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are assigned directly from another class, so in DevicesFragment they must be
    // reachable from this package and not private.
    instance.mPresenter = mPresenterProvider.get();
    instance.mResourceLocator = mResourceLocatorProvider.get();
    instance.mResourceLoader = mResourceLoaderProvider.get();
  }

  /**
   * Calls its provider once and touches only its own field, leaving the others as they are. Unlike
   * injectMembers it does not check instance for null, so a null fragment throws a plain
   * NullPointerException.
   */
  public static void injectMPresenter(DevicesFragment instance, Provider<DevicesContract.Presenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMResourceLocator(DevicesFragment instance, Provider<ResourceLocator> mResourceLocatorProvider) {
    instance.mResourceLocator = mResourceLocatorProvider.get();
  }

  public static void injectMResourceLoader(DevicesFragment instance, Provider<ResourceLoader> mResourceLoaderProvider) {
    instance.mResourceLoader = mResourceLoaderProvider.get();
  }
}
