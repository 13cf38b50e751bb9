/*
 * Supplies a ProjectLoader by calling ProjectModule.provideProjectLoader with the path and
 * serializer taken from their providers on every get, so each call builds a new loader unless a
 * caller caches it.
 */
package com.garmin.android.apps.picasso.dagger.modules;

import com.garmin.android.apps.picasso.path.PathIntf;
import com.garmin.android.apps.picasso.projects.ProjectLoader;
import com.garmin.android.apps.picasso.serialization.ProjectSerializerIntf;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProjectModule_ProvideProjectLoaderFactory implements Factory<ProjectLoader> {
  private final ProjectModule module;

  private final Provider<PathIntf> aPathProvider;

  private final Provider<ProjectSerializerIntf> aSerializerProvider;

  public ProjectModule_ProvideProjectLoaderFactory(ProjectModule module, Provider<PathIntf> aPathProvider, Provider<ProjectSerializerIntf> aSerializerProvider) {  
    // Null checks here rely on Java assertions being enabled; with them off, a null argument fails
    // only when get is first called.
    assert module != null;
    this.module = module;
    assert aPathProvider != null;
    this.aPathProvider = aPathProvider;
    assert aSerializerProvider != null;
    this.aSerializerProvider = aSerializerProvider;
  }

  @Override
  public ProjectLoader get() {  
    ProjectLoader provided = module.provideProjectLoader(aPathProvider.get(), aSerializerProvider.get());
    // The module's provider method must not return null, so a null loader becomes a
    // NullPointerException here.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ProjectLoader> create(ProjectModule module, Provider<PathIntf> aPathProvider, Provider<ProjectSerializerIntf> aSerializerProvider) {  
    return new ProjectModule_ProvideProjectLoaderFactory(module, aPathProvider, aSerializerProvider);
  }
}
