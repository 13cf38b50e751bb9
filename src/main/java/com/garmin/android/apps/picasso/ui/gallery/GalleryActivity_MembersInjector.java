/*
 * Sets GalleryActivity's mPaths field from a Paths provider. injectMembers rejects a null
 * activity, while the static injectMPaths assigns without that check.
 */
package com.garmin.android.apps.picasso.ui.gallery;

import com.garmin.android.apps.picasso.paths.Paths;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GalleryActivity_MembersInjector implements MembersInjector<GalleryActivity> {
  private final Provider<Paths> mPathsProvider;

  public GalleryActivity_MembersInjector(Provider<Paths> mPathsProvider) {
    this.mPathsProvider = mPathsProvider;
  }

  public static MembersInjector<GalleryActivity> create(Provider<Paths> mPathsProvider) {
    return new GalleryActivity_MembersInjector(mPathsProvider);
  }

  @Override
  public void injectMembers(GalleryActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get on every injection, so whatever the provider returns at that moment is stored.
    instance.mPaths = mPathsProvider.get();
  }

  public static void injectMPaths(
      GalleryActivity instance, Provider<Paths> mPathsProvider) {
    instance.mPaths = mPathsProvider.get();
  }
}
