/*
 * Supplies ProjectCreatorIntf by taking a ProjectCreator from its provider and passing it through
 * the module's provideProjectCreator, which returns that same object. The factory stores only the
 * module and the provider, so every call to get resolves the creator again.
 */
package com.garmin.android.apps.picasso.dagger.modules;

import com.garmin.android.apps.picasso.domain.projects.ProjectCreator;
import com.garmin.android.apps.picasso.domain.projects.ProjectCreatorIntf;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppModule_ProvideProjectCreatorFactory implements Factory<ProjectCreatorIntf> {
  private final AppModule module;
  private final Provider<ProjectCreator> creatorProvider;
  public AppModule_ProvideProjectCreatorFactory(AppModule module, Provider<ProjectCreator> creatorProvider) {  
    this.module = module;
    this.creatorProvider = creatorProvider;
  }
  
  @Override
  public ProjectCreatorIntf get() {    
    // The provider decides whether this ProjectCreator is new or shared; nothing is cached here.
    ProjectCreatorIntf provided = module.provideProjectCreator(creatorProvider.get());
    // The binding is not declared nullable, so a null fails here instead of at the injection site.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ProjectCreatorIntf> create(AppModule module, Provider<ProjectCreator> creatorProvider) {  
    return new AppModule_ProvideProjectCreatorFactory(module, creatorProvider);
  }
}
