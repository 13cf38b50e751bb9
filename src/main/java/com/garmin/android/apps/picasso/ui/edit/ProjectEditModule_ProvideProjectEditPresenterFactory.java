/*
 * Builds the edit screen's ProjectEditContract.Presenter by fetching sixteen dependencies from
 * their providers and passing them to ProjectEditModule.provideProjectEditPresenter. The
 * dependencies are the context, the project creator, editor and loader, the devices, templates,
 * color theme, font and analog data sources, event tracking, the drawable factory, the naming
 * helper, the background manager, the filter service and the resource locator and loader. The
 * constructor only stores the providers. Every get call fetches each dependency again, left to
 * right in argument order, so a provider that builds its value on request does that work inside
 * get. A null presenter from the module raises an exception instead of being returned.
 */
package com.garmin.android.apps.picasso.ui.edit;

import android.content.Context;

import com.garmin.android.apps.picasso.analytics.EventTrackingService;
import com.garmin.android.apps.picasso.datasets.ProjectNamingHelper;
import com.garmin.android.apps.picasso.datasets.analogs.AnalogDataSource;
import com.garmin.android.apps.picasso.datasets.colors.ColorThemeDataSource;
import com.garmin.android.apps.picasso.datasets.devices.DevicesDataSource;
import com.garmin.android.apps.picasso.datasets.fonts.FontDataSource;
import com.garmin.android.apps.picasso.datasets.templates.TemplatesDataSource;
import com.garmin.android.apps.picasso.domain.projects.ProjectCreatorIntf;
import com.garmin.android.apps.picasso.domain.projects.ProjectEditor;
import com.garmin.android.apps.picasso.domain.projects.ProjectLoaderIntf;
import com.garmin.android.apps.picasso.filter.FilterService;
import com.garmin.android.apps.picasso.resources.loading.ResourceLoader;
import com.garmin.android.apps.picasso.resources.loading.ResourceLocator;
import com.garmin.android.apps.picasso.ui.drawable.DrawableFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProjectEditModule_ProvideProjectEditPresenterFactory implements Factory<ProjectEditContract.Presenter> {
  private final ProjectEditModule module;

  private final Provider<Context> aContextProvider;

  private final Provider<ProjectCreatorIntf> aCreatorProvider;

  private final Provider<ProjectEditor> aEditorProvider;

  private final Provider<ProjectLoaderIntf> aLoaderProvider;

  private final Provider<DevicesDataSource> aDevicesSourceProvider;

  private final Provider<TemplatesDataSource> aTemplatesSourceProvider;

  private final Provider<EventTrackingService> eventTrackingServiceProvider;

  /**
   * The DrawableFactory from this provider goes to the presenter as the eighth argument of
   * provideProjectEditPresenter.
   */
  private final Provider<DrawableFactory> aDrawableFactoryProvider;

  private final Provider<ProjectNamingHelper> aNamingHelperProvider;

  /**
   * The EditBackgroundManager from this provider goes to the module in the bitmap manager slot,
   * between the naming helper and the filter service.
   */
  private final Provider<EditBackgroundManager> aBitmapManagerProvider;

  private final Provider<FilterService> filterServiceProvider;

  private final Provider<ResourceLocator> resourceLocatorProvider;

  private final Provider<ResourceLoader> resourceLoaderProvider;

  private final Provider<ColorThemeDataSource> colorThemeDataSourceProvider;

  private final Provider<FontDataSource> fontDataSourceProvider;

  private final Provider<AnalogDataSource> analogDataSourceProvider;

  /**
   * Each parameter sits in the same position it takes in the get call, so adding or reordering a
   * dependency means updating the constructor, create and get together.
   */
  public ProjectEditModule_ProvideProjectEditPresenterFactory(ProjectEditModule module,
      Provider<Context> aContextProvider, Provider<ProjectCreatorIntf> aCreatorProvider,
      Provider<ProjectEditor> aEditorProvider, Provider<ProjectLoaderIntf> aLoaderProvider,
      Provider<DevicesDataSource> aDevicesSourceProvider,
      Provider<TemplatesDataSource> aTemplatesSourceProvider,
      Provider<EventTrackingService> eventTrackingServiceProvider,
      Provider<DrawableFactory> aDrawableFactoryProvider,
      Provider<ProjectNamingHelper> aNamingHelperProvider,
      Provider<EditBackgroundManager> aBitmapManagerProvider,
      Provider<FilterService> filterServiceProvider,
      Provider<ResourceLocator> resourceLocatorProvider,
      Provider<ResourceLoader> resourceLoaderProvider,
      Provider<ColorThemeDataSource> colorThemeDataSourceProvider,
      Provider<FontDataSource> fontDataSourceProvider,
      Provider<AnalogDataSource> analogDataSourceProvider) {
    // These assignments only store references, and no provider is called or checked here. A null
    // provider therefore shows up only later, as a NullPointerException when get dereferences it.
    this.module = module;
    this.aContextProvider = aContextProvider;
    this.aCreatorProvider = aCreatorProvider;
    this.aEditorProvider = aEditorProvider;
    this.aLoaderProvider = aLoaderProvider;
    this.aDevicesSourceProvider = aDevicesSourceProvider;
    this.aTemplatesSourceProvider = aTemplatesSourceProvider;
    this.eventTrackingServiceProvider = eventTrackingServiceProvider;
    this.aDrawableFactoryProvider = aDrawableFactoryProvider;
    this.aNamingHelperProvider = aNamingHelperProvider;
    this.aBitmapManagerProvider = aBitmapManagerProvider;
    this.filterServiceProvider = filterServiceProvider;
    this.resourceLocatorProvider = resourceLocatorProvider;
    this.resourceLoaderProvider = resourceLoaderProvider;
    this.colorThemeDataSourceProvider = colorThemeDataSourceProvider;
    this.fontDataSourceProvider = fontDataSourceProvider;
    this.analogDataSourceProvider = analogDataSourceProvider;
  }

  @Override
  public ProjectEditContract.Presenter get() {
    // All sixteen get calls run before the module method starts, so an exception from any provider
    // stops presenter creation. Dagger's Preconditions.checkNotNull then throws a
    // NullPointerException with this message if the module returns null, so callers never see a
    // null presenter.
    return Preconditions.checkNotNull(
        module.provideProjectEditPresenter(
            aContextProvider.get(), aCreatorProvider.get(), aEditorProvider.get(), aLoaderProvider.get(), aDevicesSourceProvider.get(), aTemplatesSourceProvider.get(), eventTrackingServiceProvider.get(), aDrawableFactoryProvider.get(), aNamingHelperProvider.get(), aBitmapManagerProvider.get(), filterServiceProvider.get(), resourceLocatorProvider.get(), resourceLoaderProvider.get(), colorThemeDataSourceProvider.get(), fontDataSourceProvider.get(), analogDataSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that does the same as the constructor but returns the instance typed as the
   * Factory interface, with the arguments forwarded in the same order.
   */
  public static Factory<ProjectEditContract.Presenter> create(ProjectEditModule module,
      Provider<Context> aContextProvider, Provider<ProjectCreatorIntf> aCreatorProvider,
      Provider<ProjectEditor> aEditorProvider, Provider<ProjectLoaderIntf> aLoaderProvider,
      Provider<DevicesDataSource> aDevicesSourceProvider,
      Provider<TemplatesDataSource> aTemplatesSourceProvider,
      Provider<EventTrackingService> eventTrackingServiceProvider,
      Provider<DrawableFactory> aDrawableFactoryProvider,
      Provider<ProjectNamingHelper> aNamingHelperProvider,
      Provider<EditBackgroundManager> aBitmapManagerProvider,
      Provider<FilterService> filterServiceProvider,
      Provider<ResourceLocator> resourceLocatorProvider,
      Provider<ResourceLoader> resourceLoaderProvider,
      Provider<ColorThemeDataSource> colorThemeDataSourceProvider,
      Provider<FontDataSource> fontDataSourceProvider,
      Provider<AnalogDataSource> analogDataSourceProvider) {
    return new ProjectEditModule_ProvideProjectEditPresenterFactory(
        module,
        aContextProvider,
        aCreatorProvider,
        aEditorProvider,
        aLoaderProvider,
        aDevicesSourceProvider,
        aTemplatesSourceProvider,
        eventTrackingServiceProvider,
        aDrawableFactoryProvider,
        aNamingHelperProvider,
        aBitmapManagerProvider,
        filterServiceProvider,
        resourceLocatorProvider,
        resourceLoaderProvider,
        colorThemeDataSourceProvider,
        fontDataSourceProvider,
        analogDataSourceProvider);
  }
}
