/*
 * Builds the object graph behind UpgradeComponent. The Builder collects an activity module, an app
 * component and two optional modules; build checks them and constructs the component, and
 * initialize wires a chain of providers that ends in the upgrade presenter. Values from
 * AppComponent are fetched lazily through small factories that refuse null. The activity context
 * and the presenter are wrapped in DoubleCheck, so each is created once per component instance,
 * while version preferences and the project upgrade service are built again on every request.
 * inject hands a fragment to the members injector, which sets its presenter from that cached
 * provider.
 */
package com.garmin.android.apps.picasso.ui.upgrade;

import android.content.Context;

import com.garmin.android.apps.picasso.dagger.components.AppComponent;
import com.garmin.android.apps.picasso.data.upgrade.ProjectUpgradeServiceIntf;
import com.garmin.android.apps.picasso.data.upgrade.UpgradeServiceModule;
import com.garmin.android.apps.picasso.data.upgrade.UpgradeServiceModule_ProvideProjectUpgradeServiceFactory;
import com.garmin.android.apps.picasso.data.upgrade.UpgradeServiceModule_ProvideVersionpreferencesFactory;
import com.garmin.android.apps.picasso.data.upgrade.VersionPreferences;
import com.garmin.android.apps.picasso.datasets.analogs.AnalogDataSource;
import com.garmin.android.apps.picasso.datasets.colors.ColorThemeDataSource;
import com.garmin.android.apps.picasso.datasets.devices.DevicesDataSource;
import com.garmin.android.apps.picasso.datasets.fonts.FontDataSource;
import com.garmin.android.apps.picasso.datasets.templates.TemplatesDataSource;
import com.garmin.android.apps.picasso.paths.Paths;
import com.garmin.android.apps.picasso.resources.update.DataUpdateService;
import com.garmin.android.apps.picasso.ui.ActivityModule;
import com.garmin.android.apps.picasso.ui.ActivityModule_ProvideActivityContextFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerUpgradeComponent implements UpgradeComponent {
  /**
   * Wrapped in DoubleCheck, so every consumer in this component shares one Context for the
   * component's life.
   */
  private Provider<Context> provideActivityContextProvider;

  /**
   * Not wrapped, so each get() calls the module method again and may return a new object.
   */
  private Provider<VersionPreferences> provideVersionpreferencesProvider;

  private Provider<Paths> getPathsProvider;

  private Provider<TemplatesDataSource> getTemplatesDataSourceProvider;

  private Provider<DevicesDataSource> getDevicesDataSourceProvider;

  private Provider<FontDataSource> getFontDataSourceProvider;

  private Provider<AnalogDataSource> getAnalogDataSourceProvider;

  private Provider<ColorThemeDataSource> getColorThemeDataSourceProvider;

  private Provider<ProjectUpgradeServiceIntf> provideProjectUpgradeServiceProvider;

  private Provider<DataUpdateService> getDataUpdateServiceProvider;

  private Provider<UpgradeContract.Presenter> provideUpgradePresenterProvider;

  /**
   * Assigned last in initialize because it needs the presenter provider.
   */
  private MembersInjector<UpgradeFragment> upgradeFragmentMembersInjector;

  /**
   * Private, so a component can only come from Builder.build, after the required parts are
   * checked.
   */
  private DaggerUpgradeComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each create call captures the provider references it is given at that
   * moment, so a provider must be assigned before any provider that takes it as an argument;
   * otherwise null would be captured. For example, provideVersionpreferencesProvider needs
   * provideActivityContextProvider already set, and the presenter needs all four of its inputs.
   */
  private void initialize(final Builder builder) {

    this.provideActivityContextProvider =
        DoubleCheck.provider(ActivityModule_ProvideActivityContextFactory.create(builder.activityModule));

    this.provideVersionpreferencesProvider =
        UpgradeServiceModule_ProvideVersionpreferencesFactory.create(builder.upgradeServiceModule, provideActivityContextProvider);

    this.getPathsProvider =
        new Factory<Paths>() {
          // Captures the app component when the factory is built. get() queries it on every call
          // and caches nothing.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Paths get() {
            // A null from the app component becomes an exception here instead of travelling into
            // the upgrade service.
            return Preconditions.checkNotNull(
                appComponent.getPaths(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getTemplatesDataSourceProvider =
        new Factory<TemplatesDataSource>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public TemplatesDataSource get() {
            return Preconditions.checkNotNull(
                appComponent.getTemplatesDataSource(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getDevicesDataSourceProvider =
        new Factory<DevicesDataSource>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public DevicesDataSource get() {
            return Preconditions.checkNotNull(
                appComponent.getDevicesDataSource(),
                "Cannot return null from a non-@Nullable component method");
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

    this.getAnalogDataSourceProvider =
        new Factory<AnalogDataSource>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public AnalogDataSource get() {
            return Preconditions.checkNotNull(
                appComponent.getAnalogDataSource(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getColorThemeDataSourceProvider =
        new Factory<ColorThemeDataSource>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ColorThemeDataSource get() {
            return Preconditions.checkNotNull(
                appComponent.getColorThemeDataSource(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Not memoized, so each get() builds an upgrade service from seven inputs. In practice it is
    // asked once per component, because only the cached presenter provider uses it.
    this.provideProjectUpgradeServiceProvider =
        UpgradeServiceModule_ProvideProjectUpgradeServiceFactory.create(
            builder.upgradeServiceModule,
            provideVersionpreferencesProvider,
            getPathsProvider,
            getTemplatesDataSourceProvider,
            getDevicesDataSourceProvider,
            getFontDataSourceProvider,
            getAnalogDataSourceProvider,
            getColorThemeDataSourceProvider);

    this.getDataUpdateServiceProvider =
        new Factory<DataUpdateService>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public DataUpdateService get() {
            return Preconditions.checkNotNull(
                appComponent.getDataUpdateService(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // DoubleCheck makes the presenter a single instance per component, matching its ActivityScoped
    // marker. Every fragment injected through this component receives that same presenter.
    this.provideUpgradePresenterProvider =
        DoubleCheck.provider(
            UpgradeModule_ProvideUpgradePresenterFactory.create(
                builder.upgradeModule,
                provideActivityContextProvider,
                provideVersionpreferencesProvider,
                provideProjectUpgradeServiceProvider,
                getDataUpdateServiceProvider));

    // The injector reads from the cached presenter provider, so repeated inject calls reuse one
    // presenter.
    this.upgradeFragmentMembersInjector = UpgradeFragment_MembersInjector.create(provideUpgradePresenterProvider);
  }

  @Override
  public void inject(UpgradeFragment fragment) {
    upgradeFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private UpgradeModule upgradeModule;

    private UpgradeServiceModule upgradeServiceModule;

    private ActivityModule activityModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The activity module and the app component are required, and a missing one throws
     * IllegalStateException. The two modules without state are created with defaults.
     * UpgradeActivity never sets upgradeServiceModule, so its instance always comes from this
     * default.
     */
    public UpgradeComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (upgradeServiceModule == null) {
        this.upgradeServiceModule = new UpgradeServiceModule();
      }
      if (upgradeModule == null) {
        this.upgradeModule = new UpgradeModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerUpgradeComponent(this);
    }

    /**
     * Each setter throws a NullPointerException at once on null, so build's missing-value checks
     * only ever see modules that were never set.
     */
    public Builder upgradeModule(UpgradeModule upgradeModule) {
      this.upgradeModule = Preconditions.checkNotNull(upgradeModule);
      return this;
    }

    public Builder upgradeServiceModule(UpgradeServiceModule upgradeServiceModule) {
      this.upgradeServiceModule = Preconditions.checkNotNull(upgradeServiceModule);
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
