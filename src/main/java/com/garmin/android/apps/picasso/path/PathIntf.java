/*
 * Contract for locating the project directory, the temp directory and one project's file by UUID.
 */
package com.garmin.android.apps.picasso.path;

import java.io.File;
import java.util.UUID;

public interface PathIntf {

    File getProjectDirectory();

    File getTempDirectory();

    File getProjectFilePath(UUID aProjectUuid);
}
