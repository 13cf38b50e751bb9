/*
 * Dagger module for the network layer. It derives one OkHttpClient that adds a user-agent header,
 * and it provides a singleton TicketConverter signed with consumer credentials only. It also
 * provides a singleton GarminConnectApiManager built from the client that Dagger injects.
 */
package com.garmin.android.apps.picasso.network;

import android.content.Context;

import com.garmin.android.apps.picasso.data.server.ServerProviderIntf;
import com.garmin.android.apps.picasso.network.oauth.OAuth1Credential;
import com.garmin.android.apps.picasso.util.UserAgentUtils;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import okhttp3.OkHttpClient;

@Module
public class NetworkModule {

    private final OkHttpClient mHttpClient;

    public NetworkModule(Context context, OkHttpClient okHttpClient) {
        // The client is built once here, so every provideOkHttpClient call returns the same
        // instance.
        mHttpClient = okHttpClient.newBuilder()
                .addInterceptor(new UserAgentInterceptor(UserAgentUtils.getUserAgent(context)))
                .build();
    }

    @Provides OkHttpClient provideOkHttpClient() {
        return mHttpClient;
    }

    @Provides @Singleton
    TicketConverterIntf provideTicketConverter(ServerProviderIntf serveProvider) {
        // This credential has no access token, so the ticket exchange is signed with the consumer
        // key and secret alone. Because the result is a singleton, the server's values are read
        // only at the first provision.
        final OAuth1Credential credential = new OAuth1Credential(serveProvider.getCurrentServer().getConsumerKey(),
                serveProvider.getCurrentServer().getConsumerSecret());
        return new TicketConverter(new OAuthHttpClient(mHttpClient, credential), serveProvider);
    }

    @Provides @Singleton
    GarminConnectApiManager provideGarminConnectApiManager(OkHttpClient aOkClient,
            ServerProviderIntf aServerProvider) {
        return new GarminConnectApiManager(aOkClient, aServerProvider);
    }
}
