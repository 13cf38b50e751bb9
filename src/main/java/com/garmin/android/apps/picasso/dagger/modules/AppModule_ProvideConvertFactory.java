/*
 * Builds a ConverterIntf on demand for Dagger. Its get method takes one instance from each of the
 * four data-source providers and passes them to the module's provideConvert, so the module decides
 * what is built and this class only wires the inputs. It keeps no state beyond the module and the
 * providers and caches nothing, so each call to get runs provideConvert again.
 */
package com.garmin.android.apps.picasso.dagger.modules;

import com.garmin.android.apps.picasso.datasets.analogs.AnalogDataSource;
import com.garmin.android.apps.picasso.datasets.colors.ColorThemeDataSource;
import com.garmin.android.apps.picasso.datasets.devices.DevicesDataSource;
import com.garmin.android.apps.picasso.datasets.fonts.FontDataSource;
import com.garmin.android.apps.picasso.datasets.serialization.ConverterIntf;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppModule_ProvideConvertFactory implements Factory<ConverterIntf> {
  private final AppModule module;
  /**
   * Sources for the four Converter arguments; each is asked once per call to get.
   */
  private final Provider<DevicesDataSource> devicesDataSourceProvider;
  private final Provider<ColorThemeDataSource> colorThemeDataSourceProvider;
  private final Provider<FontDataSource> fontDataSourceProvider;
  private final Provider<AnalogDataSource> analogDataSourceProvider;
  public AppModule_ProvideConvertFactory(AppModule module, Provider<DevicesDataSource> devicesDataSourceProvider, Provider<ColorThemeDataSource> colorThemeDataSourceProvider, Provider<FontDataSource> fontDataSourceProvider, Provider<AnalogDataSource> analogDataSourceProvider) {  
    this.module = module;
    this.devicesDataSourceProvider = devicesDataSourceProvider;
    this.colorThemeDataSourceProvider = colorThemeDataSourceProvider;
    this.fontDataSourceProvider = fontDataSourceProvider;
    this.analogDataSourceProvider = analogDataSourceProvider;
  }
  
  @Override
  public ConverterIntf get() {    
    // Java evaluates arguments left to right, so the devices, color theme, font and analog
    // providers are queried in that order before the module method runs; an exception from one
    // stops the rest.
    ConverterIntf provided = module.provideConvert(devicesDataSourceProvider.get(), colorThemeDataSourceProvider.get(), fontDataSourceProvider.get(), analogDataSourceProvider.get());
    // The binding is not declared nullable, so a null from the module fails here instead of
    // reaching the injection site.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static equivalent of the constructor, returned as the Factory interface.
   */
  public static Factory<ConverterIntf> create(AppModule module, Provider<DevicesDataSource> devicesDataSourceProvider, Provider<ColorThemeDataSource> colorThemeDataSourceProvider, Provider<FontDataSource> fontDataSourceProvider, Provider<AnalogDataSource> analogDataSourceProvider) {  
    return new AppModule_ProvideConvertFactory(module, devicesDataSourceProvider, colorThemeDataSourceProvider, fontDataSourceProvider, analogDataSourceProvider);
  }
}
