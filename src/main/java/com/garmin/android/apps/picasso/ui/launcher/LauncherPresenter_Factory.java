/*
 * Supplies LauncherPresenter instances by calling its constructor directly with one value from
 * each of six providers, typed as the concrete class rather than the contract interface and
 * without going through LauncherPresenterModule.
 */
package com.garmin.android.apps.picasso.ui.launcher;

import com.garmin.android.apps.picasso.data.prefs.SettingsPrefs;
import com.garmin.android.apps.picasso.data.server.ServerIntf;
import com.garmin.android.apps.picasso.data.server.ServerSettingIntf;
import com.garmin.android.apps.picasso.resources.server.ResourceServerProvider;
import com.garmin.android.apps.picasso.resources.server.ResourceServerSetting;
import com.garmin.android.apps.picasso.resources.update.DataUpdateService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LauncherPresenter_Factory implements Factory<LauncherPresenter> {
  /**
   * Each provider is fixed at construction and consulted again on every get() call.
   */
  private final Provider<DataUpdateService> dataUpdateServiceProvider;
  private final Provider<ServerIntf> serverProvider;
  private final Provider<ServerSettingIntf> serverSettingProvider;
  private final Provider<ResourceServerProvider> resourceServerProvider;
  private final Provider<ResourceServerSetting> resourceServerSettingProvider;
  private final Provider<SettingsPrefs> settingsPrefsProvider;

  public LauncherPresenter_Factory(Provider<DataUpdateService> dataUpdateServiceProvider, Provider<ServerIntf> serverProvider, Provider<ServerSettingIntf> serverSettingProvider, Provider<ResourceServerProvider> resourceServerProvider, Provider<ResourceServerSetting> resourceServerSettingProvider, Provider<SettingsPrefs> settingsPrefsProvider) {  
    this.dataUpdateServiceProvider = dataUpdateServiceProvider;
    this.serverProvider = serverProvider;
    this.serverSettingProvider = serverSettingProvider;
    this.resourceServerProvider = resourceServerProvider;
    this.resourceServerSettingProvider = resourceServerSettingProvider;
    this.settingsPrefsProvider = settingsPrefsProvider;
  }

  @Override
  public LauncherPresenter get() {  
    // Every call builds a new presenter and pulls fresh values from all six providers in
    // constructor parameter order; no null check is needed on the result because a constructor
    // cannot return null.
    return new LauncherPresenter(dataUpdateServiceProvider.get(), serverProvider.get(), serverSettingProvider.get(), resourceServerProvider.get(), resourceServerSettingProvider.get(), settingsPrefsProvider.get());
  }

  /**
   * Static shortcut for the constructor; like it, it accepts null providers, which fail only when
   * get() runs.
   */
  public static Factory<LauncherPresenter> create(Provider<DataUpdateService> dataUpdateServiceProvider, Provider<ServerIntf> serverProvider, Provider<ServerSettingIntf> serverSettingProvider, Provider<ResourceServerProvider> resourceServerProvider, Provider<ResourceServerSetting> resourceServerSettingProvider, Provider<SettingsPrefs> settingsPrefsProvider) {  
      return new LauncherPresenter_Factory(dataUpdateServiceProvider, serverProvider, serverSettingProvider, resourceServerProvider, resourceServerSettingProvider, settingsPrefsProvider);
  }
}
