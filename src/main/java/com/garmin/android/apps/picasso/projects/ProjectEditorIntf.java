/*
 * Contract for renaming, deleting and saving an existing project.
 */
package com.garmin.android.apps.picasso.projects;

import com.garmin.android.apps.picasso.model.ProjectIntf;

public interface ProjectEditorIntf {
    void renameProject(String aNewName, ProjectIntf aProject);
    void deleteProject(ProjectIntf aProject);
    void saveProject(ProjectIntf aProject);
}
