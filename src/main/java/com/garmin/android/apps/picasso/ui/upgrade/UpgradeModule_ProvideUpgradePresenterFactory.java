/*
 * Adapts UpgradeModule.provideUpgradePresenter to a Factory. It holds the module and one provider
 * for each argument, and each get() pulls a fresh value from every provider, calls the module
 * method and rejects a null result. A caller that wants a single presenter must wrap this factory,
 * as DaggerUpgradeComponent does with DoubleCheck.
 */
package com.garmin.android.apps.picasso.ui.upgrade;

import android.content.Context;

import com.garmin.android.apps.picasso.data.upgrade.ProjectUpgradeServiceIntf;
import com.garmin.android.apps.picasso.data.upgrade.VersionPreferences;
import com.garmin.android.apps.picasso.resources.update.DataUpdateService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UpgradeModule_ProvideUpgradePresenterFactory implements Factory<UpgradeContract.Presenter> {
  private final UpgradeModule module;

  private final Provider<Context> aContextProvider;

  private final Provider<VersionPreferences> aVersionPreferencesProvider;

  private final Provider<ProjectUpgradeServiceIntf> aProjectUpgradeServiceProvider;

  private final Provider<DataUpdateService> aDataUpdateServiceProvider;

  public UpgradeModule_ProvideUpgradePresenterFactory(
      UpgradeModule module,
      Provider<Context> aContextProvider,
      Provider<VersionPreferences> aVersionPreferencesProvider,
      Provider<ProjectUpgradeServiceIntf> aProjectUpgradeServiceProvider,
      Provider<DataUpdateService> aDataUpdateServiceProvider) {
    this.module = module;
    this.aContextProvider = aContextProvider;
    this.aVersionPreferencesProvider = aVersionPreferencesProvider;
    this.aProjectUpgradeServiceProvider = aProjectUpgradeServiceProvider;
    this.aDataUpdateServiceProvider = aDataUpdateServiceProvider;
  }

  @Override
  public UpgradeContract.Presenter get() {
    // The four get() calls run in argument order on every call. With the component's wiring, the
    // context comes from a cache while the version preferences and the upgrade service are built
    // anew each time.
    return Preconditions.checkNotNull(
        module.provideUpgradePresenter(
            aContextProvider.get(),
            aVersionPreferencesProvider.get(),
            aProjectUpgradeServiceProvider.get(),
            aDataUpdateServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor. The component uses this entry point when wiring the presenter.
   */
  public static Factory<UpgradeContract.Presenter> create(
      UpgradeModule module,
      Provider<Context> aContextProvider,
      Provider<VersionPreferences> aVersionPreferencesProvider,
      Provider<ProjectUpgradeServiceIntf> aProjectUpgradeServiceProvider,
      Provider<DataUpdateService> aDataUpdateServiceProvider) {
    return new UpgradeModule_ProvideUpgradePresenterFactory(
        module,
        aContextProvider,
        aVersionPreferencesProvider,
        aProjectUpgradeServiceProvider,
        aDataUpdateServiceProvider);
  }
}
