/*
 * Builds the object graph for the user-devices screen. Builder takes the two modules and the
 * parent AppComponent, and build() checks that each is set. The private constructor then runs
 * initialize, which creates every provider. Objects made by the modules sit behind DoubleCheck.
 * Objects that come from AppComponent are fetched again through small anonymous factories on each
 * get(), and a null result is rejected. Each inject() hands a generated members injector the
 * providers it needs: the activity gets only the IqDeviceConnectionManager, and the fragment gets
 * the presenter, resource locator and resource loader.
 */
package com.garmin.android.apps.picasso.ui.userdevices;

import android.content.Context;

import com.garmin.android.apps.picasso.ciq.IqDeviceConnectionManager;
import com.garmin.android.apps.picasso.dagger.components.AppComponent;
import com.garmin.android.apps.picasso.data.prefs.GarminConnectPrefs;
import com.garmin.android.apps.picasso.data.server.ServerIntf;
import com.garmin.android.apps.picasso.datasets.devices.DevicesDataSource;
import com.garmin.android.apps.picasso.network.GarminConnectApiManager;
import com.garmin.android.apps.picasso.paths.Paths;
import com.garmin.android.apps.picasso.resources.loading.ResourceLoader;
import com.garmin.android.apps.picasso.resources.loading.ResourceLocator;
import com.garmin.android.apps.picasso.ui.ActivityModule;
import com.garmin.android.apps.picasso.ui.ActivityModule_ProvideActivityContextFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires UserDevicesActivity and UserDevicesFragment from ActivityModule, UserDevicesPresenterModule
 * and the parent AppComponent. All providers are built once, in the constructor.
 */
public final class DaggerUserDevicesComponent implements UserDevicesComponent {
  private Provider<Context> provideActivityContextProvider;

  private Provider<GarminConnectPrefs> provideConnectPrefsProvider;

  private Provider<GarminConnectApiManager> getConnectApiManagerProvider;

  private Provider<ServerIntf> getServerProvider;

  private Provider<RequestUserDeviceInteractor> provideInteractorProvider;

  private Provider<Paths> getPathsProvider;

  private Provider<DeviceFirmwareChecker> provideFirmwareUpdateCheckerProvider;

  private Provider<DevicesDataSource> getDevicesDataSourceProvider;

  private Provider<IqDeviceConnectionManager> getIqDeviceConnectionManagerProvider;

  /**
   * The fragment injector reads this provider. Because it is wrapped in DoubleCheck, every
   * fragment injected through one component instance gets the same presenter.
   */
  private Provider<UserDevicesContract.Presenter> providePresenterProvider;

  private Provider<ResourceLocator> getResourceLocatorProvider;

  private Provider<ResourceLoader> getResourceLoaderProvider;

  private MembersInjector<UserDevicesActivity> userDevicesActivityMembersInjector;

  private MembersInjector<UserDevicesFragment> userDevicesFragmentMembersInjector;

  /**
   * Only Builder.build() calls this, so its three null checks have always passed before initialize
   * reads the builder's fields.
   */
  private DaggerUserDevicesComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Each call returns a new, empty Builder, and all three setters must be called on it before
   * build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters. Each provider field is assigned before any later factory that takes it as an
   * argument.
   */
  private void initialize(final Builder builder) {

    // Created first because both the prefs provider and the presenter provider take the activity
    // context as an argument.
    this.provideActivityContextProvider =
        DoubleCheck.provider(ActivityModule_ProvideActivityContextFactory.create(builder.activityModule));

    // Every module provider is @ActivityScoped, so each is cached once per component.
    this.provideConnectPrefsProvider =
        DoubleCheck.provider(
            UserDevicesPresenterModule_ProvideConnectPrefsFactory.create(
                builder.userDevicesPresenterModule, provideActivityContextProvider));

    // Holds its own reference to the builder's AppComponent. get() caches nothing, so each call
    // asks AppComponent again, and a null return raises NullPointerException with the message
    // below.
    this.getConnectApiManagerProvider =
        new Factory<GarminConnectApiManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public GarminConnectApiManager get() {
            return Preconditions.checkNotNull(
                appComponent.getConnectApiManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The interactor factory is the only user of the server, so this must be assigned before it.
    this.getServerProvider =
        new Factory<ServerIntf>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ServerIntf get() {
            return Preconditions.checkNotNull(
                appComponent.getServer(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Needs the API manager, prefs and server providers. Moving this above any of those
    // assignments would pass null into the factory.
    this.provideInteractorProvider =
        DoubleCheck.provider(
            UserDevicesPresenterModule_ProvideInteractorFactory.create(
                builder.userDevicesPresenterModule,
                getConnectApiManagerProvider,
                provideConnectPrefsProvider,
                getServerProvider));

    // Used only by the firmware update checker factory that follows.
    this.getPathsProvider =
        new Factory<Paths>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Paths get() {
            return Preconditions.checkNotNull(
                appComponent.getPaths(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideFirmwareUpdateCheckerProvider =
        DoubleCheck.provider(
            UserDevicesPresenterModule_ProvideFirmwareUpdateCheckerFactory.create(
                builder.userDevicesPresenterModule, getPathsProvider));

    // Unscoped, like the other AppComponent-backed factories, so each presenter creation reads the
    // data source from AppComponent again.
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

    // Shared by two consumers: the presenter factory and the activity's members injector.
    this.getIqDeviceConnectionManagerProvider =
        new Factory<IqDeviceConnectionManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public IqDeviceConnectionManager get() {
            return Preconditions.checkNotNull(
                appComponent.getIqDeviceConnectionManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Takes six providers, and every one must already be assigned above. The presenter is built
    // lazily on the first get() call, not here.
    this.providePresenterProvider =
        DoubleCheck.provider(
            UserDevicesPresenterModule_ProvidePresenterFactory.create(
                builder.userDevicesPresenterModule,
                provideActivityContextProvider,
                provideConnectPrefsProvider,
                getDevicesDataSourceProvider,
                provideInteractorProvider,
                provideFirmwareUpdateCheckerProvider,
                getIqDeviceConnectionManagerProvider));

    // The resource locator and the resource loader below are injected only into the fragment.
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

    // Built after all the providers, because the injector keeps the provider it is given at this
    // point.
    this.userDevicesActivityMembersInjector =
        UserDevicesActivity_MembersInjector.create(getIqDeviceConnectionManagerProvider);

    this.userDevicesFragmentMembersInjector =
        UserDevicesFragment_MembersInjector.create(
            providePresenterProvider, getResourceLocatorProvider, getResourceLoaderProvider);
  }

  @Override
  public void inject(UserDevicesActivity activity) {
    // Sets the activity's injected fields from the providers built in initialize.
    userDevicesActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(UserDevicesFragment aFragment) {
    // The fragment's presenter comes from the DoubleCheck provider, so repeated injects on one
    // component give back the same presenter.
    userDevicesFragmentMembersInjector.injectMembers(aFragment);
  }

  /**
   * Collects the three parts that initialize reads. It has no defaults, so a missing part fails in
   * build() rather than later.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private UserDevicesPresenterModule userDevicesPresenterModule;

    private AppComponent appComponent;

    /**
     * Only builder() creates instances.
     */
    private Builder() {}

    /**
     * All three are required: both modules take constructor arguments.
     */
    public UserDevicesComponent build() {
      // Each missing part throws IllegalStateException that names the part's class, checked in the
      // order activity module, presenter module, app component.
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (userDevicesPresenterModule == null) {
        throw new IllegalStateException(
            UserDevicesPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerUserDevicesComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // A null argument throws here at once. A second call replaces the earlier value.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder userDevicesPresenterModule(UserDevicesPresenterModule userDevicesPresenterModule) {
      this.userDevicesPresenterModule = Preconditions.checkNotNull(userDevicesPresenterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
