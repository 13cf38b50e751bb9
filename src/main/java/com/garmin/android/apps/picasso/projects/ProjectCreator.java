/*
 * Creates a new project and saves it. It gives the project a random UUID, points its thumbnail,
 * cropped image and background at files inside that project's directory, and sets an identity
 * transform. It returns null when saving fails.
 */
package com.garmin.android.apps.picasso.projects;

import com.garmin.android.apps.picasso.model.Project;
import com.garmin.android.apps.picasso.path.PathIntf;
import com.garmin.android.apps.picasso.serialization.ProjectSerializerIntf;

import java.util.UUID;

import javax.inject.Inject;

public class ProjectCreator implements ProjectCreatorIntf {
    PathIntf mPath;
    ProjectSerializerIntf mSerializer;

    @Inject
    public ProjectCreator(PathIntf aPath, ProjectSerializerIntf aSerializer) {
        mPath = aPath;
        mSerializer = aSerializer;
    }

    @Override
    public Project createEmptyProject(String aName, String aDeviceName) {
        Project theProject = new Project(aName, aDeviceName);

        theProject.setUuid(UUID.randomUUID());

        // The parent of the project.json path is the per-UUID folder, e.g. projects/<uuid>, so all
        // asset paths end up beside the project file.
        String theProjectDirectory = mPath.getProjectFilePath(theProject.getUuid()).getParent();

        theProject.setThumbnail(theProjectDirectory + "/thumbnail.jpg");
        theProject.setCroppedImage(theProjectDirectory + "/cropped_background.jpg");
        theProject.setBackground(theProjectDirectory + "/background.jpg");

        // Scale 1 with zero translation leaves the background untransformed.
        theProject.setScale(1);
        theProject.setTranslateX(0);
        theProject.setTranslateY(0);

        boolean theProjectSaved = mSerializer.saveProject(theProject);

        // Callers must check for null, since a project that was not saved is dropped.
        if (!theProjectSaved) {
            theProject = null;
        }

        return theProject;
    }
}
