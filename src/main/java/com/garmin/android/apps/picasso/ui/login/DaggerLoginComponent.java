/*
 * Builds the object graph for LoginActivity: the Builder collects two modules and the parent
 * AppComponent, build() checks all are present, and the constructor turns them into providers. The
 * activity context is cached, three providers forward to AppComponent on each get(), and all four
 * feed the presenter factory. inject() asks that factory for a presenter and writes it into the
 * activity's field.
 */
package com.garmin.android.apps.picasso.ui.login;

import android.content.Context;

import com.garmin.android.apps.picasso.dagger.components.AppComponent;
import com.garmin.android.apps.picasso.data.server.ServerProviderIntf;
import com.garmin.android.apps.picasso.network.GarminConnectApiManager;
import com.garmin.android.apps.picasso.network.TicketConverterIntf;
import com.garmin.android.apps.picasso.ui.ActivityModule;
import com.garmin.android.apps.picasso.ui.ActivityModule_ProvideActivityContextFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires LoginActivity's presenter from LoginPresenterModule, ActivityModule and the parent
 * AppComponent. All providers are built once, in the constructor.
 */
public final class DaggerLoginComponent implements LoginComponent {
  /**
   * Assigned only in initialize() and then read by the presenter factory; it is not replaced
   * afterwards.
   */
  private Provider<Context> provideActivityContextProvider;

  private Provider<ServerProviderIntf> getServerProvider;

  private Provider<GarminConnectApiManager> getConnectApiManagerProvider;

  private Provider<TicketConverterIntf> getTicketConverterProvider;

  private Provider<LoginContract.Presenter> providePresenterProvider;

  /**
   * Private, so instances come only through Builder.build(), which has already rejected missing
   * inputs.
   */
  private DaggerLoginComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns a new, empty Builder each time; nothing is shared between builders.
   */
  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // DoubleCheck matches the @ActivityScoped provider method, so the component keeps one context.
    this.provideActivityContextProvider =
        DoubleCheck.provider(ActivityModule_ProvideActivityContextFactory.create(builder.activityModule));

    // Each anonymous factory captures the AppComponent when initialize() runs and calls it again
    // on every get(), so nothing from the parent is cached here; a null result throws
    // NullPointerException from checkNotNull.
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

    this.getTicketConverterProvider =
        new Factory<TicketConverterIntf>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public TicketConverterIntf get() {
            return Preconditions.checkNotNull(
                appComponent.getTicketConverter(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The provider method is unscoped, so each get() builds a new presenter.
    this.providePresenterProvider =
        LoginPresenterModule_ProvidePresenterFactory.create(
            builder.loginPresenterModule,
            provideActivityContextProvider,
            getServerProvider,
            getConnectApiManagerProvider,
            getTicketConverterProvider);
  }

  @Override
  public void inject(LoginActivity activity) {
    // Gives a clear message before the field write below would fail on a null activity.
    if (activity == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Injecting the same activity twice overwrites the field with a second presenter instance.
    activity.mPresenter = providePresenterProvider.get();
  }

  public static final class Builder {
    private LoginPresenterModule loginPresenterModule;

    private ActivityModule activityModule;

    private AppComponent appComponent;

    /**
     * Private; callers start from DaggerLoginComponent.builder().
     */
    private Builder() {}

    /**
     * All three are required: both modules take constructor arguments.
     */
    public LoginComponent build() {
      // Checked in declaration order, so when several inputs are missing the message names the
      // first: the presenter module.
      if (loginPresenterModule == null) {
        throw new IllegalStateException(LoginPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginComponent(this);
    }

    public Builder loginPresenterModule(LoginPresenterModule loginPresenterModule) {
      // Each setter rejects null at once via checkNotNull, so a null argument fails at the call
      // site rather than in build(); calling a setter twice keeps the last value.
      this.loginPresenterModule = Preconditions.checkNotNull(loginPresenterModule);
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
