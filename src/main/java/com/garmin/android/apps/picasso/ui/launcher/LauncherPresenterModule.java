/*
 * Builds the launcher presenter from six services and returns it typed as the contract interface,
 * so callers see only the Presenter methods. Each call creates a new LauncherPresenter, and the
 * module holds no state, so DaggerLauncherComponent can fall back to a fresh instance of it.
 */
package com.garmin.android.apps.picasso.ui.launcher;

import com.garmin.android.apps.picasso.data.prefs.SettingsPrefs;
import com.garmin.android.apps.picasso.data.server.ServerIntf;
import com.garmin.android.apps.picasso.data.server.ServerSettingIntf;
import com.garmin.android.apps.picasso.resources.server.ResourceServerProvider;
import com.garmin.android.apps.picasso.resources.server.ResourceServerSetting;
import com.garmin.android.apps.picasso.resources.update.DataUpdateService;

public class LauncherPresenterModule {
    public LauncherContract.Presenter providePresenter(DataUpdateService dataUpdateService, ServerIntf serverIntf, ServerSettingIntf serverSettingIntf, ResourceServerProvider resourceServerProvider, ResourceServerSetting resourceServerSetting, SettingsPrefs settingsPrefs){
        return new LauncherPresenter(dataUpdateService,serverIntf,serverSettingIntf,resourceServerProvider,resourceServerSetting, settingsPrefs);
    }
}
