/*
 * Calls the module's provideDataProviderManager on every get and fails with a NullPointerException
 * if it returns null; create only wraps the module in a new factory.
 */
package com.garmin.android.apps.picasso.ui.edit;

import com.garmin.android.apps.picasso.ui.drawable.provider.DataProviderManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProjectEditModule_ProvideDataProviderManagerFactory implements Factory<DataProviderManager>
{
    private final ProjectEditModule module;

    public ProjectEditModule_ProvideDataProviderManagerFactory( ProjectEditModule module )
    {
        this.module = module;
    }

    @Override
    public DataProviderManager get()
    {
        return Preconditions.checkNotNull(
            module.provideDataProviderManager(), "Cannot return null from a non-@Nullable @Provides method" );
    }

    public static Factory<DataProviderManager> create( ProjectEditModule module )
    {
        return new ProjectEditModule_ProvideDataProviderManagerFactory( module );
    }
}
