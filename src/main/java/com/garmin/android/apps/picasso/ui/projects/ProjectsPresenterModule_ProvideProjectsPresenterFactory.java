/*
 * Builds the projects presenter on demand by resolving each of five collaborators from its
 * provider and passing them to ProjectsPresenterModule.provideProjectsPresenter. Each get() asks
 * every provider once and calls the module again, so the factory itself caches nothing and any
 * sharing of the presenter must come from whatever wraps it.
 */
package com.garmin.android.apps.picasso.ui.projects;

import com.garmin.android.apps.picasso.data.upgrade.ProjectUpgradeServiceIntf;
import com.garmin.android.apps.picasso.data.upgrade.VersionPreferences;
import com.garmin.android.apps.picasso.domain.projects.ProjectEditorIntf;
import com.garmin.android.apps.picasso.domain.projects.ProjectLoaderIntf;
import com.garmin.android.apps.picasso.paths.Paths;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProjectsPresenterModule_ProvideProjectsPresenterFactory
    implements Factory<ProjectsContract.Presenter> {
  /**
   * The module instance is kept because its provide method is not static and must be called on it
   * for each get().
   */
  private final ProjectsPresenterModule module;
  private final Provider<Paths> pathsProvider;
  private final Provider<ProjectLoaderIntf> loaderProvider;
  private final Provider<ProjectEditorIntf> editorProvider;
  private final Provider<VersionPreferences> versionPreferenceProvider;
  private final Provider<ProjectUpgradeServiceIntf> projectUpgradeServiceProvider;

  public ProjectsPresenterModule_ProvideProjectsPresenterFactory(
      ProjectsPresenterModule module,
      Provider<Paths> pathsProvider,
      Provider<ProjectLoaderIntf> loaderProvider,
      Provider<ProjectEditorIntf> editorProvider,
      Provider<VersionPreferences> versionPreferenceProvider,
      Provider<ProjectUpgradeServiceIntf> projectUpgradeServiceProvider) {
    this.module = module;
    this.pathsProvider = pathsProvider;
    this.loaderProvider = loaderProvider;
    this.editorProvider = editorProvider;
    this.versionPreferenceProvider = versionPreferenceProvider;
    this.projectUpgradeServiceProvider = projectUpgradeServiceProvider;
  }

  @Override
  public ProjectsContract.Presenter get() {
    // A null from the module becomes an exception here with a fixed message, since the provide
    // method is not marked nullable.
    return Preconditions.checkNotNull(
        module.provideProjectsPresenter(
            pathsProvider.get(),
            loaderProvider.get(),
            editorProvider.get(),
            versionPreferenceProvider.get(),
            projectUpgradeServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor, taking the module and the providers in the same order.
   */
  public static Factory<ProjectsContract.Presenter> create(
      ProjectsPresenterModule module,
      Provider<Paths> pathsProvider,
      Provider<ProjectLoaderIntf> loaderProvider,
      Provider<ProjectEditorIntf> editorProvider,
      Provider<VersionPreferences> versionPreferenceProvider,
      Provider<ProjectUpgradeServiceIntf> projectUpgradeServiceProvider) {
    return new ProjectsPresenterModule_ProvideProjectsPresenterFactory(
        module,
        pathsProvider,
        loaderProvider,
        editorProvider,
        versionPreferenceProvider,
        projectUpgradeServiceProvider);
  }
}
