/*
 * Contract for making a new project from a name and a device.
 */
package com.garmin.android.apps.picasso.domain.projects;

import com.garmin.android.apps.picasso.model.DeviceIntf;
import com.garmin.android.apps.picasso.model.ProjectIntf;

public interface ProjectCreatorIntf {

  ProjectIntf createProject(final String name, final DeviceIntf device);
}
