/*
 * Builds the object graph that fills a DevicesFragment's dependencies. The Builder requires an
 * AppComponent and falls back to a default presenter module; build() passes both to the
 * constructor, which wires every provider once in initialize(). Three providers forward to the
 * AppComponent's getters and reject nulls. The presenter provider feeds the data source provider
 * into the module, and a members injector combines the presenter, locator and loader providers,
 * which inject() then applies to a fragment.
 */
package com.garmin.android.apps.picasso.ui.devices;

import com.garmin.android.apps.picasso.dagger.components.AppComponent;
import com.garmin.android.apps.picasso.datasets.devices.DevicesDataSource;
import com.garmin.android.apps.picasso.resources.loading.ResourceLoader;
import com.garmin.android.apps.picasso.resources.loading.ResourceLocator;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDevicesComponent implements DevicesComponent {
  private Provider<DevicesDataSource> getDevicesDataSourceProvider;

  private Provider<DevicesContract.Presenter> provideDevicesPresenterProvider;

  private Provider<ResourceLocator> getResourceLocatorProvider;

  private Provider<ResourceLoader> getResourceLoaderProvider;

  private MembersInjector<DevicesFragment> devicesFragmentMembersInjector;

  private DaggerDevicesComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Each get() asks the AppComponent again and caches nothing, so whether instances are shared
    // depends entirely on the AppComponent.
    this.getDevicesDataSourceProvider =
        new Factory<DevicesDataSource>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public DevicesDataSource get() {
            return Preconditions.checkNotNull(
                appComponent.getDevicesDataSource(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Must be assigned after the data source provider, which it captures now; the factory calls
    // the module on every get(), so each request yields a new DevicesPresenter.
    this.provideDevicesPresenterProvider =
        DevicesPresenterModule_ProvideDevicesPresenterFactory.create(
            builder.devicesPresenterModule, getDevicesDataSourceProvider);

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

    // Assigned last because it captures the three providers above, which must already be set.
    this.devicesFragmentMembersInjector =
        DevicesFragment_MembersInjector.create(
            provideDevicesPresenterProvider, getResourceLocatorProvider, getResourceLoaderProvider);
  }

  @Override
  public void inject(DevicesFragment devicesFragment) {
    devicesFragmentMembersInjector.injectMembers(devicesFragment);
  }

  public static final class Builder {
    private DevicesPresenterModule devicesPresenterModule;

    private AppComponent appComponent;

    private Builder() {}

    public DevicesComponent build() {
      // A missing presenter module is replaced by a default one, but a missing AppComponent is
      // fatal because the data source, locator and loader all come from it.
      if (devicesPresenterModule == null) {
        this.devicesPresenterModule = new DevicesPresenterModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDevicesComponent(this);
    }

    public Builder devicesPresenterModule(DevicesPresenterModule devicesPresenterModule) {
      // A null argument fails here at once rather than later in build().
      this.devicesPresenterModule = Preconditions.checkNotNull(devicesPresenterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
