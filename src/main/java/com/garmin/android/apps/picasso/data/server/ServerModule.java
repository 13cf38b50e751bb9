/*
 * Dagger module that builds one ServerProvider from the Context and exposes that same object both
 * as the setting interface and as the provider interface.
 */
package com.garmin.android.apps.picasso.data.server;

import android.content.Context;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

@Module
public class ServerModule
{
    private final ServerProvider mProvider;

    public ServerModule( Context context )
    {
        mProvider = new ServerProvider(context);
    }

    @Provides
    @Singleton
    ServerSettingIntf provideServerSetting()
    {
        return mProvider;
    }

    @Provides
    @Singleton
    ServerProviderIntf provideServerProvider()
    {
        return mProvider;
    }


    /**
     * Being a singleton, this captures whichever server is current on first request. Later
     * switchServer calls do not change the instance already handed out.
     */
    @Provides
    @Singleton
    ServerIntf provideServer()
    {
        return mProvider.getCurrentServer();
    }

}
