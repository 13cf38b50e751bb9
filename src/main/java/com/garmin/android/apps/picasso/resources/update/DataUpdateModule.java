/*
 * Supplies the DataUpdateService by building a DefaultDataUpdateService from a context, paths,
 * resource loader, OkHttp client and resource server provider.
 */
package com.garmin.android.apps.picasso.resources.update;

import android.content.Context;

import com.garmin.android.apps.picasso.paths.Paths;
import com.garmin.android.apps.picasso.resources.loading.ResourceLoader;
import com.garmin.android.apps.picasso.resources.server.ResourceServerProvider;

import okhttp3.OkHttpClient;

public class DataUpdateModule {

    /**
     * Returns a new service on every call; unlike ResourceServerModule, nothing is cached here.
     */
    public DataUpdateService provideDataUpdateService(final Context context,
                                                      final Paths paths,
                                                      final ResourceLoader loader,
                                                      final OkHttpClient httpClient,
                                                      final ResourceServerProvider serverProvider) {
        return new DefaultDataUpdateService(context, paths, loader, httpClient, serverProvider);
    }
}
