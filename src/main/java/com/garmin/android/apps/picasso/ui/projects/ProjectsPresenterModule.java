/*
 * Supplies the projects presenter to the dependency graph by building a ProjectsPresenter from its
 * five collaborators. The @ActivityScoped annotation ties the instance to that scope, so
 * injections within one scope share a single presenter.
 */
package com.garmin.android.apps.picasso.ui.projects;

import com.garmin.android.apps.picasso.dagger.ActivityScoped;
import com.garmin.android.apps.picasso.data.upgrade.ProjectUpgradeServiceIntf;
import com.garmin.android.apps.picasso.data.upgrade.VersionPreferences;
import com.garmin.android.apps.picasso.domain.projects.ProjectEditorIntf;
import com.garmin.android.apps.picasso.domain.projects.ProjectLoaderIntf;
import com.garmin.android.apps.picasso.paths.Paths;

import dagger.Module;
import dagger.Provides;

@Module
public class ProjectsPresenterModule {

    @Provides
    @ActivityScoped
    ProjectsContract.Presenter provideProjectsPresenter(Paths paths,
                                                        ProjectLoaderIntf projectLoader,
                                                        ProjectEditorIntf projectEditor,
                                                        VersionPreferences versionPreferences,
                                                        ProjectUpgradeServiceIntf projectUpgradeService) {
        // Arguments go in constructor order; the presenter rejects a null loader or editor, while
        // paths, preferences and the upgrade service are taken as given.
        return new ProjectsPresenter(paths, projectLoader, projectEditor, versionPreferences, projectUpgradeService);
    }
}
