/*
 * Resolves the app's file locations and creates directories on demand. The temp directory lives
 * under the external cache, or falls back to the external storage root when no cache exists.
 * Projects live under the internal files directory, one subfolder per UUID, each holding a
 * project.json.
 */
package com.garmin.android.apps.picasso.path;

import android.os.Environment;

import com.garmin.android.apps.picasso.Picasso;

import java.io.File;
import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class Path implements PathIntf {
    @Inject
    Path() {
    }

    @Override
    public File getTempDirectory() {
        File theCacheDirectory = Picasso.getContext().getApplicationContext().getExternalCacheDir();
        File theOutput;
        // getExternalCacheDir returns null when external storage is unavailable, which is when the
        // fallback is taken.
        if (theCacheDirectory != null) {
            theOutput = new File(theCacheDirectory, "temp");

            if (!theOutput.exists()) {
                // mkdir creates only the last level and its result is not checked.
                theOutput.mkdir();
            }
        } else {
            theOutput = getExternalTempDirectory();
        }

        return theOutput;
    }

    @Override
    public File getProjectDirectory() {
        File theProjectDirectory = new File(getFileDirectory(), "projects");
        if (!theProjectDirectory.exists()) {
            theProjectDirectory.mkdir();
        }

        return theProjectDirectory;
    }

    @Override
    public File getProjectFilePath(UUID aProjectUuid) {
        File theProjectDirectory = getProjectDirectory();
        // Yields e.g. projects/<uuid>/project.json; the per-UUID folder itself is not created
        // here.
        return new File(theProjectDirectory, aProjectUuid.toString() + "/project.json");
    }

    protected File getFileDirectory() {
        File theDirectory = Picasso.getContext().getFilesDir();
        if (!theDirectory.exists()) {
            theDirectory.mkdirs();
        }

        return theDirectory;
    }

    protected File getExternalTempDirectory() {
        return Environment.getExternalStorageDirectory();
    }
}
