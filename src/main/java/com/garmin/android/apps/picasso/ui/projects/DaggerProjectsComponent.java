/*
 * Creates the objects a ProjectsFragment needs and injects them: a ProjectsContract.Presenter,
 * VersionPreferences and a ResourceServerProvider. The Builder gathers ActivityModule,
 * ProjectsPresenterModule, UpgradeServiceModule and the AppComponent. initialize() forwards nine
 * AppComponent getters through factories and derives VersionPreferences from the activity Context.
 * It then builds the project upgrade service from VersionPreferences, the paths and five data
 * sources. The presenter combines the paths, the project loader and editor, VersionPreferences and
 * the upgrade service. Only the context and the presenter are wrapped in DoubleCheck.
 */
package com.garmin.android.apps.picasso.ui.projects;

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
import com.garmin.android.apps.picasso.domain.projects.ProjectEditorIntf;
import com.garmin.android.apps.picasso.domain.projects.ProjectLoaderIntf;
import com.garmin.android.apps.picasso.paths.Paths;
import com.garmin.android.apps.picasso.resources.server.ResourceServerProvider;
import com.garmin.android.apps.picasso.ui.ActivityModule;
import com.garmin.android.apps.picasso.ui.ActivityModule_ProvideActivityContextFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires ProjectsFragment's presenter from ActivityModule, ProjectsPresenterModule,
 * UpgradeServiceModule and the parent AppComponent. All providers are built once, in the
 * constructor.
 */
public final class DaggerProjectsComponent implements ProjectsComponent {
  private Provider<Context> provideActivityContextProvider;

  /**
   * Not wrapped in DoubleCheck, so this component does not keep one VersionPreferences for its
   * three consumers: the upgrade service, the presenter and the fragment injector each obtain it
   * through get().
   */
  private Provider<VersionPreferences> provideVersionpreferencesProvider;

  private Provider<Paths> getPathsProvider;

  private Provider<ProjectLoaderIntf> getProjectLoaderProvider;

  private Provider<ProjectEditorIntf> getProjectEditorProvider;

  private Provider<TemplatesDataSource> getTemplatesDataSourceProvider;

  private Provider<DevicesDataSource> getDevicesDataSourceProvider;

  private Provider<FontDataSource> getFontDataSourceProvider;

  private Provider<AnalogDataSource> getAnalogDataSourceProvider;

  private Provider<ColorThemeDataSource> getColorThemeDataSourceProvider;

  /**
   * Goes straight to the fragment's members injector; neither the presenter nor the upgrade
   * service receives it.
   */
  private Provider<ResourceServerProvider> getResourceServerProvider;

  /**
   * Unscoped as well, and it reaches the fragment only through the presenter's factory.
   */
  private Provider<ProjectUpgradeServiceIntf> provideProjectUpgradeServiceProvider;

  private Provider<ProjectsContract.Presenter> provideProjectsPresenterProvider;

  /**
   * Receives three providers: the memoized presenter, the unmemoized VersionPreferences provider
   * and the forwarding resource server factory.
   */
  private MembersInjector<ProjectsFragment> projectsFragmentMembersInjector;

  private DaggerProjectsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider field is assigned before the factories that take it, because a factory keeps
   * the value the field had when it was created.
   */
  private void initialize(final Builder builder) {

    // Its only direct consumer is the VersionPreferences factory below; the upgrade service and
    // presenter depend on the context only through that factory.
    this.provideActivityContextProvider =
        DoubleCheck.provider(ActivityModule_ProvideActivityContextFactory.create(builder.activityModule));

    // builder.upgradeServiceModule is never null here because build() fills in a default before
    // constructing the component.
    this.provideVersionpreferencesProvider =
        UpgradeServiceModule_ProvideVersionpreferencesFactory.create(builder.upgradeServiceModule, provideActivityContextProvider);

    // This and the eight factories after it each capture builder.appComponent when created. Each
    // calls its getter on every get() and turns a null result into NullPointerException.
    this.getPathsProvider =
        new Factory<Paths>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Paths get() {
            return Preconditions.checkNotNull(
                appComponent.getPaths(), "Cannot return null from a non-@Nullable component method");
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

    this.getProjectEditorProvider =
        new Factory<ProjectEditorIntf>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ProjectEditorIntf get() {
            return Preconditions.checkNotNull(
                appComponent.getProjectEditor(), "Cannot return null from a non-@Nullable component method");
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

    this.getDevicesDataSourceProvider =
        new Factory<DevicesDataSource>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public DevicesDataSource get() {
            return Preconditions.checkNotNull(
                appComponent.getDevicesDataSource(), "Cannot return null from a non-@Nullable component method");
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
                appComponent.getColorThemeDataSource(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getResourceServerProvider =
        new Factory<ResourceServerProvider>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ResourceServerProvider get() {
            return Preconditions.checkNotNull(
                appComponent.getResourceServerProvider(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Takes seven providers that must already be assigned; moving this above any of them would
    // hand the factory a null field.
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

    // DoubleCheck matches the @ActivityScoped provider method: one presenter per component.
    this.provideProjectsPresenterProvider =
        DoubleCheck.provider(
            ProjectsPresenterModule_ProvideProjectsPresenterFactory.create(
                builder.projectsPresenterModule,
                getPathsProvider,
                getProjectLoaderProvider,
                getProjectEditorProvider,
                provideVersionpreferencesProvider,
                provideProjectUpgradeServiceProvider));

    // Built last because it needs the memoized presenter provider, which is assigned just above.
    this.projectsFragmentMembersInjector =
        ProjectsFragment_MembersInjector.create(
            provideProjectsPresenterProvider, provideVersionpreferencesProvider, getResourceServerProvider);
  }

  @Override
  public void inject(ProjectsFragment fragment) {
    projectsFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Setters reject null at once; build() supplies defaults for the two no-argument modules and
   * rejects the other two if they are missing.
   */
  public static final class Builder {
    private ProjectsPresenterModule projectsPresenterModule;

    private UpgradeServiceModule upgradeServiceModule;

    private ActivityModule activityModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * activityModule and appComponent are required and throw IllegalStateException when unset. The
     * two modules with no constructor arguments default to new instances.
     */
    public ProjectsComponent build() {
      // Defaults are filled before the required checks, so a builder missing only ActivityModule
      // still gains these two module instances before build() throws.
      if (projectsPresenterModule == null) {
        this.projectsPresenterModule = new ProjectsPresenterModule();
      }
      if (upgradeServiceModule == null) {
        this.upgradeServiceModule = new UpgradeServiceModule();
      }
      // When both ActivityModule and AppComponent are missing, the exception names ActivityModule,
      // since it is checked first.
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerProjectsComponent(this);
    }

    public Builder projectsPresenterModule(ProjectsPresenterModule projectsPresenterModule) {
      // A null argument fails here with NullPointerException, so only an untouched field can reach
      // build() as null.
      this.projectsPresenterModule = Preconditions.checkNotNull(projectsPresenterModule);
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
