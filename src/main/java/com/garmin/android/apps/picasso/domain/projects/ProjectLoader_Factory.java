/*
 * Supplies ProjectLoader instances for dependency injection. Each get() call builds a new loader
 * from the data source the provider returns at that moment.
 */
package com.garmin.android.apps.picasso.domain.projects;

import com.garmin.android.apps.picasso.datasets.projects.ProjectsDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProjectLoader_Factory implements Factory<ProjectLoader> {

  private final Provider<ProjectsDataSource> dataSourceProvider;

  public ProjectLoader_Factory(Provider<ProjectsDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }


  @Override
  public ProjectLoader get() {
    return new ProjectLoader(dataSourceProvider.get());
  }

  /**
   * Static shorthand for the constructor, typed as the Factory interface.
   */
  public static Factory<ProjectLoader> create(
      Provider<ProjectsDataSource> dataSourceProvider) {
    return new ProjectLoader_Factory(dataSourceProvider);
  }
}
