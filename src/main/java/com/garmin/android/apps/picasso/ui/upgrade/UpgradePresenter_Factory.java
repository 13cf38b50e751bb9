/*
 * Builds an UpgradePresenter from four providers, one for each constructor argument. get asks
 * every provider for a value on each call and passes the values to the constructor in the same
 * order. Each call therefore returns a new presenter built from whatever the providers supply at
 * that moment. create only wraps the four providers in a new factory.
 */
package com.garmin.android.apps.picasso.ui.upgrade;

import android.content.Context;

import com.garmin.android.apps.picasso.data.upgrade.ProjectUpgradeServiceIntf;
import com.garmin.android.apps.picasso.data.upgrade.VersionPreferences;
import com.garmin.android.apps.picasso.resources.update.DataUpdateService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpgradePresenter_Factory implements Factory<UpgradePresenter> {
  private final Provider<Context> aContextProvider;

  private final Provider<VersionPreferences> aVersionPreferencesProvider;

  private final Provider<ProjectUpgradeServiceIntf> aProjectUpgradeServiceProvider;

  private final Provider<DataUpdateService> aDataUpdateServiceProvider;

  public UpgradePresenter_Factory(
      Provider<Context> aContextProvider,
      Provider<VersionPreferences> aVersionPreferencesProvider,
      Provider<ProjectUpgradeServiceIntf> aProjectUpgradeServiceProvider,
      Provider<DataUpdateService> aDataUpdateServiceProvider) {  
    this.aContextProvider = aContextProvider;
    this.aVersionPreferencesProvider = aVersionPreferencesProvider;
    this.aProjectUpgradeServiceProvider = aProjectUpgradeServiceProvider;
    this.aDataUpdateServiceProvider = aDataUpdateServiceProvider;
  }

  @Override
  public UpgradePresenter get() {  
    // The presenter's constructor checks the project upgrade and data update services right away,
    // so its task list is fixed by the state of those services at the time get is called.
    return new UpgradePresenter(
        aContextProvider.get(),
        aVersionPreferencesProvider.get(),
        aProjectUpgradeServiceProvider.get(),
        aDataUpdateServiceProvider.get());
  }

  public static Factory<UpgradePresenter> create(
      Provider<Context> aContextProvider,
      Provider<VersionPreferences> aVersionPreferencesProvider,
      Provider<ProjectUpgradeServiceIntf> aProjectUpgradeServiceProvider,
      Provider<DataUpdateService> aDataUpdateServiceProvider) {  
    return new UpgradePresenter_Factory(
        aContextProvider,
        aVersionPreferencesProvider,
        aProjectUpgradeServiceProvider,
        aDataUpdateServiceProvider);
  }
}
