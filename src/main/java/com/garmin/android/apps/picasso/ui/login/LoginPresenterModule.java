/*
 * Supplies the login view and presenter to the login injector. The activity passes itself in
 * through the constructor. providePresenter builds a new LoginPresenter from the Context, server
 * provider, API manager and ticket converter taken from the graph.
 */
package com.garmin.android.apps.picasso.ui.login;

import android.content.Context;

import com.garmin.android.apps.picasso.data.server.ServerProviderIntf;
import com.garmin.android.apps.picasso.network.GarminConnectApiManager;
import com.garmin.android.apps.picasso.network.TicketConverterIntf;

import dagger.Module;
import dagger.Provides;

@Module
public class LoginPresenterModule {

    private final LoginContract.View mView;

    public LoginPresenterModule(LoginContract.View view) {
        mView = view;
    }

    @Provides
    LoginContract.View provideLoginContractView() {
        return mView;
    }

    @Provides
    LoginContract.Presenter providePresenter(
            Context context,
            ServerProviderIntf serverProvider,
            GarminConnectApiManager connectApiManager,
            TicketConverterIntf ticketConverter
    ) {
        return new LoginPresenter(context, serverProvider, connectApiManager, ticketConverter);
    }
}
