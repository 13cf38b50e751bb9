/*
 * Tells the injector how to build the upgrade presenter from a context, version preferences, the
 * project upgrade service and the data update service. The ActivityScoped mark means one presenter
 * per component instance; DaggerUpgradeComponent enforces this by wrapping the factory in
 * DoubleCheck.
 */
package com.garmin.android.apps.picasso.ui.upgrade;

import android.content.Context;

import com.garmin.android.apps.picasso.dagger.ActivityScoped;
import com.garmin.android.apps.picasso.data.upgrade.ProjectUpgradeServiceIntf;
import com.garmin.android.apps.picasso.data.upgrade.VersionPreferences;
import com.garmin.android.apps.picasso.resources.update.DataUpdateService;

import dagger.Module;
import dagger.Provides;

@Module
public class UpgradeModule {

  @ActivityScoped
  @Provides
  public UpgradeContract.Presenter provideUpgradePresenter(Context aContext, VersionPreferences aVersionPreferences, ProjectUpgradeServiceIntf aProjectUpgradeService, DataUpdateService aDataUpdateService) {
    return new UpgradePresenter(aContext, aVersionPreferences, aProjectUpgradeService, aDataUpdateService);
  }
}
