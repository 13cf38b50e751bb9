/*
 * Builds the project upgrade service for Dagger. Each call to get() pulls one instance from each
 * of the seven providers, in argument order, and hands them to the module's provide method.
 * create() is the static entry point, and it only stores the module and providers. A null result
 * from the module is turned into a NullPointerException with the given message instead of being
 * returned.
 */
package com.garmin.android.apps.picasso.data.upgrade;

import com.garmin.android.apps.picasso.datasets.analogs.AnalogDataSource;
import com.garmin.android.apps.picasso.datasets.colors.ColorThemeDataSource;
import com.garmin.android.apps.picasso.datasets.devices.DevicesDataSource;
import com.garmin.android.apps.picasso.datasets.fonts.FontDataSource;
import com.garmin.android.apps.picasso.datasets.templates.TemplatesDataSource;
import com.garmin.android.apps.picasso.paths.Paths;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UpgradeServiceModule_ProvideProjectUpgradeServiceFactory
        implements Factory<ProjectUpgradeServiceIntf> {
    private final UpgradeServiceModule module;
    private final Provider<VersionPreferences> aVersionPreferencesProvider;
    private final Provider<Paths> aPathsProvider;
    private final Provider<TemplatesDataSource> aTemplatesDataSourceProvider;
    private final Provider<DevicesDataSource> aDevicesDataSourceProvider;
    private final Provider<FontDataSource> fontDataSourceProvider;
    private final Provider<AnalogDataSource> analogDataSourceProvider;
    private final Provider<ColorThemeDataSource> colorThemeDataSourceProvider;

    /**
     * Only stores the references. No provider is resolved until get(), so building the factory
     * does no work and cannot fail on a missing dependency.
     */
    public UpgradeServiceModule_ProvideProjectUpgradeServiceFactory(UpgradeServiceModule module, Provider<VersionPreferences> aVersionPreferencesProvider, Provider<Paths> aPathsProvider, Provider<TemplatesDataSource> aTemplatesDataSourceProvider, Provider<DevicesDataSource> aDevicesDataSourceProvider, Provider<FontDataSource> fontDataSourceProvider, Provider<AnalogDataSource> analogDataSourceProvider, Provider<ColorThemeDataSource> colorThemeDataSourceProvider) {
        this.module = module;
        this.aVersionPreferencesProvider = aVersionPreferencesProvider;
        this.aPathsProvider = aPathsProvider;
        this.aTemplatesDataSourceProvider = aTemplatesDataSourceProvider;
        this.aDevicesDataSourceProvider = aDevicesDataSourceProvider;
        this.fontDataSourceProvider = fontDataSourceProvider;
        this.analogDataSourceProvider = analogDataSourceProvider;
        this.colorThemeDataSourceProvider = colorThemeDataSourceProvider;
    }

    @Override
    public ProjectUpgradeServiceIntf get() {
        // Nothing is cached here. Each call resolves every provider again and asks the module for
        // a new service, unless the providers or the module hold a shared instance themselves. The
        // checkNotNull wrapper rejects a null service.
        return Preconditions.checkNotNull(this.module.provideProjectUpgradeService(this.aVersionPreferencesProvider.get(), this.aPathsProvider.get(), this.aTemplatesDataSourceProvider.get(), this.aDevicesDataSourceProvider.get(), this.fontDataSourceProvider.get(), this.analogDataSourceProvider.get(), this.colorThemeDataSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * This has the same effect as the constructor. The module and providers must be non-null,
     * because get() dereferences them without checks.
     */
    public static Factory<ProjectUpgradeServiceIntf> create(UpgradeServiceModule module, Provider<VersionPreferences> versionPreferencesProvider, Provider<Paths> pathsProvider, Provider<TemplatesDataSource> templatesDataSourceProvider, Provider<DevicesDataSource> devicesDataSourceProvider, Provider<FontDataSource> fontDataSourceProvider, Provider<AnalogDataSource> analogDataSourceProvider, Provider<ColorThemeDataSource> colorThemeDataSourceProvider) {
        return new UpgradeServiceModule_ProvideProjectUpgradeServiceFactory(module, versionPreferencesProvider, pathsProvider, templatesDataSourceProvider, devicesDataSourceProvider, fontDataSourceProvider, analogDataSourceProvider, colorThemeDataSourceProvider);
    }
}
