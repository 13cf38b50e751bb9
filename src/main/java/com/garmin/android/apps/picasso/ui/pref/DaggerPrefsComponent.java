/*
 * Supplies a DevelopmentFragment's dependencies by forwarding each one to the parent AppComponent.
 * The Builder collects that AppComponent, and build() checks it is set and calls the private
 * constructor. The constructor runs initialize() once, which creates six forwarding factories and
 * then a members injector built from them. inject() hands a fragment to that injector, which pulls
 * values through the factories. Each pull calls the matching AppComponent getter again and throws
 * NullPointerException if it returns null.
 */
package com.garmin.android.apps.picasso.ui.pref;

import com.garmin.android.apps.picasso.dagger.components.AppComponent;
import com.garmin.android.apps.picasso.data.server.ServerProviderIntf;
import com.garmin.android.apps.picasso.data.server.ServerSettingIntf;
import com.garmin.android.apps.picasso.paths.Paths;
import com.garmin.android.apps.picasso.resources.server.ResourceServerProvider;
import com.garmin.android.apps.picasso.resources.server.ResourceServerSetting;
import com.garmin.android.apps.picasso.resources.update.DataUpdateService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires the six injected fields of DevelopmentFragment from an AppComponent; create it through
 * builder(), since the constructor is private.
 */
public final class DaggerPrefsComponent implements PrefsComponent {
  private Provider<ServerProviderIntf> getServerProvider;

  private Provider<ServerSettingIntf> getServerSettingProvider;

  private Provider<ResourceServerProvider> getResourceServerProvider;

  private Provider<ResourceServerSetting> getResourceServerSettingProvider;

  private Provider<Paths> getPathsProvider;

  private Provider<DataUpdateService> getDataUpdateServiceProvider;

  /**
   * Assigned last in initialize(), from the six providers above; it is the only field inject()
   * reads.
   */
  private MembersInjector<DevelopmentFragment> developmentFragmentMembersInjector;

  private DaggerPrefsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each factory captures the AppComponent once and asks it again on every get(), so nothing is
   * cached at this level.
   */
  private void initialize(final Builder builder) {

    this.getServerProvider =
        new Factory<ServerProviderIntf>() {
          // builder.appComponent is read once, when initialize() creates the factory; build() has
          // already rejected null, so the captured reference is non-null.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ServerProviderIntf get() {
            // A null from getServerProvider() throws NullPointerException here with this message
            // instead of reaching the fragment; the five factories below do the same for their
            // getters.
            return Preconditions.checkNotNull(
                appComponent.getServerProvider(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getServerSettingProvider =
        new Factory<ServerSettingIntf>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ServerSettingIntf get() {
            return Preconditions.checkNotNull(
                appComponent.getServerSetting(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getResourceServerProvider =
        new Factory<ResourceServerProvider>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ResourceServerProvider get() {
            return Preconditions.checkNotNull(
                appComponent.getResourceServerProvider(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getResourceServerSettingProvider =
        new Factory<ResourceServerSetting>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ResourceServerSetting get() {
            return Preconditions.checkNotNull(
                appComponent.getResourceServerSetting(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getPathsProvider =
        new Factory<Paths>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Paths get() {
            return Preconditions.checkNotNull(
                appComponent.getPaths(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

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

    // Argument order must match DevelopmentFragment_MembersInjector.create().
    this.developmentFragmentMembersInjector =
        DevelopmentFragment_MembersInjector.create(
            getServerProvider,
            getServerSettingProvider,
            getResourceServerProvider,
            getResourceServerSettingProvider,
            getPathsProvider,
            getDataUpdateServiceProvider);
  }

  /**
   * Delegates to the members injector assembled in initialize(), which obtains each dependency
   * through the forwarding factories.
   */
  @Override
  public void inject(DevelopmentFragment developerFragment) {
    developmentFragmentMembersInjector.injectMembers(developerFragment);
  }

  /**
   * Each build() creates a separate component from the builder's current AppComponent, so one
   * Builder can produce several components.
   */
  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public PrefsComponent build() {
      // Checked here so that a missing AppComponent fails at build time rather than at the first
      // injection.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPrefsComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      // Passing null throws NullPointerException at once, so the field is null only when this
      // setter was never called.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
