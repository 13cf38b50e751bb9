/*
 * Contract for persisting a project or removing it.
 */
package com.garmin.android.apps.picasso.domain.projects;

import com.garmin.android.apps.picasso.model.ProjectIntf;

public interface ProjectEditorIntf {

  void deleteProject(final ProjectIntf project);

  void saveProject(final ProjectIntf project);
}
