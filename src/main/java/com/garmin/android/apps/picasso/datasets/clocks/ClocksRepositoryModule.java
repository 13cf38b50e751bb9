/*
 * Supplies a singleton-scoped ClocksDataSource binding for Dagger, built as a ClocksRepository
 * from the injected Context.
 */
package com.garmin.android.apps.picasso.datasets.clocks;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class ClocksRepositoryModule {

    @Provides
    @Singleton
    ClocksDataSource provideClockDataSource(final Context aContext) {
        return new ClocksRepository(aContext);
    }
}
