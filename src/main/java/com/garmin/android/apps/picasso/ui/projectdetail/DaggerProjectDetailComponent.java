/*
 * Builds a ProjectDetailContract.Presenter and injects it into a ProjectDetailActivity. The
 * Builder gathers three modules and the AppComponent. initialize() chains the providers so that
 * the activity Context feeds the drawable factory, the filter service and the presenter, while
 * five factories forward project loading, editing, resource lookup, resource loading and fonts to
 * AppComponent. The context, the data provider manager, the drawable factory and the presenter are
 * each wrapped in DoubleCheck, so each is created once per component and reused on every later
 * get(). The filter service is not wrapped.
 */
package com.garmin.android.apps.picasso.ui.projectdetail;

import android.content.Context;

import com.garmin.android.apps.picasso.dagger.components.AppComponent;
import com.garmin.android.apps.picasso.datasets.fonts.FontDataSource;
import com.garmin.android.apps.picasso.domain.projects.ProjectEditorIntf;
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

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires ProjectDetailActivity's presenter from ActivityModule, ProjectDetailPresenterModule,
 * FilterServiceModule and the parent AppComponent.
 */
public final class DaggerProjectDetailComponent implements ProjectDetailComponent {
  private Provider<Context> provideActivityContextProvider;

  private Provider<ProjectLoaderIntf> getProjectLoaderProvider;

  private Provider<ProjectEditorIntf> getProjectEditorProvider;

  private Provider<ResourceLocator> getResourceLocatorProvider;

  private Provider<ResourceLoader> getResourceLoaderProvider;

  private Provider<FontDataSource> getFontDataSourceProvider;

  /**
   * Read by provideDrawableFactoryProvider and by nothing else in this component.
   */
  private Provider<DataProviderManager> provideDataProviderManagerProvider;

  private Provider<DrawableFactory> provideDrawableFactoryProvider;

  private Provider<FilterService> provideFilterServiceProvider;

  /**
   * Memoized; the drawable factory, filter service and AppComponent values reach the activity only
   * through this presenter.
   */
  private Provider<ProjectDetailContract.Presenter> providePresenterProvider;

  private MembersInjector<ProjectDetailActivity> projectDetailActivityMembersInjector;

  private DaggerProjectDetailComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider field is assigned before any later factory that takes it as an argument.
   */
  private void initialize(final Builder builder) {

    // Assigned first because three later providers take it: the drawable factory, the filter
    // service and the presenter.
    this.provideActivityContextProvider =
        DoubleCheck.provider(ActivityModule_ProvideActivityContextFactory.create(builder.activityModule));

    this.getProjectLoaderProvider =
        new Factory<ProjectLoaderIntf>() {
          // Captures builder.appComponent when the factory is created; build() has ensured it is
          // non-null before initialize() runs.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ProjectLoaderIntf get() {
            // Every get() asks AppComponent again; a null result throws NullPointerException with
            // this message. The four factories that follow behave the same way.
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

    // The three module bindings below are @ActivityScoped, so DoubleCheck keeps one of each.
    this.provideDataProviderManagerProvider =
        DoubleCheck.provider(
            ProjectDetailPresenterModule_ProvideDataProviderManagerFactory.create(
                builder.projectDetailPresenterModule));

    // Must come after the five providers it receives; if it were assigned earlier, the factory
    // would capture null fields instead of providers.
    this.provideDrawableFactoryProvider =
        DoubleCheck.provider(
            ProjectDetailPresenterModule_ProvideDrawableFactoryFactory.create(
                builder.projectDetailPresenterModule,
                provideActivityContextProvider,
                getResourceLocatorProvider,
                getResourceLoaderProvider,
                getFontDataSourceProvider,
                provideDataProviderManagerProvider));

    // Not scoped: each get() builds a new service.
    this.provideFilterServiceProvider =
        FilterServiceModule_ProvideFilterServiceFactory.create(
            builder.filterServiceModule, provideActivityContextProvider);

    // Created after the drawable factory and filter service providers it takes. After its first
    // get(), DoubleCheck returns the cached presenter, so the unscoped filter factory and the
    // AppComponent getters are not consulted again through this path.
    this.providePresenterProvider =
        DoubleCheck.provider(
            ProjectDetailPresenterModule_ProvidePresenterFactory.create(
                builder.projectDetailPresenterModule,
                provideActivityContextProvider,
                getProjectLoaderProvider,
                getProjectEditorProvider,
                provideDrawableFactoryProvider,
                provideFilterServiceProvider));

    // The activity's injector takes only the presenter provider.
    this.projectDetailActivityMembersInjector =
        ProjectDetailActivity_MembersInjector.create(providePresenterProvider);
  }

  @Override
  public void inject(ProjectDetailActivity projectDetailActivity) {
    projectDetailActivityMembersInjector.injectMembers(projectDetailActivity);
  }

  /**
   * Each setter rejects null immediately; build() decides which fields left unset are errors and
   * which get defaults.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private ProjectDetailPresenterModule projectDetailPresenterModule;

    private FilterServiceModule filterServiceModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * activityModule, projectDetailPresenterModule (it carries the project id) and appComponent
     * are required. FilterServiceModule has no arguments and defaults to a new instance.
     */
    public ProjectDetailComponent build() {
      // Checks run in field order, so when both ActivityModule and AppComponent are missing the
      // exception names ActivityModule.
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (projectDetailPresenterModule == null) {
        throw new IllegalStateException(
            ProjectDetailPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (filterServiceModule == null) {
        // The default is stored in the builder, so a later build() from the same builder reuses
        // this FilterServiceModule instance.
        this.filterServiceModule = new FilterServiceModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerProjectDetailComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // A null argument throws NullPointerException here rather than surfacing later in build().
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder projectDetailPresenterModule(ProjectDetailPresenterModule projectDetailPresenterModule) {
      this.projectDetailPresenterModule = Preconditions.checkNotNull(projectDetailPresenterModule);
      return this;
    }

    public Builder filterServiceModule(FilterServiceModule filterServiceModule) {
      this.filterServiceModule = Preconditions.checkNotNull(filterServiceModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
