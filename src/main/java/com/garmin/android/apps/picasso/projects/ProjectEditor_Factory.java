/*
 * Builds a new ProjectEditor on every get call, taking a PathIntf and a ProjectSerializerIntf from
 * their providers. The static create method wraps the providers in a factory instance, and the
 * constructor checks them for null when assertions are enabled.
 */
package com.garmin.android.apps.picasso.projects;

import com.garmin.android.apps.picasso.path.PathIntf;
import com.garmin.android.apps.picasso.serialization.ProjectSerializerIntf;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProjectEditor_Factory implements Factory<ProjectEditor> {
  private final Provider<PathIntf> aPathProvider;

  private final Provider<ProjectSerializerIntf> aSeralizerProvider;

  public ProjectEditor_Factory(
      Provider<PathIntf> aPathProvider,
      Provider<ProjectSerializerIntf> aSeralizerProvider) {
    assert aPathProvider != null;
    this.aPathProvider = aPathProvider;
    assert aSeralizerProvider != null;
    this.aSeralizerProvider = aSeralizerProvider;
  }

  @Override
  public ProjectEditor get() {
    // Each call pulls fresh dependencies and returns a separate editor.
    return new ProjectEditor(aPathProvider.get(), aSeralizerProvider.get());
  }

  public static Factory<ProjectEditor> create(
      Provider<PathIntf> aPathProvider,
      Provider<ProjectSerializerIntf> aSeralizerProvider) {
    return new ProjectEditor_Factory(aPathProvider, aSeralizerProvider);
  }
}
