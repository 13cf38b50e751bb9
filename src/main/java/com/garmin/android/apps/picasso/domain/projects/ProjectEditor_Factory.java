/*
 * Supplies ProjectEditor instances for dependency injection. Each get() call builds a new editor
 * around the data source the provider returns at that moment.
 */
package com.garmin.android.apps.picasso.domain.projects;

import com.garmin.android.apps.picasso.datasets.projects.ProjectsDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProjectEditor_Factory implements Factory<ProjectEditor> {

  private final Provider<ProjectsDataSource> projectsDataSourceProvider;

  public ProjectEditor_Factory(Provider<ProjectsDataSource> projectsDataSourceProvider) {
    this.projectsDataSourceProvider = projectsDataSourceProvider;
  }

  @Override
  public ProjectEditor get() {
    // Nothing is cached, so each call asks the provider again.
    return new ProjectEditor(projectsDataSourceProvider.get());
  }

  /**
   * Static shorthand for the constructor.
   */
  public static Factory<ProjectEditor> create(
      Provider<ProjectsDataSource> projectsDataSourceProvider) {
    return new ProjectEditor_Factory(projectsDataSourceProvider);
  }
}
