/*
 * Supplies ProjectCreator instances for dependency injection. Each get() call asks both providers
 * for their current values and builds a fresh ProjectCreator from them.
 */
package com.garmin.android.apps.picasso.domain.projects;

import com.garmin.android.apps.picasso.datasets.templates.TemplatesDataSource;
import com.garmin.android.apps.picasso.paths.Paths;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProjectCreator_Factory implements Factory<ProjectCreator> {

  private final Provider<Paths> pathsProvider;

  private final Provider<TemplatesDataSource> templatesDataSourceProvider;

  public ProjectCreator_Factory(
      Provider<Paths> pathsProvider, Provider<TemplatesDataSource> templatesDataSourceProvider) {
    this.pathsProvider = pathsProvider;
    this.templatesDataSourceProvider = templatesDataSourceProvider;
  }

  @Override
  public ProjectCreator get() {
    // Nothing is cached here, so whether the Paths and data source are shared between creators
    // depends on the providers.
    return new ProjectCreator(pathsProvider.get(), templatesDataSourceProvider.get());
  }

  /**
   * Static shorthand for the constructor, typed as the Factory interface.
   */
  public static Factory<ProjectCreator> create(
      Provider<Paths> pathsProvider, Provider<TemplatesDataSource> templatesDataSourceProvider) {
    return new ProjectCreator_Factory(pathsProvider, templatesDataSourceProvider);
  }
}
