/*
 * Holds the Connect API for the signed-in user. login builds a GarminConnectService that signs
 * requests by wrapping the shared OkHttpClient and the given credential in an OAuthHttpClient.
 * getApi returns that service, or null if login has not yet run.
 */
package com.garmin.android.apps.picasso.network;

import com.garmin.android.apps.picasso.data.server.ServerProviderIntf;
import com.garmin.android.apps.picasso.network.api.GarminConnectService;
import com.garmin.android.apps.picasso.network.api.GarminConnectServiceApi;
import com.garmin.android.apps.picasso.network.oauth.OAuth1Credential;

import okhttp3.OkHttpClient;

public class GarminConnectApiManager {

    private final OkHttpClient mHttpClient;
    private final ServerProviderIntf mServerProvider;

    private GarminConnectServiceApi mConnectService;

    GarminConnectApiManager(OkHttpClient httpClient, ServerProviderIntf serverProvider) {
        mHttpClient = httpClient;
        mServerProvider = serverProvider;
    }

    public void login(OAuth1Credential credential) {
        // Each login replaces the previous service. A caller that kept an earlier getApi result
        // goes on signing with the earlier credential.
        mConnectService = new GarminConnectService(new OAuthHttpClient(mHttpClient, credential), mServerProvider);
    }

    public GarminConnectServiceApi getApi() {
        return mConnectService;
    }

    void logout() {
    }
}
