/*
 * Builds a new ProjectCreator on every get call, taking a PathIntf and a ProjectSerializerIntf
 * from their providers. The static create method wraps the providers in a factory instance, and
 * the constructor checks them for null when assertions are enabled.
 */
package com.garmin.android.apps.picasso.projects;

import com.garmin.android.apps.picasso.path.PathIntf;
import com.garmin.android.apps.picasso.serialization.ProjectSerializerIntf;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProjectCreator_Factory implements Factory<ProjectCreator> {
  private final Provider<PathIntf> aPathProvider;

  private final Provider<ProjectSerializerIntf> aSerializerProvider;

  public ProjectCreator_Factory(
      Provider<PathIntf> aPathProvider,
      Provider<ProjectSerializerIntf> aSerializerProvider) {
    assert aPathProvider != null;
    this.aPathProvider = aPathProvider;
    assert aSerializerProvider != null;
    this.aSerializerProvider = aSerializerProvider;
  }

  @Override
  public ProjectCreator get() {
    // Each call pulls fresh dependencies and returns a separate creator.
    return new ProjectCreator(aPathProvider.get(), aSerializerProvider.get());
  }

  public static Factory<ProjectCreator> create(
      Provider<PathIntf> aPathProvider,
      Provider<ProjectSerializerIntf> aSerializerProvider) {
    return new ProjectCreator_Factory(aPathProvider, aSerializerProvider);
  }
}
