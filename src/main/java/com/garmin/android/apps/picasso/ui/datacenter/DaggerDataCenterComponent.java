/*
 * Builds the injector for the data-center screen from an AppComponent. A Builder collects the
 * AppComponent, and build creates the component. initialize wraps four AppComponent getters in
 * providers, which then feed a DataCenterActivity_MembersInjector. Calling inject fills the
 * activity's server fields through that injector. Each provider asks the AppComponent again on
 * every get and rejects a null result, so nothing is cached here.
 */
package com.garmin.android.apps.picasso.ui.datacenter;

import com.garmin.android.apps.picasso.dagger.components.AppComponent;
import com.garmin.android.apps.picasso.data.server.ServerProviderIntf;
import com.garmin.android.apps.picasso.data.server.ServerSettingIntf;
import com.garmin.android.apps.picasso.resources.server.ResourceServerProvider;
import com.garmin.android.apps.picasso.resources.server.ResourceServerSetting;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDataCenterComponent implements DataCenterComponent {
  private Provider<ServerProviderIntf> getServerProvider;

  private Provider<ServerSettingIntf> getServerSettingProvider;

  private Provider<ResourceServerProvider> getResourceServerProvider;

  private Provider<ResourceServerSetting> getResourceServerSettingProvider;

  private MembersInjector<DataCenterActivity> dataCenterActivityMembersInjector;

  private DaggerDataCenterComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Captures builder.appComponent once, at initialize time. If getServerProvider returns null,
    // get throws NullPointerException with the message below. The three factories that follow use
    // the same pattern.
    this.getServerProvider =
        new Factory<ServerProviderIntf>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ServerProviderIntf get() {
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

    // Created only after all four providers are assigned, because create receives their references
    // as they stand now. The argument order must match the injector's constructor.
    this.dataCenterActivityMembersInjector =
        DataCenterActivity_MembersInjector.create(
            getServerProvider,
            getServerSettingProvider,
            getResourceServerProvider,
            getResourceServerSettingProvider);
  }

  /**
   * Delegates to the injector, which calls each provider's get once per inject call.
   */
  @Override
  public void inject(DataCenterActivity activity) {
    dataCenterActivityMembersInjector.injectMembers(activity);
  }

  /**
   * The only way to construct the component, since its constructor is private; builder() returns a
   * fresh Builder on each call.
   */
  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    /**
     * appComponent must have been set first; otherwise build throws IllegalStateException naming
     * the AppComponent type.
     */
    public DataCenterComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDataCenterComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      // A null argument throws NullPointerException here, not later at build time.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
