/*
 * Builds a new ProjectLoader on every get call, taking a PathIntf and a ProjectSerializerIntf from
 * their providers. The static create method wraps the providers in a factory instance, and the
 * constructor checks them for null when assertions are enabled.
 */
package com.garmin.android.apps.picasso.projects;

import com.garmin.android.apps.picasso.path.PathIntf;
import com.garmin.android.apps.picasso.serialization.ProjectSerializerIntf;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProjectLoader_Factory implements Factory<ProjectLoader> {
  private final Provider<PathIntf> aPathIntfProvider;

  private final Provider<ProjectSerializerIntf> aSerializerProvider;

  public ProjectLoader_Factory(
      Provider<PathIntf> aPathIntfProvider,
      Provider<ProjectSerializerIntf> aSerializerProvider) {
    assert aPathIntfProvider != null;
    this.aPathIntfProvider = aPathIntfProvider;
    assert aSerializerProvider != null;
    this.aSerializerProvider = aSerializerProvider;
  }

  @Override
  public ProjectLoader get() {
    // Each call pulls fresh dependencies and returns a separate loader.
    return new ProjectLoader(aPathIntfProvider.get(), aSerializerProvider.get());
  }

  public static Factory<ProjectLoader> create(
      Provider<PathIntf> aPathIntfProvider,
      Provider<ProjectSerializerIntf> aSerializerProvider) {
    return new ProjectLoader_Factory(aPathIntfProvider, aSerializerProvider);
  }
}
