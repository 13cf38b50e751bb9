/*
 * Builds a LoginPresenter straight from its injectable constructor, without going through
 * LoginPresenterModule. Each get calls all four providers and returns a new presenter; create is a
 * static shorthand for the constructor.
 */
package com.garmin.android.apps.picasso.ui.login;

import android.content.Context;

import com.garmin.android.apps.picasso.data.server.ServerProviderIntf;
import com.garmin.android.apps.picasso.network.GarminConnectApiManager;
import com.garmin.android.apps.picasso.network.TicketConverterIntf;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger generated factory for the {@link LoginPresenter}.
 */
public final class LoginPresenter_Factory implements Factory<LoginPresenter> {

    private final Provider<Context> aContextProvider;
    private final Provider<ServerProviderIntf> aServerProvider;
    private final Provider<GarminConnectApiManager> aApiManagerProvider;
    private final Provider<TicketConverterIntf> aTicketConverterProvider;

    /**
     * The providers are kept unresolved, and nothing is fetched until get is called, so each
     * presenter receives whatever the providers return at that moment.
     */
    public LoginPresenter_Factory(
            Provider<Context> _aContextProvider,
            Provider<ServerProviderIntf> _aServerProvider,
            Provider<GarminConnectApiManager> _aApiManagerProvider,
            Provider<TicketConverterIntf> _aTicketConverterProvider
    ) {
        this.aContextProvider = _aContextProvider;
        this.aServerProvider = _aServerProvider;
        this.aApiManagerProvider = _aApiManagerProvider;
        this.aTicketConverterProvider = _aTicketConverterProvider;
    }

    @Override
    public LoginPresenter get() {
        // Arguments follow the constructor's order. The presenter reads the current server during
        // construction, so the server provider must be ready by the time get is called.
        return new LoginPresenter(aContextProvider.get(), aServerProvider.get(),
                aApiManagerProvider.get(), aTicketConverterProvider.get());
    }

    public static Factory<LoginPresenter> create(
            Provider<Context> _aContextProvider, Provider<ServerProviderIntf> _aServerProvider,
            Provider<GarminConnectApiManager> _aApiManagerProvider,
            Provider<TicketConverterIntf> _aTicketConverterProvider
    ) {
        return new LoginPresenter_Factory(
                _aContextProvider, _aServerProvider, _aApiManagerProvider,
                _aTicketConverterProvider
        );
    }
}
