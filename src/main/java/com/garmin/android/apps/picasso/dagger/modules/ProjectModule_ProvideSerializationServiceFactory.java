/*
 * Supplies a ProjectSerializerIntf by calling ProjectModule.provideSerializationService with the
 * path from its provider, once per get. DaggerProjectComponent wraps it in a ScopedProvider, so
 * the creator and editor share one serializer.
 */
package com.garmin.android.apps.picasso.dagger.modules;

import com.garmin.android.apps.picasso.path.PathIntf;
import com.garmin.android.apps.picasso.serialization.ProjectSerializerIntf;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProjectModule_ProvideSerializationServiceFactory implements Factory<ProjectSerializerIntf> {
  private final ProjectModule module;

  private final Provider<PathIntf> aPathProvider;

  public ProjectModule_ProvideSerializationServiceFactory(ProjectModule module, Provider<PathIntf> aPathProvider) {  
    assert module != null;
    this.module = module;
    assert aPathProvider != null;
    this.aPathProvider = aPathProvider;
  }

  @Override
  public ProjectSerializerIntf get() {  
    ProjectSerializerIntf provided = module.provideSerializationService(aPathProvider.get());
    // A null serializer is rejected with a NullPointerException, since the provider method is not
    // nullable.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ProjectSerializerIntf> create(ProjectModule module, Provider<PathIntf> aPathProvider) {  
    return new ProjectModule_ProvideSerializationServiceFactory(module, aPathProvider);
  }
}
