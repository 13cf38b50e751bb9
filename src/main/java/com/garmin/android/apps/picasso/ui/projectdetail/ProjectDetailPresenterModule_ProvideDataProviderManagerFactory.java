/*
 * Supplies a DataProviderManager to Dagger by passing each get() call to
 * ProjectDetailPresenterModule.provideDataProviderManager and turning a null result into a
 * NullPointerException. The factory holds only the module, so no result is cached and every call
 * goes back to the module.
 */
package com.garmin.android.apps.picasso.ui.projectdetail;

import com.garmin.android.apps.picasso.ui.drawable.provider.DataProviderManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProjectDetailPresenterModule_ProvideDataProviderManagerFactory
    implements Factory<DataProviderManager> {
  private final ProjectDetailPresenterModule module;

  public ProjectDetailPresenterModule_ProvideDataProviderManagerFactory(
      ProjectDetailPresenterModule module) {
    this.module = module;
  }

  @Override
  public DataProviderManager get() {
    return Preconditions.checkNotNull(
        module.provideDataProviderManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DataProviderManager> create(ProjectDetailPresenterModule module) {
    return new ProjectDetailPresenterModule_ProvideDataProviderManagerFactory(module);
  }
}
