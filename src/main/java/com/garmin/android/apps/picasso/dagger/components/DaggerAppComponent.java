/*
 * Wires the application's object graph with Dagger and hands out its shared services. A Builder
 * collects the module instances. It requires the server, network and app modules and fills in
 * defaults for the rest, then build() passes it to the private constructor. The constructor runs
 * initialize() once, which links each factory to the providers it depends on. No service is built
 * during this wiring: each one is created on the first get() of its provider, and all providers
 * but one cache that instance for the life of this component. The getters and inject(Picasso) only
 * read these provider fields, so they rely on initialize() having completed.
 */
package com.garmin.android.apps.picasso.dagger.components;

import android.content.Context;

import com.garmin.android.apps.picasso.Picasso;
import com.garmin.android.apps.picasso.Picasso_MembersInjector;
import com.garmin.android.apps.picasso.analytics.EventTrackingService;
import com.garmin.android.apps.picasso.ciq.IqDeviceConnectionManager;
import com.garmin.android.apps.picasso.dagger.modules.AppModule;
import com.garmin.android.apps.picasso.dagger.modules.AppModule_ProvideApplicationContextFactory;
import com.garmin.android.apps.picasso.dagger.modules.AppModule_ProvideConvertFactory;
import com.garmin.android.apps.picasso.dagger.modules.AppModule_ProvideEventTrackingServiceFactory;
import com.garmin.android.apps.picasso.dagger.modules.AppModule_ProvideIqDeviceManagerFactory;
import com.garmin.android.apps.picasso.dagger.modules.AppModule_ProvideProjectCreatorFactory;
import com.garmin.android.apps.picasso.dagger.modules.AppModule_ProvideProjectEditorFactory;
import com.garmin.android.apps.picasso.dagger.modules.AppModule_ProvideProjectLoaderFactory;
import com.garmin.android.apps.picasso.dagger.modules.AppModule_ProviderNameingHelperFactory;
import com.garmin.android.apps.picasso.data.prefs.SettingPrefsModule;
import com.garmin.android.apps.picasso.data.prefs.SettingPrefsModule_ProvideSettingPrefsFactory;
import com.garmin.android.apps.picasso.data.prefs.SettingsPrefs;
import com.garmin.android.apps.picasso.data.server.ServerIntf;
import com.garmin.android.apps.picasso.data.server.ServerModule;
import com.garmin.android.apps.picasso.data.server.ServerModule_ProvideServerFactory;
import com.garmin.android.apps.picasso.data.server.ServerModule_ProvideServerProviderFactory;
import com.garmin.android.apps.picasso.data.server.ServerModule_ProvideServerSettingFactory;
import com.garmin.android.apps.picasso.data.server.ServerProviderIntf;
import com.garmin.android.apps.picasso.data.server.ServerSettingIntf;
import com.garmin.android.apps.picasso.datasets.ProjectNamingHelper;
import com.garmin.android.apps.picasso.datasets.analogs.AnalogDataSource;
import com.garmin.android.apps.picasso.datasets.analogs.AnalogRepositoryModule;
import com.garmin.android.apps.picasso.datasets.analogs.AnalogRepositoryModule_ProvideAnalogDataSourceFactory;
import com.garmin.android.apps.picasso.datasets.colors.ColorThemeDataSource;
import com.garmin.android.apps.picasso.datasets.colors.ColorThemeRepositoryModule;
import com.garmin.android.apps.picasso.datasets.colors.ColorThemeRepositoryModule_ProvideColorDataSourceFactory;
import com.garmin.android.apps.picasso.datasets.devices.DevicesDataSource;
import com.garmin.android.apps.picasso.datasets.devices.DevicesRepositoryModule;
import com.garmin.android.apps.picasso.datasets.devices.DevicesRepositoryModule_ProvideDevicesDataSourceFactory;
import com.garmin.android.apps.picasso.datasets.fonts.FontDataSource;
import com.garmin.android.apps.picasso.datasets.fonts.FontRepositoryModule;
import com.garmin.android.apps.picasso.datasets.fonts.FontRepositoryModule_ProvideFontDataSourceFactory;
import com.garmin.android.apps.picasso.datasets.projects.ProjectsDataSource;
import com.garmin.android.apps.picasso.datasets.projects.ProjectsRepositoryModule;
import com.garmin.android.apps.picasso.datasets.projects.ProjectsRepositoryModule_ProvideProjectsDataSourceFactory;
import com.garmin.android.apps.picasso.datasets.serialization.ConverterIntf;
import com.garmin.android.apps.picasso.datasets.shapes.ShapesDataSource;
import com.garmin.android.apps.picasso.datasets.shapes.ShapesRepositoryModule;
import com.garmin.android.apps.picasso.datasets.shapes.ShapesRepositoryModule_ProvideShapesDataSourceFactory;
import com.garmin.android.apps.picasso.datasets.templates.TemplatesDataSource;
import com.garmin.android.apps.picasso.datasets.templates.TemplatesRepositoryModule;
import com.garmin.android.apps.picasso.datasets.templates.TemplatesRepositoryModule_ProvideTemplatesDataSourceFactory;
import com.garmin.android.apps.picasso.domain.projects.ProjectCreator;
import com.garmin.android.apps.picasso.domain.projects.ProjectCreatorIntf;
import com.garmin.android.apps.picasso.domain.projects.ProjectCreator_Factory;
import com.garmin.android.apps.picasso.domain.projects.ProjectEditor;
import com.garmin.android.apps.picasso.domain.projects.ProjectEditorIntf;
import com.garmin.android.apps.picasso.domain.projects.ProjectEditor_Factory;
import com.garmin.android.apps.picasso.domain.projects.ProjectLoader;
import com.garmin.android.apps.picasso.domain.projects.ProjectLoaderIntf;
import com.garmin.android.apps.picasso.domain.projects.ProjectLoader_Factory;
import com.garmin.android.apps.picasso.network.GarminConnectApiManager;
import com.garmin.android.apps.picasso.network.NetworkModule;
import com.garmin.android.apps.picasso.network.NetworkModule_ProvideGarminConnectApiManagerFactory;
import com.garmin.android.apps.picasso.network.NetworkModule_ProvideOkHttpClientFactory;
import com.garmin.android.apps.picasso.network.NetworkModule_ProvideTicketConverterFactory;
import com.garmin.android.apps.picasso.network.TicketConverterIntf;
import com.garmin.android.apps.picasso.paths.Paths;
import com.garmin.android.apps.picasso.paths.PathsModule;
import com.garmin.android.apps.picasso.paths.PathsModule_ProvidePathsFactory;
import com.garmin.android.apps.picasso.resources.loading.ResourceLoader;
import com.garmin.android.apps.picasso.resources.loading.ResourceLocator;
import com.garmin.android.apps.picasso.resources.loading.ResourceModule;
import com.garmin.android.apps.picasso.resources.loading.ResourceModule_ProvideResourceLoaderFactory;
import com.garmin.android.apps.picasso.resources.loading.ResourceModule_ProvideResourceLocatorFactory;
import com.garmin.android.apps.picasso.resources.server.ResourceServerModule;
import com.garmin.android.apps.picasso.resources.server.ResourceServerModule_ProvideServerProviderFactory;
import com.garmin.android.apps.picasso.resources.server.ResourceServerModule_ProvideServerSettingFactory;
import com.garmin.android.apps.picasso.resources.server.ResourceServerProvider;
import com.garmin.android.apps.picasso.resources.server.ResourceServerSetting;
import com.garmin.android.apps.picasso.resources.update.DataUpdateModule;
import com.garmin.android.apps.picasso.resources.update.DataUpdateModule_ProvideDataUpdateServiceFactory;
import com.garmin.android.apps.picasso.resources.update.DataUpdateService;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Each provider field is assigned once in initialize() and never reassigned. The caches held by
 * the DoubleCheck wrappers belong to this component instance, so two components built from
 * separate build() calls do not share cached objects.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Shared by the API manager factory, the ticket converter factory and the Picasso members
   * injector, so all three receive the one cached server provider.
   */
  private Provider<ServerProviderIntf> provideServerProvider;
  private Provider<ServerSettingIntf> provideServerSettingProvider;
  /**
   * One cached HTTP client is handed to both the API manager and the data update service.
   */
  private Provider<OkHttpClient> provideOkHttpClientProvider;
  private Provider<GarminConnectApiManager> provideGarminConnectApiManagerProvider;
  /**
   * Context from AppModule, passed to nine factories in initialize(); everything resource-, path-
   * or preference-related ultimately pulls it on first use.
   */
  private Provider<Context> provideApplicationContextProvider;
  private Provider<EventTrackingService> provideEventTrackingServiceProvider;
  private Provider<Paths> providePathsProvider;
  private Provider<ResourceLoader> provideResourceLoaderProvider;
  private Provider<ResourceLocator> provideResourceLocatorProvider;
  private Provider<ShapesDataSource> provideShapesDataSourceProvider;
  private Provider<DevicesDataSource> provideDevicesDataSourceProvider;
  /**
   * Not a provider: it holds six providers and, on injectMembers, calls get() on each to fill a
   * Picasso object's fields.
   */
  private MembersInjector<Picasso> picassoMembersInjector;
  /**
   * The only provider here not wrapped in DoubleCheck, so each get() goes back to the server
   * module's factory.
   */
  private Provider<ServerIntf> provideServerIntfProvider;
  private Provider<ProjectsDataSource> provideProjectsDataSourceProvider;
  private Provider<TicketConverterIntf> provideTicketConverterProvider;
  private Provider<SettingsPrefs> provideSettingPrefsProvider;
  private Provider<IqDeviceConnectionManager> provideIqDeviceManagerProvider;
  private Provider<ColorThemeDataSource> provideColorDataSourceProvider;
  private Provider<FontDataSource> provideFontDataSourceProvider;
  private Provider<AnalogDataSource> provideAnalogDataSourceProvider;
  private Provider<ConverterIntf> provideConvertProvider;
  private Provider<TemplatesDataSource> provideTemplatesDataSourceProvider;
  /**
   * Builds a ProjectCreator from paths and templates; the cached provideProjectCreatorProvider
   * below is its only consumer.
   */
  private Provider<ProjectCreator> projectCreatorProvider;
  private Provider<ProjectCreatorIntf> provideProjectCreatorProvider;
  /**
   * Same pattern as the creator: a plain class factory feeding a cached AppModule wrapper that
   * exposes the interface type.
   */
  private Provider<ProjectLoader> projectLoaderProvider;
  private Provider<ProjectLoaderIntf> provideProjectLoaderProvider;
  private Provider<ProjectEditor> projectEditorProvider;
  private Provider<ProjectEditorIntf> provideProjectEditorProvider;
  private Provider<ProjectNamingHelper> providerNameingHelperProvider;
  private Provider<ResourceServerProvider> provideResourceServerProviderProvider;
  private Provider<DataUpdateService> provideDataUpdateServiceProvider;
  /**
   * Read only by getResourceServerSetting; no other factory in the graph takes it.
   */
  private Provider<ResourceServerSetting> provideResourceServerSettingProvider;

  /**
   * Private so a component can only come from Builder.build(), which has already checked the
   * required modules and filled defaults before initialize reads them.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns every provider in dependency order. Each factory's create() captures the provider
   * objects passed to it at that moment, so a provider must be assigned before any later line
   * passes it along, or the factory would keep a null. DoubleCheck.provider makes the first get()
   * build the object under a lock and return that same instance afterwards.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Assigned first because the API manager, the ticket converter and the Picasso injector below
    // all take this provider.
    this.provideServerProvider =
        DoubleCheck.provider(ServerModule_ProvideServerProviderFactory.create(builder.serverModule));
    this.provideServerSettingProvider =
        DoubleCheck.provider(ServerModule_ProvideServerSettingFactory.create(builder.serverModule));
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(NetworkModule_ProvideOkHttpClientFactory.create(builder.networkModule));
    // Needs both the HTTP client and the server provider, which are assigned on the lines just
    // above.
    this.provideGarminConnectApiManagerProvider =
        DoubleCheck.provider(NetworkModule_ProvideGarminConnectApiManagerFactory.create(
            builder.networkModule, provideOkHttpClientProvider, provideServerProvider));
    this.provideApplicationContextProvider =
        DoubleCheck.provider(AppModule_ProvideApplicationContextFactory.create(builder.appModule));
    // Event tracking depends only on the application context.
    this.provideEventTrackingServiceProvider =
        DoubleCheck.provider(
            AppModule_ProvideEventTrackingServiceFactory.create(
                builder.appModule, provideApplicationContextProvider));
    // Loader and paths must both exist before the locator below, which takes context, loader and
    // paths together.
    this.provideResourceLoaderProvider =
        DoubleCheck.provider(
            ResourceModule_ProvideResourceLoaderFactory.create(
                builder.resourceModule, provideApplicationContextProvider));
    this.providePathsProvider =
        DoubleCheck.provider(
            PathsModule_ProvidePathsFactory.create(
                builder.pathsModule, provideApplicationContextProvider));
    this.provideResourceLocatorProvider =
        DoubleCheck.provider(
            ResourceModule_ProvideResourceLocatorFactory.create(
                builder.resourceModule,
                provideApplicationContextProvider,
                provideResourceLoaderProvider,
                providePathsProvider));
    // Shapes are wired before devices because the devices factory takes the shapes provider, plus
    // the same locator and loader.
    this.provideShapesDataSourceProvider =
        DoubleCheck.provider(
            ShapesRepositoryModule_ProvideShapesDataSourceFactory.create(
                builder.shapesRepositoryModule,
                provideResourceLocatorProvider,
                provideResourceLoaderProvider));
    this.provideDevicesDataSourceProvider =
        DoubleCheck.provider(
            DevicesRepositoryModule_ProvideDevicesDataSourceFactory.create(
                builder.devicesRepositoryModule,
                provideShapesDataSourceProvider,
                provideResourceLocatorProvider,
                provideResourceLoaderProvider));
    // The injector receives six cached providers, so the first inject call creates any of those
    // six services that no getter has created yet.
    this.picassoMembersInjector =
        Picasso_MembersInjector.create(
            provideServerProvider,
            provideServerSettingProvider,
            provideGarminConnectApiManagerProvider,
            provideEventTrackingServiceProvider,
            provideDevicesDataSourceProvider,
            provideResourceLocatorProvider);
    // Unscoped: getServer pays the module call every time rather than reusing a first result.
    this.provideServerIntfProvider = ServerModule_ProvideServerFactory.create(builder.serverModule);
    // The ticket converter depends only on the server provider, not on the HTTP client.
    this.provideTicketConverterProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideTicketConverterFactory.create(
                builder.networkModule, provideServerProvider));
    this.provideSettingPrefsProvider =
        DoubleCheck.provider(
            SettingPrefsModule_ProvideSettingPrefsFactory.create(
                builder.settingPrefsModule, provideApplicationContextProvider));
    this.provideIqDeviceManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvideIqDeviceManagerFactory.create(
                builder.appModule, provideApplicationContextProvider));
    // Color themes must come before the analog source and the converter, which both take this
    // provider.
    this.provideColorDataSourceProvider =
        DoubleCheck.provider(
            ColorThemeRepositoryModule_ProvideColorDataSourceFactory.create(
                builder.colorThemeRepositoryModule,
                provideResourceLocatorProvider,
                provideResourceLoaderProvider));
    this.provideFontDataSourceProvider =
        DoubleCheck.provider(
            FontRepositoryModule_ProvideFontDataSourceFactory.create(
                builder.fontRepositoryModule,
                provideResourceLocatorProvider,
                provideResourceLoaderProvider));
    // The analog source needs the color source in addition to the locator and loader that every
    // resource-backed data source here receives.
    this.provideAnalogDataSourceProvider =
        DoubleCheck.provider(
            AnalogRepositoryModule_ProvideAnalogDataSourceFactory.create(
                builder.analogRepositoryModule,
                provideResourceLocatorProvider,
                provideResourceLoaderProvider,
                provideColorDataSourceProvider));
    // The converter joins devices, colors, fonts and analogs. It must follow all four and precede
    // templates and projects, which both take it.
    this.provideConvertProvider =
        DoubleCheck.provider(
            AppModule_ProvideConvertFactory.create(
                builder.appModule,
                provideDevicesDataSourceProvider,
                provideColorDataSourceProvider,
                provideFontDataSourceProvider,
                provideAnalogDataSourceProvider));
    // Templates read resources through the locator and loader and decode them with the shared
    // converter.
    this.provideTemplatesDataSourceProvider =
        DoubleCheck.provider(
            TemplatesRepositoryModule_ProvideTemplatesDataSourceFactory.create(
                builder.templatesRepositoryModule,
                provideResourceLocatorProvider,
                provideResourceLoaderProvider,
                provideConvertProvider));
    // Project storage combines paths with the converter. The loader, editor and naming helper
    // below each take this provider, so they all see one projects data source.
    this.provideProjectsDataSourceProvider =
        DoubleCheck.provider(
            ProjectsRepositoryModule_ProvideProjectsDataSourceFactory.create(
                builder.projectsRepositoryModule,
                providePathsProvider,
                provideConvertProvider));
    // The creator draws on paths and templates rather than on the projects data source. The
    // AppModule factory on the next lines wraps the result as ProjectCreatorIntf and caches it.
    this.projectCreatorProvider =
        ProjectCreator_Factory.create(
            providePathsProvider, provideTemplatesDataSourceProvider);
    this.provideProjectCreatorProvider =
        DoubleCheck.provider(
            AppModule_ProvideProjectCreatorFactory.create(builder.appModule, projectCreatorProvider));
    // Loader and editor are each built from the same cached projects data source; their AppModule
    // wrappers cache the interface objects handed out by the getters.
    this.projectLoaderProvider = ProjectLoader_Factory.create(provideProjectsDataSourceProvider);
    this.provideProjectLoaderProvider =
        DoubleCheck.provider(
            AppModule_ProvideProjectLoaderFactory.create(builder.appModule, projectLoaderProvider));
    this.projectEditorProvider = ProjectEditor_Factory.create(provideProjectsDataSourceProvider);
    this.provideProjectEditorProvider =
        DoubleCheck.provider(
            AppModule_ProvideProjectEditorFactory.create(builder.appModule, projectEditorProvider));
    // The naming helper is also built from the cached projects data source.
    this.providerNameingHelperProvider =
        DoubleCheck.provider(
            AppModule_ProviderNameingHelperFactory.create(
                builder.appModule, provideProjectsDataSourceProvider));
    // Assigned before the data update service, which takes it along with context, paths, loader
    // and the shared HTTP client.
    this.provideResourceServerProviderProvider =
        DoubleCheck.provider(
            ResourceServerModule_ProvideServerProviderFactory.create(
                builder.resourceServerModule, provideApplicationContextProvider));
    this.provideDataUpdateServiceProvider =
        DoubleCheck.provider(
            DataUpdateModule_ProvideDataUpdateServiceFactory.create(
                builder.dataUpdateModule,
                provideApplicationContextProvider,
                providePathsProvider,
                provideResourceLoaderProvider,
                provideOkHttpClientProvider,
                provideResourceServerProviderProvider));
    // Assigned last; no factory depends on it.
    this.provideResourceServerSettingProvider =
        DoubleCheck.provider(
            ResourceServerModule_ProvideServerSettingFactory.create(
                builder.resourceServerModule, provideApplicationContextProvider));
  }

  /**
   * Fills the injected members of an existing Picasso object. All six providers behind the
   * injector are cached, so repeated calls set the same instances again.
   */
  @Override
  public void inject(Picasso picasso) {
    picassoMembersInjector.injectMembers(picasso);
  }

  /**
   * Because its provider is unscoped, repeated calls are not guaranteed to return the same object;
   * every other getter here returns a cached instance.
   */
  @Override
  public ServerIntf getServer() {
    return provideServerIntfProvider.get();
  }

  /**
   * Same cached instance the API manager, the ticket converter and the injected Picasso receive.
   */
  @Override
  public ServerProviderIntf getServerProvider() {
    return provideServerProvider.get();
  }

  @Override
  public ServerSettingIntf getServerSetting() {
    return provideServerSettingProvider.get();
  }

  /**
   * The first call creates the server provider too, if nothing else has yet.
   */
  @Override
  public TicketConverterIntf getTicketConverter() {
    return provideTicketConverterProvider.get();
  }

  /**
   * Paths also feeds the locator, the projects data source, the creator and the data update
   * service; all of them share this one object.
   */
  @Override
  public Paths getPaths() {
    return providePathsProvider.get();
  }

  /**
   * The first call builds the preferences from the application context.
   */
  @Override
  public SettingsPrefs getSettingsPrefs() {
    return provideSettingPrefsProvider.get();
  }

  /**
   * The first call may also create the HTTP client and the server provider, which this manager
   * depends on.
   */
  @Override
  public GarminConnectApiManager getConnectApiManager() {
    return provideGarminConnectApiManagerProvider.get();
  }

  /**
   * The first call pulls in shapes, the locator and the loader, creating any that do not exist
   * yet.
   */
  @Override
  public DevicesDataSource getDevicesDataSource() {
    return provideDevicesDataSourceProvider.get();
  }

  /**
   * Cached; built from the application context on first use.
   */
  @Override
  public EventTrackingService getEventTrackingService() {
    return provideEventTrackingServiceProvider.get();
  }

  /**
   * Cached; built from the application context on first use.
   */
  @Override
  public IqDeviceConnectionManager getIqDeviceConnectionManager() {
    return provideIqDeviceManagerProvider.get();
  }

  /**
   * The first call can set off a long chain: converter, then devices, colors, fonts and analogs,
   * each of which pulls the locator and loader.
   */
  @Override
  public TemplatesDataSource getTemplatesDataSource() {
    return provideTemplatesDataSourceProvider.get();
  }

  /**
   * Same instance the loader, the editor and the naming helper were built from.
   */
  @Override
  public ProjectsDataSource getProjectsDataSource() {
    return provideProjectsDataSourceProvider.get();
  }

  /**
   * Returns the cached ProjectCreatorIntf produced by AppModule from the ProjectCreator factory;
   * later calls return the same object.
   */
  @Override
  public ProjectCreatorIntf getProjectCreator() {
    return provideProjectCreatorProvider.get();
  }

  /**
   * Cached interface object; shares its projects data source with the editor and the naming
   * helper.
   */
  @Override
  public ProjectLoaderIntf getProjectLoader() {
    return provideProjectLoaderProvider.get();
  }

  /**
   * Cached interface object; shares its projects data source with the loader and the naming
   * helper.
   */
  @Override
  public ProjectEditorIntf getProjectEditor() {
    return provideProjectEditorProvider.get();
  }

  /**
   * Cached; built from the shared projects data source.
   */
  @Override
  public ProjectNamingHelper getProjectNamingHelper() {
    return providerNameingHelperProvider.get();
  }

  /**
   * Same converter instance that templates and projects were built with.
   */
  @Override
  public ConverterIntf getConvert() {
    return provideConvertProvider.get();
  }

  /**
   * The first call creates the resource server provider, the HTTP client, paths and the loader if
   * they are not yet cached.
   */
  @Override
  public DataUpdateService getDataUpdateService() {
    return provideDataUpdateServiceProvider.get();
  }

  /**
   * Same locator handed to the shapes, devices, color, font, analog and templates sources and to
   * the injected Picasso.
   */
  @Override
  public ResourceLocator getResourceLocator() {
    return provideResourceLocatorProvider.get();
  }

  /**
   * Same loader the locator and the resource-backed data sources use, so they all share its state.
   */
  @Override
  public ResourceLoader getResourceLoader() {
    return provideResourceLoaderProvider.get();
  }

  /**
   * Same instance the data update service received when it was built.
   */
  @Override
  public ResourceServerProvider getResourceServerProvider() {
    return provideResourceServerProviderProvider.get();
  }

  /**
   * Cached separately from the server setting of the server module; both are read from the
   * application context.
   */
  @Override
  public ResourceServerSetting getResourceServerSetting() {
    return provideResourceServerSettingProvider.get();
  }

  /**
   * Same color source the analog source and the converter depend on.
   */
  @Override
  public ColorThemeDataSource getColorThemeDataSource() {
    return provideColorDataSourceProvider.get();
  }

  /**
   * Cached; built from the shared locator and loader.
   */
  @Override
  public FontDataSource getFontDataSource() {
    return provideFontDataSourceProvider.get();
  }

  /**
   * Cached; it holds the same color source that getColorThemeDataSource returns.
   */
  @Override
  public AnalogDataSource getAnalogDataSource() {
    return provideAnalogDataSourceProvider.get();
  }

  /**
   * Module fields stay null until a setter or build() fills them; each module object is handed to
   * its factories in initialize().
   */
  public static final class Builder {
    private AppModule appModule;
    private NetworkModule networkModule;
    private ServerModule serverModule;
    private ResourceModule resourceModule;
    private PathsModule pathsModule;
    private SettingPrefsModule settingPrefsModule;
    private ShapesRepositoryModule shapesRepositoryModule;
    private DevicesRepositoryModule devicesRepositoryModule;
    private TemplatesRepositoryModule templatesRepositoryModule;
    private ProjectsRepositoryModule projectsRepositoryModule;
    private DataUpdateModule dataUpdateModule;
    private ResourceServerModule resourceServerModule;
    private ColorThemeRepositoryModule colorThemeRepositoryModule;
    private FontRepositoryModule fontRepositoryModule;
    private AnalogRepositoryModule analogRepositoryModule;

    private Builder() {}

    /**
     * Fails fast with IllegalStateException naming the first missing required module, checked in
     * the order server, network, app. For example, with only appModule set, the message names
     * ServerModule. The remaining twelve modules get new no-arg instances that are written back
     * into this builder, so a second build() reuses those module objects but yields a new
     * component with its own caches.
     */
    public AppComponent build() {
      if (serverModule == null) {
        throw new IllegalStateException(ServerModule.class.getCanonicalName() + " must be set");
      }
      if (networkModule == null) {
        throw new IllegalStateException(NetworkModule.class.getCanonicalName() + " must be set");
      }
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (resourceModule == null) {
        this.resourceModule = new ResourceModule();
      }
      if (pathsModule == null) {
        this.pathsModule = new PathsModule();
      }
      if (shapesRepositoryModule == null) {
        this.shapesRepositoryModule = new ShapesRepositoryModule();
      }
      if (devicesRepositoryModule == null) {
        this.devicesRepositoryModule = new DevicesRepositoryModule();
      }
      if (settingPrefsModule == null) {
        this.settingPrefsModule = new SettingPrefsModule();
      }
      if (colorThemeRepositoryModule == null) {
        this.colorThemeRepositoryModule = new ColorThemeRepositoryModule();
      }
      if (fontRepositoryModule == null) {
        this.fontRepositoryModule = new FontRepositoryModule();
      }
      if (analogRepositoryModule == null) {
        this.analogRepositoryModule = new AnalogRepositoryModule();
      }
      if (templatesRepositoryModule == null) {
        this.templatesRepositoryModule = new TemplatesRepositoryModule();
      }
      if (projectsRepositoryModule == null) {
        this.projectsRepositoryModule = new ProjectsRepositoryModule();
      }
      if (resourceServerModule == null) {
        this.resourceServerModule = new ResourceServerModule();
      }
      if (dataUpdateModule == null) {
        this.dataUpdateModule = new DataUpdateModule();
      }
      return new DaggerAppComponent(this);
    }

    /**
     * Every setter rejects null at once through checkNotNull, so an unset module can only be null
     * because no setter was called. A later call replaces the earlier module, and the builder is
     * returned for chaining. AppModule is required and feeds the context, event tracking, device
     * manager, converter and project wrappers.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Required: supplies the HTTP client, the API manager and the ticket converter.
     */
    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * Required: supplies the server, the server provider and the server setting.
     */
    public Builder serverModule(ServerModule serverModule) {
      this.serverModule = Preconditions.checkNotNull(serverModule);
      return this;
    }

    /**
     * Optional; overrides the default PathsModule that build() would otherwise create.
     */
    public Builder pathsModule(PathsModule pathsModule) {
      this.pathsModule = Preconditions.checkNotNull(pathsModule);
      return this;
    }

    /**
     * Optional; the preferences it provides are read from the application context.
     */
    public Builder settingPrefsModule(SettingPrefsModule settingPrefsModule) {
      this.settingPrefsModule = Preconditions.checkNotNull(settingPrefsModule);
      return this;
    }

    /**
     * Optional; the shapes source it supplies is also an input to the devices source.
     */
    public Builder shapesRepositoryModule(ShapesRepositoryModule shapesRepositoryModule) {
      this.shapesRepositoryModule = Preconditions.checkNotNull(shapesRepositoryModule);
      return this;
    }

    /**
     * Optional; the devices source it supplies is one of the converter's four inputs.
     */
    public Builder devicesRepositoryModule(DevicesRepositoryModule devicesRepositoryModule) {
      this.devicesRepositoryModule = Preconditions.checkNotNull(devicesRepositoryModule);
      return this;
    }

    /**
     * Optional; its source depends on the converter, so it is wired late in initialize().
     */
    public Builder templatesRepositoryModule(TemplatesRepositoryModule templatesRepositoryModule) {
      this.templatesRepositoryModule = Preconditions.checkNotNull(templatesRepositoryModule);
      return this;
    }

    /**
     * Optional; its source is shared by the project loader, editor and naming helper.
     */
    public Builder projectsRepositoryModule(ProjectsRepositoryModule projectsRepositoryModule) {
      this.projectsRepositoryModule = Preconditions.checkNotNull(projectsRepositoryModule);
      return this;
    }

    /**
     * Optional; its service takes five providers, among them the shared HTTP client.
     */
    public Builder dataUpdateModule(DataUpdateModule dataUpdateModule) {
      this.dataUpdateModule = Preconditions.checkNotNull(dataUpdateModule);
      return this;
    }

    /**
     * Optional; provides both the loader and the locator, which most data sources need.
     */
    public Builder resourceModule(ResourceModule resourceModule) {
      this.resourceModule = Preconditions.checkNotNull(resourceModule);
      return this;
    }

    /**
     * Optional; provides both the resource server provider and the resource server setting.
     */
    public Builder resourceServerModule(ResourceServerModule resourceServerModule) {
      this.resourceServerModule = Preconditions.checkNotNull(resourceServerModule);
      return this;
    }

    /**
     * Optional; its color source feeds the analog source and the converter.
     */
    public Builder colorThemeRepositoryModule(ColorThemeRepositoryModule colorThemeRepositoryModule) {
      this.colorThemeRepositoryModule = Preconditions.checkNotNull(colorThemeRepositoryModule);
      return this;
    }

    /**
     * Optional; its font source feeds the converter.
     */
    public Builder fontRepositoryModule(FontRepositoryModule fontRepositoryModule) {
      this.fontRepositoryModule = Preconditions.checkNotNull(fontRepositoryModule);
      return this;
    }

    /**
     * Optional; its analog source is built with the color source as an extra input.
     */
    public Builder analogRepositoryModule(AnalogRepositoryModule analogRepositoryModule) {
      this.analogRepositoryModule = Preconditions.checkNotNull(analogRepositoryModule);
      return this;
    }
  }
}
