/*
 * Adapts LauncherPresenterModule.providePresenter to a Factory by holding the module plus one
 * provider per parameter. Each get() pulls all six dependencies, calls the module and rejects a
 * null result. DaggerLauncherComponent creates it through create() and hands it to the activity's
 * members injector, so every injection runs this get() once.
 */
package com.garmin.android.apps.picasso.ui.launcher;

import com.garmin.android.apps.picasso.data.prefs.SettingsPrefs;
import com.garmin.android.apps.picasso.data.server.ServerIntf;
import com.garmin.android.apps.picasso.data.server.ServerSettingIntf;
import com.garmin.android.apps.picasso.resources.server.ResourceServerProvider;
import com.garmin.android.apps.picasso.resources.server.ResourceServerSetting;
import com.garmin.android.apps.picasso.resources.update.DataUpdateService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LauncherPresenterModule_ProvidePresenterFactory implements Factory<LauncherContract.Presenter> {
  private final LauncherPresenterModule module;
  private final Provider<DataUpdateService> dataUpdateServiceProvider;
  private final Provider<ServerIntf> serverProvider;
  private final Provider<ServerSettingIntf> serverSettingProvider;
  private final Provider<ResourceServerProvider> resourceServerProvider;
  private final Provider<ResourceServerSetting> resourceServerSettingProvider;
  private final Provider<SettingsPrefs> settingsPrefsProvider;

  /**
   * No argument is checked for null here; a null module or provider fails only when get() first
   * runs.
   */
  public LauncherPresenterModule_ProvidePresenterFactory(LauncherPresenterModule module, Provider<DataUpdateService> dataUpdateServiceProvider, Provider<ServerIntf> serverProvider, Provider<ServerSettingIntf> serverSettingProvider, Provider<ResourceServerProvider> resourceServerProvider, Provider<ResourceServerSetting> resourceServerSettingProvider, Provider<SettingsPrefs> settingsPrefsProvider) {  
    this.module = module;
    this.dataUpdateServiceProvider = dataUpdateServiceProvider;
    this.serverProvider = serverProvider;
    this.serverSettingProvider = serverSettingProvider;
    this.resourceServerProvider = resourceServerProvider;
    this.resourceServerSettingProvider = resourceServerSettingProvider;
    this.settingsPrefsProvider = settingsPrefsProvider;
  }

  @Override
  public LauncherContract.Presenter get() {  
    // Each provider's get() runs on every call, so every presenter receives whatever the
    // AppComponent returns at that moment; a null result from the module becomes a
    // NullPointerException carrying the message below, and with the shown module, which always
    // constructs a presenter, the check passes.
    return Preconditions.checkNotNull(module.providePresenter(dataUpdateServiceProvider.get(), serverProvider.get(), serverSettingProvider.get(), resourceServerProvider.get(), resourceServerSettingProvider.get(), settingsPrefsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut for the constructor, with the same argument order, so callers can build the
   * factory without naming the class's constructor.
   */
  public static Factory<LauncherContract.Presenter> create(LauncherPresenterModule module, Provider<DataUpdateService> dataUpdateServiceProvider, Provider<ServerIntf> serverProvider, Provider<ServerSettingIntf> serverSettingProvider, Provider<ResourceServerProvider> resourceServerProvider, Provider<ResourceServerSetting> resourceServerSettingProvider, Provider<SettingsPrefs> settingsPrefsProvider) {  
      return new LauncherPresenterModule_ProvidePresenterFactory(module, dataUpdateServiceProvider, serverProvider, serverSettingProvider, resourceServerProvider, resourceServerSettingProvider, settingsPrefsProvider);
  }
}
