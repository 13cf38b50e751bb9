/*
 * Dagger module binding ProjectsDataSource to a ProjectsRepository built from injected Paths and
 * ConverterIntf; being unscoped, each injection gets a new repository and name map.
 */
package com.garmin.android.apps.picasso.datasets.projects;

import com.garmin.android.apps.picasso.datasets.serialization.ConverterIntf;
import com.garmin.android.apps.picasso.paths.Paths;

import dagger.Module;
import dagger.Provides;

@Module
public class ProjectsRepositoryModule {
    @Provides ProjectsDataSource provideProjectsDataSource(Paths paths, ConverterIntf convert) {
        return new ProjectsRepository(paths, convert);
    }
}
