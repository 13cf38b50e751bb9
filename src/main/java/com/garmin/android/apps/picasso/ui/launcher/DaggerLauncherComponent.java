/*
 * Supplies a LauncherActivity with its presenter, built from services that an AppComponent
 * exposes. A Builder collects the required AppComponent and an optional LauncherPresenterModule,
 * then build() passes itself to the private constructor. initialize() wraps each AppComponent
 * getter in a Factory, feeds those six factories to the module's presenter factory, and wraps that
 * in the members injector that inject() calls. No service is fetched until inject() runs, and the
 * presenter factory caches nothing, so each inject call asks the AppComponent again and yields a
 * new presenter.
 */
package com.garmin.android.apps.picasso.ui.launcher;

import com.garmin.android.apps.picasso.dagger.components.AppComponent;
import com.garmin.android.apps.picasso.data.prefs.SettingsPrefs;
import com.garmin.android.apps.picasso.data.server.ServerIntf;
import com.garmin.android.apps.picasso.data.server.ServerSettingIntf;
import com.garmin.android.apps.picasso.resources.server.ResourceServerProvider;
import com.garmin.android.apps.picasso.resources.server.ResourceServerSetting;
import com.garmin.android.apps.picasso.resources.update.DataUpdateService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLauncherComponent implements LauncherComponent {
  /**
   * Each provider field is assigned once in initialize() and then read only when the presenter
   * factory and members injector are created.
   */
  private Provider<SettingsPrefs> getSettingsPrefsProvider;
  private Provider<ResourceServerSetting> getResourceServerSettingProvider;
  private Provider<ResourceServerProvider> getResourceServerProvider;
  private Provider<ServerIntf> getServerProvider;
  private Provider<ServerSettingIntf> getServerSettingProvider;
  private Provider<DataUpdateService> getDataUpdateServiceProvider;
  private Provider<LauncherContract.Presenter> providePresenterProvider;
  private MembersInjector<LauncherActivity> launcherActivityMembersInjector;

  private DaggerLauncherComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  
    this.getDataUpdateServiceProvider = new Factory<DataUpdateService>() {
      // builder.appComponent is copied into this factory's own field when the factory is
      // constructed, so the component keeps using that AppComponent rather than reading the
      // Builder again.
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public DataUpdateService get() {    
        DataUpdateService provided = appComponent.getDataUpdateService();
        // A null from the AppComponent getter fails here, during injection, rather than later
        // inside the presenter; the other five factories below repeat this check.
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    this.getServerProvider = new Factory<ServerIntf>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public ServerIntf get() {    
        ServerIntf provided = appComponent.getServer();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    this.getServerSettingProvider = new Factory<ServerSettingIntf>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public ServerSettingIntf get() {    
        ServerSettingIntf provided = appComponent.getServerSetting();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    this.getResourceServerProvider = new Factory<ResourceServerProvider>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public ResourceServerProvider get() {    
        ResourceServerProvider provided = appComponent.getResourceServerProvider();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    this.getResourceServerSettingProvider = new Factory<ResourceServerSetting>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public ResourceServerSetting get() {    
        ResourceServerSetting provided = appComponent.getResourceServerSetting();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    this.getSettingsPrefsProvider = new Factory<SettingsPrefs>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public SettingsPrefs get() {    
        SettingsPrefs provided = appComponent.getSettingsPrefs();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // The providers must be passed in the order of providePresenter's parameters: data update
    // service, server, server setting, resource server provider, resource server setting, then
    // settings prefs.
    this.providePresenterProvider = LauncherPresenterModule_ProvidePresenterFactory.create(builder.launcherPresenterModule, getDataUpdateServiceProvider, getServerProvider, getServerSettingProvider, getResourceServerProvider, getResourceServerSettingProvider, getSettingsPrefsProvider);  
    this.launcherActivityMembersInjector = LauncherActivity_MembersInjector.create(providePresenterProvider);  
  }

  @Override
  public void inject(LauncherActivity activity) {  
    // Each call runs the full chain, so two calls on the same activity leave it holding a second,
    // freshly built presenter.
    launcherActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private LauncherPresenterModule launcherPresenterModule;
    private AppComponent appComponent;
  
    private Builder() {  
    }
  
    /**
     * The module falls back to a new instance when never set, but the AppComponent has no
     * fallback. For example, builder().build() throws an IllegalStateException naming
     * AppComponent, while builder().appComponent(c).build() succeeds with a default module.
     */
    public LauncherComponent build() {  
      if (launcherPresenterModule == null) {
        this.launcherPresenterModule = new LauncherPresenterModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLauncherComponent(this);
    }
  
    /**
     * checkNotNull rejects a null argument at once, so passing null cannot be used to clear a
     * module set earlier.
     */
    public Builder launcherPresenterModule(LauncherPresenterModule launcherPresenterModule) {  
      this.launcherPresenterModule = Preconditions.checkNotNull(launcherPresenterModule);
      return this;
    }
  
    /**
     * Required before build(); a null argument fails here rather than in build().
     */
    public Builder appComponent(AppComponent appComponent) {  
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
