/*
 * Changes existing projects. Renaming updates the name and then saves, deleting removes the
 * project's whole directory, and saving goes straight to the serializer.
 */
package com.garmin.android.apps.picasso.projects;

import com.garmin.android.apps.picasso.model.ProjectIntf;
import com.garmin.android.apps.picasso.path.PathIntf;
import com.garmin.android.apps.picasso.serialization.ProjectSerializerIntf;
import com.garmin.android.apps.picasso.util.FileUtils;

import java.io.File;

import javax.inject.Inject;

public class ProjectEditor implements ProjectEditorIntf {
    PathIntf mPath;
    ProjectSerializerIntf mSerializer;

    @Inject
    public ProjectEditor(PathIntf aPath, ProjectSerializerIntf aSeralizer) {
        mPath = aPath;
        mSerializer = aSeralizer;
    }

    @Override
    public void renameProject(String aNewName, ProjectIntf aProject) {
        // The in-memory name changes first and stays changed whatever saveProject returns.
        aProject.setName(aNewName);
        mSerializer.saveProject(aProject);
    }

    @Override
    public void deleteProject(ProjectIntf aProject) {
        // The project file's parent is the per-UUID folder, so its thumbnail, cropped image and
        // background are removed along with project.json.
        File theProjectFile = mPath.getProjectFilePath(aProject.getUuid());
        File theProjectDirectory = theProjectFile.getParentFile();
        FileUtils.removeDirectory(theProjectDirectory);
    }

    @Override
    public void saveProject(ProjectIntf aProject) {
        mSerializer.saveProject(aProject);
    }
}
