/*
 * Supplies ProjectLoaderIntf by taking a ProjectLoader from its provider and passing it through
 * the module's provideProjectLoader, which returns that same object. The factory stores only the
 * module and the provider, so every call to get resolves the loader again.
 */
package com.garmin.android.apps.picasso.dagger.modules;

import com.garmin.android.apps.picasso.domain.projects.ProjectLoader;
import com.garmin.android.apps.picasso.domain.projects.ProjectLoaderIntf;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppModule_ProvideProjectLoaderFactory implements Factory<ProjectLoaderIntf> {
  private final AppModule module;
  private final Provider<ProjectLoader> loaderProvider;
  public AppModule_ProvideProjectLoaderFactory(AppModule module, Provider<ProjectLoader> loaderProvider) {  
    this.module = module;
    this.loaderProvider = loaderProvider;
  }
  
  @Override
  public ProjectLoaderIntf get() {    
    // The provider decides whether this ProjectLoader is new or shared; nothing is cached here.
    ProjectLoaderIntf provided = module.provideProjectLoader(loaderProvider.get());
    // The binding is not declared nullable, so a null fails here instead of at the injection site.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ProjectLoaderIntf> create(AppModule module, Provider<ProjectLoader> loaderProvider) {  
    return new AppModule_ProvideProjectLoaderFactory(module, loaderProvider);
  }
}
