/*
 * Obtains a presenter through LoginPresenterModule.providePresenter. Each get pulls a value from
 * all four providers, passes them to the module and returns the result, so any caching or scoping
 * lies with whatever wraps this factory. create is a static shorthand for the constructor.
 */
package com.garmin.android.apps.picasso.ui.login;

import android.content.Context;

import com.garmin.android.apps.picasso.data.server.ServerProviderIntf;
import com.garmin.android.apps.picasso.network.GarminConnectApiManager;
import com.garmin.android.apps.picasso.network.TicketConverterIntf;
import com.garmin.android.apps.picasso.ui.login.LoginContract.Presenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginPresenterModule_ProvidePresenterFactory implements Factory<Presenter> {

    /**
     * The module instance that holds the view; its providePresenter does the actual construction.
     */
    private final LoginPresenterModule module;

    private final Provider<Context> aContextProvider;
    private final Provider<ServerProviderIntf> aServerProvider;
    private final Provider<GarminConnectApiManager> aApiManagerProvider;
    private final Provider<TicketConverterIntf> aTicketConverterProvider;


    public LoginPresenterModule_ProvidePresenterFactory(LoginPresenterModule module,
            Provider<Context> _aContextProvider,
            Provider<ServerProviderIntf> _aServerProvider,
            Provider<GarminConnectApiManager> _aApiManagerProvider,
            Provider<TicketConverterIntf> _aTicketConverterProvider
    ) {
        this.module = module;
        this.aContextProvider = _aContextProvider;
        this.aServerProvider = _aServerProvider;
        this.aApiManagerProvider = _aApiManagerProvider;
        this.aTicketConverterProvider = _aTicketConverterProvider;
    }

    @Override
    public Presenter get() {
        // The provider order must match providePresenter's parameters: context, server provider,
        // API manager, ticket converter.
        Presenter provided = module.providePresenter(aContextProvider.get(),
                aServerProvider.get(), aApiManagerProvider.get(), aTicketConverterProvider.get());

        // A null from the module fails here with a NullPointerException carrying this message,
        // rather than spreading into the graph.
        return Preconditions
                .checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Presenter> create(LoginPresenterModule module,
            Provider<Context> _aContextProvider,
            Provider<ServerProviderIntf> _aServerProvider,
            Provider<GarminConnectApiManager> _aApiManagerProvider,
            Provider<TicketConverterIntf> _aTicketConverterProvider
        ) {
        return new LoginPresenterModule_ProvidePresenterFactory(
                module, _aContextProvider, _aServerProvider, _aApiManagerProvider,
                _aTicketConverterProvider);
    }

}
