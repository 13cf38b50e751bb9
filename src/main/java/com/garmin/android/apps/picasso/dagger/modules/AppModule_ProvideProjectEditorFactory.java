/*
 * Supplies ProjectEditorIntf by taking a ProjectEditor from its provider and passing it through
 * the module's provideProjectEditor, which returns that same object. The factory stores only the
 * module and the provider, so every call to get resolves the editor again.
 */
package com.garmin.android.apps.picasso.dagger.modules;

import com.garmin.android.apps.picasso.domain.projects.ProjectEditor;
import com.garmin.android.apps.picasso.domain.projects.ProjectEditorIntf;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppModule_ProvideProjectEditorFactory implements Factory<ProjectEditorIntf> {
  private final AppModule module;
  private final Provider<ProjectEditor> editorProvider;
  public AppModule_ProvideProjectEditorFactory(AppModule module, Provider<ProjectEditor> editorProvider) {  
    this.module = module;
    this.editorProvider = editorProvider;
  }
  
  @Override
  public ProjectEditorIntf get() {    
    // The provider decides whether this ProjectEditor is new or shared; nothing is cached here.
    ProjectEditorIntf provided = module.provideProjectEditor(editorProvider.get());
    // The binding is not declared nullable, so a null fails here instead of at the injection site.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ProjectEditorIntf> create(AppModule module, Provider<ProjectEditor> editorProvider) {  
    return new AppModule_ProvideProjectEditorFactory(module, editorProvider);
  }
}
