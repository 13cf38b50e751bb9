/*
 * Supplies a ProjectEditorIntf by passing the path and serializer, read from their providers on
 * each get, to ProjectModule.provideProjectEditor. Nothing is cached here; DaggerProjectComponent
 * wraps the factory in a ScopedProvider so one editor is kept.
 */
package com.garmin.android.apps.picasso.dagger.modules;

import com.garmin.android.apps.picasso.path.PathIntf;
import com.garmin.android.apps.picasso.projects.ProjectEditorIntf;
import com.garmin.android.apps.picasso.serialization.ProjectSerializerIntf;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProjectModule_ProvideProjectEditorFactory implements Factory<ProjectEditorIntf> {
  private final ProjectModule module;

  private final Provider<PathIntf> aPathProvider;

  private final Provider<ProjectSerializerIntf> aSerializerProvider;

  public ProjectModule_ProvideProjectEditorFactory(ProjectModule module, Provider<PathIntf> aPathProvider, Provider<ProjectSerializerIntf> aSerializerProvider) {  
    // The asserts are checked only with Java assertions on; without them a null is stored and
    // surfaces as a NullPointerException inside get.
    assert module != null;
    this.module = module;
    assert aPathProvider != null;
    this.aPathProvider = aPathProvider;
    assert aSerializerProvider != null;
    this.aSerializerProvider = aSerializerProvider;
  }

  @Override
  public ProjectEditorIntf get() {  
    ProjectEditorIntf provided = module.provideProjectEditor(aPathProvider.get(), aSerializerProvider.get());
    // A null editor from the module ends in a NullPointerException instead of reaching the caller.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ProjectEditorIntf> create(ProjectModule module, Provider<PathIntf> aPathProvider, Provider<ProjectSerializerIntf> aSerializerProvider) {  
    return new ProjectModule_ProvideProjectEditorFactory(module, aPathProvider, aSerializerProvider);
  }
}
