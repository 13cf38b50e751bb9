/*
 * Builds the object graph for the project edit screen and injects it into ProjectEditFragment and
 * four item-list fragments. The Builder collects the modules and the parent AppComponent, build()
 * checks them, and the private constructor runs initialize() to chain providers. App-level objects
 * arrive through bridge factories over AppComponent, and screen-level ones come from
 * ProjectEditModule and FilterServiceModule. All of them feed the presenter provider. Each
 * inject() then passes a fragment to its members injector, which reads the providers at that
 * moment.
 */
package com.garmin.android.apps.picasso.ui.edit;

import android.content.Context;

import com.garmin.android.apps.picasso.analytics.EventTrackingService;
import com.garmin.android.apps.picasso.dagger.components.AppComponent;
import com.garmin.android.apps.picasso.datasets.ProjectNamingHelper;
import com.garmin.android.apps.picasso.datasets.analogs.AnalogDataSource;
import com.garmin.android.apps.picasso.datasets.colors.ColorThemeDataSource;
import com.garmin.android.apps.picasso.datasets.devices.DevicesDataSource;
import com.garmin.android.apps.picasso.datasets.fonts.FontDataSource;
import com.garmin.android.apps.picasso.datasets.projects.ProjectsDataSource;
import com.garmin.android.apps.picasso.datasets.templates.TemplatesDataSource;
import com.garmin.android.apps.picasso.domain.projects.ProjectCreatorIntf;
import com.garmin.android.apps.picasso.domain.projects.ProjectEditor;
import com.garmin.android.apps.picasso.domain.projects.ProjectEditor_Factory;
import com.garmin.android.apps.picasso.domain.projects.ProjectLoaderIntf;
import com.garmin.android.apps.picasso.filter.FilterService;
import com.garmin.android.apps.picasso.filter.FilterServiceModule;
import com.garmin.android.apps.picasso.filter.FilterServiceModule_ProvideFilterServiceFactory;
import com.garmin.android.apps.picasso.resources.loading.ResourceLoader;
import com.garmin.android.apps.picasso.resources.loading.ResourceLocator;
import com.garmin.android.apps.picasso.ui.ActivityModule;
import com.garmin.android.apps.picasso.ui.ActivityModule_ProvideActivityContextFactory;
import com.garmin.android.apps.picasso.ui.drawable.DrawableFactory;
import com.garmin.android.apps.picasso.ui.drawable.provider.DataProviderManager;
import com.garmin.android.apps.picasso.ui.edit.itemviews.AnalogsFragment;
import com.garmin.android.apps.picasso.ui.edit.itemviews.AnalogsFragment_MembersInjector;
import com.garmin.android.apps.picasso.ui.edit.itemviews.ColorsFragment;
import com.garmin.android.apps.picasso.ui.edit.itemviews.ColorsFragment_MembersInjector;
import com.garmin.android.apps.picasso.ui.edit.itemviews.FontsFragment;
import com.garmin.android.apps.picasso.ui.edit.itemviews.FontsFragment_MembersInjector;
import com.garmin.android.apps.picasso.ui.edit.itemviews.TemplatesFragment;
import com.garmin.android.apps.picasso.ui.edit.itemviews.TemplatesFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires the edit screen: ProjectEditFragment and its four item fragments, from ActivityModule,
 * ProjectEditModule, FilterServiceModule and the parent AppComponent. All providers are built
 * once, in the constructor.
 */
public final class DaggerProjectEditComponent implements ProjectEditComponent {
  /**
   * Read by the drawable factory, background manager, filter service and presenter providers,
   * which all share this one wrapped provider.
   */
  private Provider<Context> provideActivityContextProvider;

  private Provider<ProjectCreatorIntf> getProjectCreatorProvider;

  /**
   * Used only to build projectEditorProvider; no injector receives the data source directly.
   */
  private Provider<ProjectsDataSource> getProjectsDataSourceProvider;

  private Provider<ProjectLoaderIntf> getProjectLoaderProvider;

  /**
   * The devices and templates data sources go only to the presenter provider.
   */
  private Provider<DevicesDataSource> getDevicesDataSourceProvider;

  private Provider<TemplatesDataSource> getTemplatesDataSourceProvider;

  private Provider<EventTrackingService> getEventTrackingServiceProvider;

  /**
   * The resource locator and loader reach the drawable factory, the presenter and three of the
   * fragment injectors.
   */
  private Provider<ResourceLocator> getResourceLocatorProvider;

  private Provider<ResourceLoader> getResourceLoaderProvider;

  /**
   * The font data source goes to the drawable factory, the presenter and the fonts fragment
   * injector.
   */
  private Provider<FontDataSource> getFontDataSourceProvider;

  private Provider<ProjectNamingHelper> getProjectNamingHelperProvider;

  /**
   * Only the presenter provider reads the colour theme data source.
   */
  private Provider<ColorThemeDataSource> getColorThemeDataSourceProvider;

  /**
   * The analog data source goes to the presenter and the analogs fragment injector.
   */
  private Provider<AnalogDataSource> getAnalogDataSourceProvider;

  /**
   * Not wrapped in DoubleCheck, so nothing here caches what ProjectEditor_Factory returns.
   */
  private Provider<ProjectEditor> projectEditorProvider;

  /**
   * Only the drawable factory provider takes this, so the manager is reached through that scoped
   * factory.
   */
  private Provider<DataProviderManager> provideDataProviderManagerProvider;

  private Provider<DrawableFactory> provideDrawableFactoryProvider;

  private Provider<EditBackgroundManager> providerBackgroundBitmapManagerProvider;

  /**
   * Only the presenter provider reads it.
   */
  private Provider<FilterService> provideFilterServiceProvider;

  /**
   * Takes the module plus sixteen providers as arguments. The order of those arguments must match
   * the factory's create parameters.
   */
  private Provider<ProjectEditContract.Presenter> provideProjectEditPresenterProvider;

  /**
   * Injects the presenter, the resource locator and the resource loader into the edit fragment.
   */
  private MembersInjector<ProjectEditFragment> projectEditFragmentMembersInjector;

  /**
   * The templates and colors injectors take the same three dependencies as the edit fragment's
   * injector.
   */
  private MembersInjector<TemplatesFragment> templatesFragmentMembersInjector;

  private MembersInjector<ColorsFragment> colorsFragmentMembersInjector;

  /**
   * The fonts and analogs injectors take the presenter plus their own data source.
   */
  private MembersInjector<FontsFragment> fontsFragmentMembersInjector;

  private MembersInjector<AnalogsFragment> analogsFragmentMembersInjector;

  /**
   * Private, so instances come only from Builder.build(), which has already checked the required
   * parts.
   */
  private DaggerProjectEditComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns a new, empty Builder; nothing is shared between builders.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider field is assigned before any factory that takes it as an argument.
   */
  private void initialize(final Builder builder) {

    // One activity context per component.
    this.provideActivityContextProvider =
        DoubleCheck.provider(ActivityModule_ProvideActivityContextFactory.create(builder.activityModule));

    // Each AppComponent bridge asks the parent on every get(), so the app-level scoping applies.
    this.getProjectCreatorProvider =
        new Factory<ProjectCreatorIntf>() {
          // Captured when initialize() runs, so later changes to the builder do not reach this
          // bridge.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ProjectCreatorIntf get() {
            // checkNotNull throws NullPointerException with this message if the parent returns
            // null, so a null never reaches any consumer.
            return Preconditions.checkNotNull(
                appComponent.getProjectCreator(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getProjectsDataSourceProvider =
        new Factory<ProjectsDataSource>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ProjectsDataSource get() {
            return Preconditions.checkNotNull(
                appComponent.getProjectsDataSource(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getProjectLoaderProvider =
        new Factory<ProjectLoaderIntf>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ProjectLoaderIntf get() {
            return Preconditions.checkNotNull(
                appComponent.getProjectLoader(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Like each bridge here, it forwards to one AppComponent getter and keeps no result of its
    // own.
    this.getDevicesDataSourceProvider =
        new Factory<DevicesDataSource>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public DevicesDataSource get() {
            return Preconditions.checkNotNull(
                appComponent.getDevicesDataSource(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getTemplatesDataSourceProvider =
        new Factory<TemplatesDataSource>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public TemplatesDataSource get() {
            return Preconditions.checkNotNull(
                appComponent.getTemplatesDataSource(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Only the presenter provider uses event tracking.
    this.getEventTrackingServiceProvider =
        new Factory<EventTrackingService>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public EventTrackingService get() {
            return Preconditions.checkNotNull(
                appComponent.getEventTrackingService(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getResourceLocatorProvider =
        new Factory<ResourceLocator>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ResourceLocator get() {
            return Preconditions.checkNotNull(
                appComponent.getResourceLocator(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getResourceLoaderProvider =
        new Factory<ResourceLoader>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ResourceLoader get() {
            return Preconditions.checkNotNull(
                appComponent.getResourceLoader(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getFontDataSourceProvider =
        new Factory<FontDataSource>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public FontDataSource get() {
            return Preconditions.checkNotNull(
                appComponent.getFontDataSource(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Only the presenter provider uses the naming helper.
    this.getProjectNamingHelperProvider =
        new Factory<ProjectNamingHelper>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ProjectNamingHelper get() {
            return Preconditions.checkNotNull(
                appComponent.getProjectNamingHelper(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getColorThemeDataSourceProvider =
        new Factory<ColorThemeDataSource>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ColorThemeDataSource get() {
            return Preconditions.checkNotNull(
                appComponent.getColorThemeDataSource(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // This is the last bridge; every app-level provider must exist before the module factories
    // below, which take them as arguments.
    this.getAnalogDataSourceProvider =
        new Factory<AnalogDataSource>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public AnalogDataSource get() {
            return Preconditions.checkNotNull(
                appComponent.getAnalogDataSource(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // AppComponent exposes only ProjectEditorIntf, while the presenter takes the concrete editor,
    // so it is built here over the app's projects data source.
    this.projectEditorProvider = ProjectEditor_Factory.create(getProjectsDataSourceProvider);

    // The @ActivityScoped bindings of ProjectEditModule are wrapped in DoubleCheck, so every user
    // in this component shares one instance.
    this.provideDataProviderManagerProvider =
        DoubleCheck.provider(
            ProjectEditModule_ProvideDataProviderManagerFactory.create(builder.projectEditModule));

    // Needs the activity context, the resource locator and loader, the font data source and the
    // data provider manager, so all of these are assigned above it.
    this.provideDrawableFactoryProvider =
        DoubleCheck.provider(
            ProjectEditModule_ProvideDrawableFactoryFactory.create(
                builder.projectEditModule,
                provideActivityContextProvider,
                getResourceLocatorProvider,
                getResourceLoaderProvider,
                getFontDataSourceProvider,
                provideDataProviderManagerProvider));

    // Built from the activity context alone; DoubleCheck makes it one instance per component.
    this.providerBackgroundBitmapManagerProvider =
        DoubleCheck.provider(
            ProjectEditModule_ProviderBackgroundBitmapManagerFactory.create(
                builder.projectEditModule, provideActivityContextProvider));

    // Not scoped: each get() builds a new service.
    this.provideFilterServiceProvider =
        FilterServiceModule_ProvideFilterServiceFactory.create(
            builder.filterServiceModule, provideActivityContextProvider);

    // DoubleCheck wrapping means the factory runs once, on the first get(), and that instance is
    // returned afterwards.
    this.provideProjectEditPresenterProvider =
        DoubleCheck.provider(
            ProjectEditModule_ProvideProjectEditPresenterFactory.create(
                builder.projectEditModule,
                provideActivityContextProvider,
                getProjectCreatorProvider,
                projectEditorProvider,
                getProjectLoaderProvider,
                getDevicesDataSourceProvider,
                getTemplatesDataSourceProvider,
                getEventTrackingServiceProvider,
                provideDrawableFactoryProvider,
                getProjectNamingHelperProvider,
                providerBackgroundBitmapManagerProvider,
                provideFilterServiceProvider,
                getResourceLocatorProvider,
                getResourceLoaderProvider,
                getColorThemeDataSourceProvider,
                getFontDataSourceProvider,
                getAnalogDataSourceProvider));

    // Every inject() below hands out the same scoped presenter.
    this.projectEditFragmentMembersInjector =
        ProjectEditFragment_MembersInjector.create(
            provideProjectEditPresenterProvider, getResourceLocatorProvider, getResourceLoaderProvider);

    // Same dependencies as the edit fragment's injector, so it receives the same scoped presenter.
    this.templatesFragmentMembersInjector =
        TemplatesFragment_MembersInjector.create(
            provideProjectEditPresenterProvider, getResourceLocatorProvider, getResourceLoaderProvider);

    this.colorsFragmentMembersInjector =
        ColorsFragment_MembersInjector.create(
            provideProjectEditPresenterProvider, getResourceLocatorProvider, getResourceLoaderProvider);

    // The fonts fragment gets the font data source instead of the resource locator and loader.
    this.fontsFragmentMembersInjector =
        FontsFragment_MembersInjector.create(provideProjectEditPresenterProvider, getFontDataSourceProvider);

    // The analogs fragment gets the analog data source instead of the resource locator and loader.
    this.analogsFragmentMembersInjector =
        AnalogsFragment_MembersInjector.create(provideProjectEditPresenterProvider, getAnalogDataSourceProvider);
  }

  /**
   * The fragment's injected fields stay unset until this runs, so it must be called before the
   * fragment uses the presenter.
   */
  @Override
  public void inject(ProjectEditFragment projectEditFragment) {
    projectEditFragmentMembersInjector.injectMembers(projectEditFragment);
  }

  /**
   * Each inject() overload picks its injector by the argument's static type.
   */
  @Override
  public void inject(TemplatesFragment templatesFragment) {
    templatesFragmentMembersInjector.injectMembers(templatesFragment);
  }

  @Override
  public void inject(ColorsFragment colorsFragment) {
    colorsFragmentMembersInjector.injectMembers(colorsFragment);
  }

  @Override
  public void inject(FontsFragment fontsFragment) {
    fontsFragmentMembersInjector.injectMembers(fontsFragment);
  }

  @Override
  public void inject(AnalogsFragment analogsFragment) {
    analogsFragmentMembersInjector.injectMembers(analogsFragment);
  }

  /**
   * Collects the parts for one component. Setters reject null at once and return the builder for
   * chaining.
   */
  public static final class Builder {
    /**
     * Optional; build() supplies a default instance when it is unset.
     */
    private ProjectEditModule projectEditModule;

    private FilterServiceModule filterServiceModule;

    /**
     * Required; build() throws if it is unset.
     */
    private ActivityModule activityModule;

    /**
     * Required; the bridge factories capture it in initialize().
     */
    private AppComponent appComponent;

    /**
     * Private, so builder() is the only way to get one.
     */
    private Builder() {}

    /**
     * activityModule and appComponent are required and throw IllegalStateException when unset. The
     * modules with no constructor arguments default to new instances.
     */
    public ProjectEditComponent build() {
      // The two defaults are filled in before the required parts are checked, so they stay set on
      // the builder even when build() throws.
      if (projectEditModule == null) {
        this.projectEditModule = new ProjectEditModule();
      }
      if (filterServiceModule == null) {
        this.filterServiceModule = new FilterServiceModule();
      }
      // For example, calling build() with only appComponent set throws, with ActivityModule's
      // canonical name followed by " must be set".
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // Passes the builder itself; initialize() reads its fields directly.
      return new DaggerProjectEditComponent(this);
    }

    public Builder projectEditModule(ProjectEditModule projectEditModule) {
      // A null argument throws NullPointerException right here, rather than being treated as unset
      // and defaulted later by build().
      this.projectEditModule = Preconditions.checkNotNull(projectEditModule);
      return this;
    }

    public Builder filterServiceModule(FilterServiceModule filterServiceModule) {
      this.filterServiceModule = Preconditions.checkNotNull(filterServiceModule);
      return this;
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
