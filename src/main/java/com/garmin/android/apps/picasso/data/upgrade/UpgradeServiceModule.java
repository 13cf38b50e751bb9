/*
 * Dagger module that provides one VersionPreferences per component. It builds the single
 * ProjectUpgradeServiceIntf from it plus the path and data-source dependencies.
 */
package com.garmin.android.apps.picasso.data.upgrade;

import android.content.Context;

import com.garmin.android.apps.picasso.datasets.analogs.AnalogDataSource;
import com.garmin.android.apps.picasso.datasets.colors.ColorThemeDataSource;
import com.garmin.android.apps.picasso.datasets.devices.DevicesDataSource;
import com.garmin.android.apps.picasso.datasets.fonts.FontDataSource;
import com.garmin.android.apps.picasso.datasets.templates.TemplatesDataSource;
import com.garmin.android.apps.picasso.paths.Paths;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

@Module
public class UpgradeServiceModule
{
    @Singleton
    @Provides
    public VersionPreferences provideVersionpreferences( Context context )
    {
        return new VersionPreferences(context);
    }

    @Singleton
    @Provides
    public ProjectUpgradeServiceIntf provideProjectUpgradeService( VersionPreferences versionPreferences, Paths paths, TemplatesDataSource templatesDataSource, DevicesDataSource devicesDataSource, FontDataSource fontDataSource, AnalogDataSource analogDataSource, ColorThemeDataSource colorThemeDataSource )
    {
        // Arguments are reordered to match the constructor, with versionPreferences moved last.
        // The constructor immediately inspects the projects directory and may update the stored
        // model version.
        return new ProjectUpgradeService(paths, templatesDataSource, devicesDataSource, fontDataSource, analogDataSource, colorThemeDataSource, versionPreferences);
    }
}
