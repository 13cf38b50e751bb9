/*
 * Maps app storage locations onto Context directories. Persistent data lives under the internal
 * files directory and scratch data under the external cache. Project paths nest as data dir, then
 * projects, then one folder per UUID holding project.json. The getters create missing directories
 * along the way, except data_resources. None of them creates the files they return.
 */
package com.garmin.android.apps.picasso.paths;

import android.content.Context;
import android.os.Environment;

import com.garmin.android.apps.picasso.base.filesystem.Directory;
import com.garmin.android.apps.picasso.base.filesystem.File;
import com.garmin.android.apps.picasso.base.filesystem.PathUtils;

import java.util.UUID;

public class DefaultPaths implements Paths {

    private final Context mAppContext;

    DefaultPaths(Context appContext) {
        mAppContext = appContext;
    }

    @Override
    public Directory getTempDirectory() {
        // When directoryFrom yields null, for example with no external cache, the fallback returns
        // the external storage root itself with no temp subfolder. That fallback directory is not
        // created.
        Directory externalCache =
                PathUtils.directoryFrom(mAppContext.getExternalCacheDir());
        if (externalCache != null) {
            Directory dir = new Directory(externalCache, "temp");
            if (!dir.exists()) {
                dir.create();
            }
            return dir;
        } else {
            return PathUtils.directoryFrom(Environment.getExternalStorageDirectory());
        }
    }

    @Override
    public Directory getProjectsDirectory() {
        // getDataDirectory runs first, so the files directory is created before the projects
        // folder is.
        Directory dir = new Directory(getDataDirectory(), "projects");
        if (!dir.exists()) {
            dir.create();
        }
        return dir;
    }

    @Override
    public Directory getProjectDirectory(UUID projectFileIdentifier) {
        Directory parentDir = getProjectsDirectory();
        // The folder is named by the UUID's canonical string, for example
        // projects/123e4567-e89b-12d3-a456-426614174000.
        Directory dir = new Directory(parentDir, projectFileIdentifier.toString());
        if (!dir.exists()) {
            dir.create();
        }
        return dir;
    }

    @Override
    public Directory getDataResourcesDirectory() {
        // Unlike projects, this directory is never created here. Callers that write into it must
        // create it first.
        return new Directory(getDataDirectory(), "data_resources");
    }

    @Override
    public File getProjectFile(UUID projectFileIdentifier) {
        Directory dir = getProjectDirectory(projectFileIdentifier);
        // Asking for the file creates the project folder as a side effect, but not project.json
        // itself.
        return new File(dir, "project.json");
    }

    @Override
    public File getDeviceFirmwareCheckCacheFile() {
        return new File(getDataDirectory(), "firmware_checked_devices.json");
    }

    @Override
    public File getLocalDataResourcesManifestFile() {
        return new File(getDataResourcesDirectory(), "manifest.json");
    }

    /**
     * Every data-based getter goes through this method, so each call checks for the files
     * directory and recreates it if missing. The method is protected, so a subclass can move the
     * data root.
     */
    protected Directory getDataDirectory() {
        Directory dir = PathUtils.directoryFrom(mAppContext.getFilesDir());
        if (!dir.exists()) {
            dir.create();
        }
        return dir;
    }
}
