/*
 * Saves and deletes projects by passing each call straight to the projects data source, adding no
 * checks or changes of its own.
 */
package com.garmin.android.apps.picasso.domain.projects;

import com.garmin.android.apps.picasso.datasets.projects.ProjectsDataSource;
import com.garmin.android.apps.picasso.model.ProjectIntf;

public class ProjectEditor implements ProjectEditorIntf {

  /**
   * The field is package-private and not final, so code in this package can replace it after
   * construction.
   */
  ProjectsDataSource mProjectsDataSource;

  public ProjectEditor(final ProjectsDataSource projectsDataSource) {

    mProjectsDataSource = projectsDataSource;
  }


  @Override
  public void deleteProject(final ProjectIntf project) {

    mProjectsDataSource.deleteProject(project);
  }

  @Override
  public void saveProject(ProjectIntf project) {

    mProjectsDataSource.saveProject(project);
  }
}
