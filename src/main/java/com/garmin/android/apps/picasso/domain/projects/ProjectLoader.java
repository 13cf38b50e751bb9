/*
 * Reads projects as RxJava Observables by delegating to the projects data source, returning either
 * all projects or one project by UUID. It adds no filtering, caching or threading of its own.
 */
package com.garmin.android.apps.picasso.domain.projects;

import com.garmin.android.apps.picasso.datasets.projects.ProjectsDataSource;
import com.garmin.android.apps.picasso.model.ProjectIntf;

import java.util.UUID;

import rx.Observable;

public class ProjectLoader implements ProjectLoaderIntf {

  ProjectsDataSource mProjectsRepository;

  ProjectLoader(final ProjectsDataSource projectsRepository) {

    mProjectsRepository = projectsRepository;
  }

  @Override
  public Observable<ProjectIntf> loadAllProjects() {

    return mProjectsRepository.getProjects();

  }

  @Override
  public Observable<ProjectIntf> loadProjectById(final UUID projectId) {

    // The data source alone decides what this stream does when no project has the given id.
    return mProjectsRepository.getProject(projectId);
  }


}
