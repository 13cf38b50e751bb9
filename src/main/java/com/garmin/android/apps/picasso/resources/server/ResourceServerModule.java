/*
 * Hands out one lazily built DefaultResourceServerManager for both interfaces, so a change made
 * through the setting side shows through the provider side.
 */
package com.garmin.android.apps.picasso.resources.server;

import android.content.Context;

public class ResourceServerModule {
    private DefaultResourceServerManager mManager;

    ResourceServerSetting provideServerSetting(final Context context) {
        return getManager(context);
    }

    ResourceServerProvider provideServerProvider(final Context context) {
        return getManager(context);
    }

    /**
     * Builds the manager on the first call only; contexts passed in later calls are ignored.
     */
    private DefaultResourceServerManager getManager(final Context context) {
        if (mManager == null) {
            mManager = new DefaultResourceServerManager(context);
        }
        return mManager;
    }
}
