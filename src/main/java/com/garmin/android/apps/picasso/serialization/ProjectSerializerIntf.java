package com.garmin.android.apps.picasso.serialization;

import com.garmin.android.apps.picasso.model.ProjectIntf;

import java.util.UUID;

/**
 * Persistence of projects. Failures are reported through return values, never by exceptions.
 */
public interface ProjectSerializerIntf {
    /***
     * Serializes the Project object
     * @param aProject - project object
     * @return true if serialized successfully, false otherwise
     */
    boolean saveProject(ProjectIntf aProject);

    /***
     * Create project object from the file path
     * @param aFilePath - project file path
     * @return - Project object if loaded successfully, null otherwise
     */
    ProjectIntf loadProject(String aFilePath);

    /***
     * Create project object from the project UUID
     * @param aUUID - project id
     * @return - Project object if loaded successfully, null otherwise
     */
    ProjectIntf loadProject(UUID aUUID);
}
