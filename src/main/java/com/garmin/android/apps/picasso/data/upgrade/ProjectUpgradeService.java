/*
 * Migrates saved projects to the current model version. The constructor decides from the projects
 * directory and VersionPreferences whether an upgrade is pending. The upgrade method then walks
 * each project directory, rewrites its project file through SerializedProjectUpgrader and reports
 * progress to the listener. A project that fails to convert is deleted rather than left in the old
 * format.
 */
package com.garmin.android.apps.picasso.data.upgrade;

import com.garmin.android.apps.picasso.base.filesystem.File;
import com.garmin.android.apps.picasso.base.filesystem.FileUtils;
import com.garmin.android.apps.picasso.base.filesystem.Path;
import com.garmin.android.apps.picasso.datasets.analogs.AnalogDataSource;
import com.garmin.android.apps.picasso.datasets.colors.ColorThemeDataSource;
import com.garmin.android.apps.picasso.datasets.devices.DevicesDataSource;
import com.garmin.android.apps.picasso.datasets.fonts.FontDataSource;
import com.garmin.android.apps.picasso.datasets.serialization.SerializedProject;
import com.garmin.android.apps.picasso.datasets.templates.TemplatesDataSource;
import com.garmin.android.apps.picasso.paths.Paths;
import com.garmin.android.apps.picasso.util.Constants;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
class ProjectUpgradeService implements ProjectUpgradeServiceIntf
{
    private final Paths mPaths;
    private final VersionPreferences mVersionPreferences;
    private final SerializedProjectUpgrader mSerializedProjectUpgrader;
    /**
     * Fixed in the constructor: true only when projects exist and the stored model is not yet
     * current.
     */
    private boolean mUpgradeAvailable;

    @Inject
    public ProjectUpgradeService( Paths paths, TemplatesDataSource templatesDataSource, DevicesDataSource devicesDataSource, FontDataSource fontDataSource, AnalogDataSource analogDataSource, ColorThemeDataSource colorThemeDataSource, VersionPreferences versionPreferences )
    {
        mPaths = paths;
        mVersionPreferences = versionPreferences;
        mSerializedProjectUpgrader = new SerializedProjectUpgrader(templatesDataSource, devicesDataSource, fontDataSource, analogDataSource, colorThemeDataSource);
        // With nothing on disk there is nothing to migrate, so the stored model version is simply
        // marked current.
        final boolean hasNoProject = (mPaths.getProjectsDirectory().list().length == 0);
        if (hasNoProject && !mVersionPreferences.isModelUpdated())
        {
            mVersionPreferences.updateModelVersion();
        }

        if(!hasNoProject && !mVersionPreferences.isModelUpdated()) {
            mUpgradeAvailable = true;
        } else {
            mUpgradeAvailable = false;
        }
    }

    @Override
    public void upgrade( final Listner listner )
    {
        final int oldVersion = mVersionPreferences.getModelVersion();
        final int newVersion = VersionPreferences.CURRENT_MODEL_VERSION;

        final Path[] projectDir = mPaths.getProjectsDirectory().enumerate();
        // Receives the count of every entry in the directory, including plain files and non-UUID
        // names that are skipped below. The count can therefore exceed the number of
        // onProjectUpgraded calls.
        listner.onPrepare(projectDir.length);
        for (Path path : projectDir)
        {
            if (!path.isDirectory())  continue;

            // A directory whose name is not a UUID is no project and is skipped.
            final UUID uuid;
            try
            {
                uuid = UUID.fromString(path.name());
            }
            catch (IllegalArgumentException e)
            {
                continue;
            }
            final String projectFile = mPaths.getProjectFile(uuid).toString();
            try
            {
                // Any exception, including a missing project file, lands in the catch below.
                upgrade(projectFile, oldVersion, newVersion);
                listner.onProjectUpgraded(uuid, true);
            }
            catch (Exception e)
            {
                // The failed project's path is removed so it is not loaded in an outdated format,
                // and the loop then continues with the next project.
                path.delete();
                listner.onProjectUpgraded(uuid, false);
                Timber.e(e, "failed to upgrade project from V%d to V%d %s", oldVersion, newVersion, projectFile);
            }
        }

        listner.onAllProjectUpgraded();
    }

    public boolean isUpgradeAvailable(){
        return mUpgradeAvailable;
    }

    /**
     * Reads, converts and overwrites the project file in place as UTF-8 JSON, using the same path
     * for input and output.
     */
    private void upgrade( final String filePath, final int oldVersion, final int newVersion ) throws IOException
    {
        if (!new File(filePath).exists())
        {
            // Thrown before reading so that the caller treats the project as failed.
            throw new FileNotFoundException(filePath);
        }

        final SerializedProject serializedProject = mSerializedProjectUpgrader.convert(filePath, oldVersion, newVersion);

        final Gson gson = new GsonBuilder().create();
        final String json = gson.toJson(serializedProject, SerializedProject.class);
        FileUtils.write(new File(filePath), json, Constants.CHARSET_UTF8);
    }
}
