/*
 * Supplies an EditBackgroundManager on each get call by fetching a Context from its provider and
 * passing it to ProjectEditModule.providerBackgroundBitmapManager. If the module returns null, it
 * throws an exception instead of returning.
 */
package com.garmin.android.apps.picasso.ui.edit;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProjectEditModule_ProviderBackgroundBitmapManagerFactory implements Factory<EditBackgroundManager> {
  private final ProjectEditModule module;

  private final Provider<Context> aContextProvider;

  public ProjectEditModule_ProviderBackgroundBitmapManagerFactory(ProjectEditModule module,
      Provider<Context> aContextProvider) {
    this.module = module;
    this.aContextProvider = aContextProvider;
  }

  @Override
  public EditBackgroundManager get() {
    // The Context is fetched on every call rather than captured at construction, so whatever the
    // provider yields at that moment is used.
    return Preconditions.checkNotNull(
        module.providerBackgroundBitmapManager(aContextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EditBackgroundManager> create(ProjectEditModule module,
      Provider<Context> aContextProvider) {
    return new ProjectEditModule_ProviderBackgroundBitmapManagerFactory(module, aContextProvider);
  }
}
