/*
 * Turns a stored project file of any older model version into the current SerializedProject by
 * chaining per-version upgraders. The JSON is parsed with the class matching the starting version.
 * It is then passed from V1 to V2 to V3 to the current form, and each upgrader is given only the
 * data sources it needs.
 */
package com.garmin.android.apps.picasso.data.upgrade;

import com.garmin.android.apps.picasso.base.filesystem.File;
import com.garmin.android.apps.picasso.base.filesystem.FileUtils;
import com.garmin.android.apps.picasso.data.upgrade.v1.ProjectUpgraderV1;
import com.garmin.android.apps.picasso.data.upgrade.v1.SerializedProjectV1;
import com.garmin.android.apps.picasso.data.upgrade.v2.ProjectUpgraderV2;
import com.garmin.android.apps.picasso.data.upgrade.v2.SerializedProjectV2;
import com.garmin.android.apps.picasso.data.upgrade.v3.ProjectUpgraderV3;
import com.garmin.android.apps.picasso.data.upgrade.v3.SerializedProjectV3;
import com.garmin.android.apps.picasso.datasets.analogs.AnalogDataSource;
import com.garmin.android.apps.picasso.datasets.colors.ColorThemeDataSource;
import com.garmin.android.apps.picasso.datasets.devices.DevicesDataSource;
import com.garmin.android.apps.picasso.datasets.fonts.FontDataSource;
import com.garmin.android.apps.picasso.datasets.serialization.SerializedProject;
import com.garmin.android.apps.picasso.datasets.templates.TemplatesDataSource;
import com.garmin.android.apps.picasso.util.Constants;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;

public class SerializedProjectUpgrader
{
    private final DevicesDataSource mDevicesDataSource;
    private final TemplatesDataSource mTemplatesDataSource;
    private final FontDataSource mFontDataSource;
    private final AnalogDataSource mAnalogDataSource;
    private final ColorThemeDataSource mColorThemeDataSource;
    /**
     * A single Gson instance, reused for all parses in convert.
     */
    private final Gson mGson;

    public SerializedProjectUpgrader( TemplatesDataSource templatesDataSource, DevicesDataSource devicesDataSource, FontDataSource fontDataSource, AnalogDataSource analogDataSource, ColorThemeDataSource colorThemeDataSource )
    {
        mDevicesDataSource = devicesDataSource;
        mTemplatesDataSource = templatesDataSource;
        mFontDataSource = fontDataSource;
        mAnalogDataSource = analogDataSource;
        mColorThemeDataSource = colorThemeDataSource;
        mGson = new GsonBuilder().create();
    }

    /**
     * Reads the project file and upgrades it step by step, starting at {@code prevVersion}.
     * Each case falls through to the next one, feeding its result into the next upgrader.
     * Returns null if no upgrade step applies to {@code prevVersion}.
     */
    public SerializedProject convert( String filePath, int prevVersion, int newVersion ) throws IOException
    {
        final String json = FileUtils.read(new File(filePath), Constants.CHARSET_UTF8);
        SerializedProjectV1 v1 = null;
        SerializedProjectV2 v2 = null;
        SerializedProjectV3 v3 = null;

        SerializedProject project = null;

        // Trace for prevVersion 1: parse as V1, upgrade to V2, then fall into case 2 where v2 is
        // already set. Upgrade to V3, then fall into case 3 and produce the current project. For
        // prevVersion 3, only the last parse and conversion run.
        switch (prevVersion)
        {

            case 1:
                v1 = mGson.fromJson(json, SerializedProjectV1.class);
                v2 = new ProjectUpgraderV1(mTemplatesDataSource, mDevicesDataSource).convert(v1);

            // The null test tells entry at this case, where the file must be parsed, from
            // fall-through, where the previous step already produced v2.
            case 2:
                v2 = v2 == null ? mGson.fromJson(json, SerializedProjectV2.class) : v2;
                v3 = new ProjectUpgraderV2(mDevicesDataSource).convert(v2);

            case 3:
                v3 = v3 == null ? mGson.fromJson(json, SerializedProjectV3.class) : v3;
                // Cases 1 to 3 have no break. A break in any of them would end the chain early,
                // before the current format is produced.
                project = new ProjectUpgraderV3(mFontDataSource, mAnalogDataSource, mColorThemeDataSource).convert(v3);

            case 4:
                break;
        }

        return project;
    }
}
