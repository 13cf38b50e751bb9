/*
 * Loads saved projects. startLoadProjects scans every project folder on a new background thread,
 * collects the projects that load, and then posts a ProjectsLoaded notification carrying the list
 * on the UI thread. loadProject instead loads one project by UUID synchronously on the caller's
 * thread.
 */
package com.garmin.android.apps.picasso.projects;

import com.garmin.android.apps.picasso.NotificationCenter;
import com.garmin.android.apps.picasso.PicassoUtilities;
import com.garmin.android.apps.picasso.model.ProjectIntf;
import com.garmin.android.apps.picasso.path.PathIntf;
import com.garmin.android.apps.picasso.serialization.ProjectSerializerIntf;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

public class ProjectLoader {
    PathIntf mPath;
    ProjectSerializerIntf mSerializer;

    @Inject
    public ProjectLoader(PathIntf aPathIntf, ProjectSerializerIntf aSerializer) {
        mPath = aPathIntf;
        mSerializer = aSerializer;
    }

    public void startLoadProjects() {
        // Each call starts its own thread, and results arrive only through the notification, not
        // as a return value.
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadProjects();
            }
        }).start();
    }

    public ProjectIntf loadProject(UUID aProjectId) {
        ProjectIntf theProject = mSerializer.loadProject(aProjectId);
        return theProject;
    }

    private void loadProjects() {
        final List<ProjectIntf> theProjects = new ArrayList<>();
        final File theProjectDirectory = mPath.getProjectDirectory();
        final File[] theAllFiles = theProjectDirectory.listFiles();

        for (File theFile : theAllFiles) {
            // Only subdirectories are scanned, each expected to hold a project.json; loose files
            // are ignored.
            if (theFile.isDirectory()) {
                ProjectIntf theProject = mSerializer.loadProject(
                        new File(theFile.getAbsolutePath(), "project.json").getAbsolutePath());

                // Folders whose project fails to load are skipped, so the posted list may be
                // shorter than the folder count.
                if (theProject != null) {
                    theProjects.add(theProject);
                }
            }
        }

        // Observers of the notification run on the UI thread, and the list is no longer touched by
        // the loader thread once it is handed over.
        PicassoUtilities.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NotificationCenter.getInstance().postNotification(NotificationCenter.ProjectsLoaded, theProjects);
            }
        });
    }
}
