/*
 * Supplies the send-to-device screen: a SendToDeviceActivity, a DeviceSyncFragment and a
 * GenerateProjectFragment. initialize() builds a memoized DeviceSyncServiceConnection from the
 * activity Context. On top of it come a memoized device sync presenter and a memoized generate
 * project presenter, the second also taking four AppComponent services. The activity's members
 * injector receives the connection and the IqDeviceConnectionManager. The two fragment inject()
 * methods set mPresenter directly without a members injector. Since the connection and both
 * presenters are memoized, repeated injections from one component reuse the same objects.
 */
package com.garmin.android.apps.picasso.ui.send;

import android.content.Context;

import com.garmin.android.apps.picasso.analytics.EventTrackingService;
import com.garmin.android.apps.picasso.ciq.IqDeviceConnectionManager;
import com.garmin.android.apps.picasso.dagger.components.AppComponent;
import com.garmin.android.apps.picasso.devicesync.DeviceSyncServiceConnection;
import com.garmin.android.apps.picasso.domain.projects.ProjectLoaderIntf;
import com.garmin.android.apps.picasso.network.GarminConnectApiManager;
import com.garmin.android.apps.picasso.ui.ActivityModule;
import com.garmin.android.apps.picasso.ui.ActivityModule_ProvideActivityContextFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires the send flow from ActivityModule, SendPresenterModule and the parent AppComponent. All
 * providers are built once, in the constructor.
 */
public final class DaggerSendComponent implements SendComponent {
  private Provider<Context> provideActivityContextProvider;

  /**
   * Passed to three consumers: the device sync presenter, the generate project presenter and the
   * activity's members injector.
   */
  private Provider<DeviceSyncServiceConnection> provideDeviceSyncServiceConnectionProvider;

  private Provider<DeviceSyncContract.Presenter> provideDeviceSyncPresenterProvider;

  private Provider<ProjectLoaderIntf> getProjectLoaderProvider;

  private Provider<GarminConnectApiManager> getConnectApiManagerProvider;

  /**
   * Given to both the generate project presenter and the activity's members injector.
   */
  private Provider<IqDeviceConnectionManager> getIqDeviceConnectionManagerProvider;

  private Provider<EventTrackingService> getEventTrackingServiceProvider;

  private Provider<GenerateProjectContract.Presenter> provideGenerateProjectPresenterProvider;

  private MembersInjector<SendToDeviceActivity> sendToDeviceActivityMembersInjector;

  private DaggerSendComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters. Each provider field is assigned before any later factory that takes it as an
   * argument.
   */
  private void initialize(final Builder builder) {

    this.provideActivityContextProvider =
        DoubleCheck.provider(ActivityModule_ProvideActivityContextFactory.create(builder.activityModule));

    // Activity scoped: the activity connects this one connection, and both presenters must get the
    // same instance.
    this.provideDeviceSyncServiceConnectionProvider =
        DoubleCheck.provider(
            SendPresenterModule_ProvideDeviceSyncServiceConnectionFactory.create(
                builder.sendPresenterModule, provideActivityContextProvider));

    // Assigned after the connection provider it takes; placing it earlier would hand the factory a
    // null field.
    this.provideDeviceSyncPresenterProvider =
        DoubleCheck.provider(
            SendPresenterModule_ProvideDeviceSyncPresenterFactory.create(
                builder.sendPresenterModule, provideDeviceSyncServiceConnectionProvider));

    // This and the next three factories capture builder.appComponent when created and call its
    // getter on each get(), throwing NullPointerException on a null result.
    this.getProjectLoaderProvider =
        new Factory<ProjectLoaderIntf>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ProjectLoaderIntf get() {
            return Preconditions.checkNotNull(
                appComponent.getProjectLoader(), "Cannot return null from a non-@Nullable component method");
          }
        };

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

    this.getEventTrackingServiceProvider =
        new Factory<EventTrackingService>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public EventTrackingService get() {
            return Preconditions.checkNotNull(
                appComponent.getEventTrackingService(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Last presenter because it takes five earlier providers; its connection argument is the same
    // memoized provider the device sync presenter received.
    this.provideGenerateProjectPresenterProvider =
        DoubleCheck.provider(
            SendPresenterModule_ProvideGenerateProjectPresenterFactory.create(
                builder.sendPresenterModule,
                getProjectLoaderProvider,
                getConnectApiManagerProvider,
                getIqDeviceConnectionManagerProvider,
                getEventTrackingServiceProvider,
                provideDeviceSyncServiceConnectionProvider));

    // The activity gets the connection and the IqDeviceConnectionManager, not either presenter.
    this.sendToDeviceActivityMembersInjector =
        SendToDeviceActivity_MembersInjector.create(
            provideDeviceSyncServiceConnectionProvider, getIqDeviceConnectionManagerProvider);
  }

  @Override
  public void inject(DeviceSyncFragment fragment) {
    // Checked here because this method assigns the field itself instead of delegating to a members
    // injector.
    if (fragment == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The first call runs the presenter factory; later calls return the cached presenter, so a
    // recreated fragment injected by the same component gets the existing presenter.
    fragment.mPresenter = provideDeviceSyncPresenterProvider.get();
  }

  @Override
  public void inject(GenerateProjectFragment fragment) {
    if (fragment == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Same memoization as above: every GenerateProjectFragment injected by this component receives
    // one shared presenter.
    fragment.mPresenter = provideGenerateProjectPresenterProvider.get();
  }

  @Override
  public void inject(SendToDeviceActivity activity) {
    // No null check here, unlike the two fragment methods; the argument goes straight to the
    // members injector.
    sendToDeviceActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Setters reject null at once; build() has no defaults, so each of the three fields must be set.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private SendPresenterModule sendPresenterModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * All three are required: both modules take constructor arguments.
     */
    public SendComponent build() {
      // Checks run in this order, so with several inputs missing the exception names the first of
      // ActivityModule, SendPresenterModule and AppComponent that is unset.
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (sendPresenterModule == null) {
        throw new IllegalStateException(SendPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSendComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // A null argument throws NullPointerException here, so build() sees null only for setters
      // never called.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder sendPresenterModule(SendPresenterModule sendPresenterModule) {
      this.sendPresenterModule = Preconditions.checkNotNull(sendPresenterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
