/*
 * Lists the objects shared across the app: each getter hands one dependency to code holding the
 * component, and inject fills the application object's members. Most callers reach data sources,
 * project operations, servers, resources and device connection through these methods rather than
 * building them.
 */
package com.garmin.android.apps.picasso.dagger.components;

import com.garmin.android.apps.picasso.Picasso;
import com.garmin.android.apps.picasso.analytics.EventTrackingService;
import com.garmin.android.apps.picasso.ciq.IqDeviceConnectionManager;
import com.garmin.android.apps.picasso.data.prefs.SettingsPrefs;
import com.garmin.android.apps.picasso.data.server.ServerIntf;
import com.garmin.android.apps.picasso.data.server.ServerProviderIntf;
import com.garmin.android.apps.picasso.data.server.ServerSettingIntf;
import com.garmin.android.apps.picasso.datasets.ProjectNamingHelper;
import com.garmin.android.apps.picasso.datasets.analogs.AnalogDataSource;
import com.garmin.android.apps.picasso.datasets.colors.ColorThemeDataSource;
import com.garmin.android.apps.picasso.datasets.devices.DevicesDataSource;
import com.garmin.android.apps.picasso.datasets.fonts.FontDataSource;
import com.garmin.android.apps.picasso.datasets.projects.ProjectsDataSource;
import com.garmin.android.apps.picasso.datasets.serialization.ConverterIntf;
import com.garmin.android.apps.picasso.datasets.templates.TemplatesDataSource;
import com.garmin.android.apps.picasso.domain.projects.ProjectCreatorIntf;
import com.garmin.android.apps.picasso.domain.projects.ProjectEditorIntf;
import com.garmin.android.apps.picasso.domain.projects.ProjectLoaderIntf;
import com.garmin.android.apps.picasso.network.GarminConnectApiManager;
import com.garmin.android.apps.picasso.network.TicketConverterIntf;
import com.garmin.android.apps.picasso.paths.Paths;
import com.garmin.android.apps.picasso.resources.loading.ResourceLoader;
import com.garmin.android.apps.picasso.resources.loading.ResourceLocator;
import com.garmin.android.apps.picasso.resources.server.ResourceServerProvider;
import com.garmin.android.apps.picasso.resources.server.ResourceServerSetting;
import com.garmin.android.apps.picasso.resources.update.DataUpdateService;

/**
 * Dagger Component for the app.
 */
public interface AppComponent {

    ProjectNamingHelper getProjectNamingHelper();

    /**
     * Callers that call takeReference on this manager decide how long the device connection stays
     * up, so each should call removeReference with the same object when done.
     */
    IqDeviceConnectionManager getIqDeviceConnectionManager();

    /**
     * Loading, creating and editing projects are exposed as three separate interfaces, with
     * projects data and naming helper alongside.
     */
    ProjectLoaderIntf getProjectLoader();

    ProjectCreatorIntf getProjectCreator();

    ProjectEditorIntf getProjectEditor();

    AnalogDataSource getAnalogDataSource();

    ColorThemeDataSource getColorThemeDataSource();

    SettingsPrefs getSettingsPrefs();

    /**
     * Network access to the connect service is reached here, alongside the ticket converter below.
     */
    GarminConnectApiManager getConnectApiManager();

    ResourceLoader getResourceLoader();

    ResourceLocator getResourceLocator();

    Paths getPaths();

    FontDataSource getFontDataSource();

    DevicesDataSource getDevicesDataSource();

    TemplatesDataSource getTemplatesDataSource();

    /**
     * Unlike the other methods it returns nothing; it sets the members of the given application
     * instead of handing out one object.
     */
    void inject(Picasso app);

    /**
     * Gives access to the service that updates data, separate from the resource loader and locator
     * above.
     */
    DataUpdateService getDataUpdateService();

    TicketConverterIntf getTicketConverter();

    /**
     * Server access is split into the server, its provider and its setting; resource servers below
     * have their own provider and setting pair.
     */
    ServerIntf getServer();

    ServerProviderIntf getServerProvider();

    ResourceServerProvider getResourceServerProvider();

    ResourceServerSetting getResourceServerSetting();
    ServerSettingIntf getServerSetting();

    EventTrackingService getEventTrackingService();
    /**
     * Returns the serialization converter even though its name does not follow the getType pattern
     * of the other getters.
     */
    ConverterIntf getConvert();
    ProjectsDataSource getProjectsDataSource();
}
