package com.garmin.android.apps.picasso.datasets;

import com.garmin.android.apps.picasso.datasets.projects.ProjectsDataSource;

import java.util.Locale;

/**
 * Helper class for creating project name.
 */
public class ProjectNamingHelper {

    /**
     * Base project name string.
     * Base name of project is adding by auto incrementing number for starts with 1.
     */
	private static final String BASE_NAME_FORMAT = "MyWatchFace%02d";

    private final ProjectsDataSource mProjectDataSource;

	public ProjectNamingHelper(ProjectsDataSource projectsDataSource) {
        mProjectDataSource = projectsDataSource;
	}

    /** Find minimum unique project name.
     */
    public String findUniqueProjectName() {
        // Locale.US keeps the digits ASCII whatever the default locale is. %02d pads to two
        // digits: 1 gives MyWatchFace01, and 100 gives MyWatchFace100.
        String name = String.format(Locale.US, BASE_NAME_FORMAT, 1);
		int i = 1;
		// Tries 1, 2, 3 and so on, and returns the lowest free number. Gaps are reused: with 01
		// and 03 taken, the result is MyWatchFace02.
		while (!isUniqueName(name)) {
			name = String.format(Locale.US, BASE_NAME_FORMAT, ++i);
		}
		return name;
	}

    public boolean isUniqueName(String projectName) {
        return !mProjectDataSource.isProjectNameExist(projectName);
    }

}
