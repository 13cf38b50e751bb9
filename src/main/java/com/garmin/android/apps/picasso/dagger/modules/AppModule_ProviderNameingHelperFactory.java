/*
 * Supplies ProjectNamingHelper by taking a ProjectsDataSource from its provider and handing it to
 * the module's providerNameingHelper. That method constructs a new helper around the data source,
 * so every call to get yields a distinct helper.
 */
package com.garmin.android.apps.picasso.dagger.modules;

import com.garmin.android.apps.picasso.datasets.ProjectNamingHelper;
import com.garmin.android.apps.picasso.datasets.projects.ProjectsDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppModule_ProviderNameingHelperFactory implements Factory<ProjectNamingHelper> {
  private final AppModule module;
  private final Provider<ProjectsDataSource> dataSourceProvider;
  public AppModule_ProviderNameingHelperFactory(AppModule module, Provider<ProjectsDataSource> dataSourceProvider) {  
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
  }
  
  @Override
  public ProjectNamingHelper get() {    
    // The data source is resolved on each call, so the new helper is built around whatever
    // instance its provider currently returns.
    ProjectNamingHelper provided = module.providerNameingHelper(dataSourceProvider.get());
    // The binding is not declared nullable, so a null result is rejected here with an exception.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ProjectNamingHelper> create(AppModule module, Provider<ProjectsDataSource> dataSourceProvider) {  
    return new AppModule_ProviderNameingHelperFactory(module, dataSourceProvider);
  }
}
