/*
 * Factory that builds a ProjectUpgradeService from seven providers, one per constructor
 * dependency. Nothing is resolved when the factory is created. Each get() asks every provider for
 * its value and constructs a new service, so any singleton behaviour comes from whoever caches the
 * result rather than from this class.
 */
package com.garmin.android.apps.picasso.data.upgrade;

import com.garmin.android.apps.picasso.datasets.analogs.AnalogDataSource;
import com.garmin.android.apps.picasso.datasets.colors.ColorThemeDataSource;
import com.garmin.android.apps.picasso.datasets.devices.DevicesDataSource;
import com.garmin.android.apps.picasso.datasets.fonts.FontDataSource;
import com.garmin.android.apps.picasso.datasets.templates.TemplatesDataSource;
import com.garmin.android.apps.picasso.paths.Paths;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProjectUpgradeService_Factory implements Factory<ProjectUpgradeService> {
  /**
   * One provider per constructor parameter; each is only stored here and queried in get().
   */
  private final Provider<Paths> pathsProvider;

  private final Provider<TemplatesDataSource> templatesDataSourceProvider;

  private final Provider<DevicesDataSource> devicesDataSourceProvider;

  private final Provider<FontDataSource> fontDataSourceProvider;

  private final Provider<AnalogDataSource> analogDataSourceProvider;

  private final Provider<ColorThemeDataSource> colorThemeDataSourceProvider;

  private final Provider<VersionPreferences> versionPreferencesProvider;

  /**
   * Arguments are stored as given, and none is checked for null here.
   */
  public ProjectUpgradeService_Factory(
      Provider<Paths> pathsProvider,
      Provider<TemplatesDataSource> templatesDataSourceProvider,
      Provider<DevicesDataSource> devicesDataSourceProvider,
      Provider<FontDataSource> fontDataSourceProvider,
      Provider<AnalogDataSource> analogDataSourceProvider,
      Provider<ColorThemeDataSource> colorThemeDataSourceProvider,
      Provider<VersionPreferences> versionPreferencesProvider) {
    this.pathsProvider = pathsProvider;
    this.templatesDataSourceProvider = templatesDataSourceProvider;
    this.devicesDataSourceProvider = devicesDataSourceProvider;
    this.fontDataSourceProvider = fontDataSourceProvider;
    this.analogDataSourceProvider = analogDataSourceProvider;
    this.colorThemeDataSourceProvider = colorThemeDataSourceProvider;
    this.versionPreferencesProvider = versionPreferencesProvider;
  }

  /**
   * Provider values are fetched in constructor order, paths first and version preferences last,
   * and passed straight through. No instance is cached between calls.
   */
  @Override
  public ProjectUpgradeService get() {
    return new ProjectUpgradeService(
        pathsProvider.get(),
        templatesDataSourceProvider.get(),
        devicesDataSourceProvider.get(),
        fontDataSourceProvider.get(),
        analogDataSourceProvider.get(),
        colorThemeDataSourceProvider.get(),
        versionPreferencesProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, returned as the Factory interface so callers
   * need not name this class.
   */
  public static Factory<ProjectUpgradeService> create(
      Provider<Paths> pathsProvider,
      Provider<TemplatesDataSource> templatesDataSourceProvider,
      Provider<DevicesDataSource> devicesDataSourceProvider,
      Provider<FontDataSource> fontDataSourceProvider,
      Provider<AnalogDataSource> analogDataSourceProvider,
      Provider<ColorThemeDataSource> colorThemeDataSourceProvider,
      Provider<VersionPreferences> versionPreferencesProvider) {
    return new ProjectUpgradeService_Factory(
        pathsProvider,
        templatesDataSourceProvider,
        devicesDataSourceProvider,
        fontDataSourceProvider,
        analogDataSourceProvider,
        colorThemeDataSourceProvider,
        versionPreferencesProvider);
  }
}
