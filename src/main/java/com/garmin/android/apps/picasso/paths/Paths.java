/*
 * Contract for the app's file-system locations: temp data, a projects root, per-project folders
 * and files keyed by UUID, a firmware-check cache file, and a data-resources folder with its
 * manifest. DefaultPaths and PathsImpl both implement it.
 */
package com.garmin.android.apps.picasso.paths;

import com.garmin.android.apps.picasso.base.filesystem.Directory;
import com.garmin.android.apps.picasso.base.filesystem.File;

import java.util.UUID;

/**
 * Provides access to standardized app locations in the file system.
 */

public interface Paths {
    Directory getTempDirectory();

    Directory getProjectsDirectory();

    /**
     * Each distinct UUID maps to its own folder, and the same UUID always maps to the same folder.
     */
    Directory getProjectDirectory(UUID projectFileIdentifier);

    File getProjectFile(UUID projectFileIdentifier);

    File getDeviceFirmwareCheckCacheFile();

    File getLocalDataResourcesManifestFile();

    Directory getDataResourcesDirectory();
}
