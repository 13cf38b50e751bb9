/*
 * Contract for creating and saving a named project for a given device.
 */
package com.garmin.android.apps.picasso.projects;

import com.garmin.android.apps.picasso.model.ProjectIntf;

public interface ProjectCreatorIntf {

    ProjectIntf createEmptyProject(String aName, String aDeviceName);
}
