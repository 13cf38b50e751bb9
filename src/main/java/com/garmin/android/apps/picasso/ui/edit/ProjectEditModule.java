/*
 * Supplies the editor's activity-scoped objects to the dependency graph: a data provider manager,
 * a drawable factory, a background manager and the presenter. Dagger chains these methods through
 * their parameters: the drawable factory receives the manager built here, and the presenter
 * receives that factory and the background manager. Because of the ActivityScoped annotation, the
 * component creates each object once per scope instance and shares it. The context, data sources,
 * resource helpers and project services come from elsewhere in the graph.
 */
package com.garmin.android.apps.picasso.ui.edit;

import android.content.Context;

import com.garmin.android.apps.picasso.analytics.EventTrackingService;
import com.garmin.android.apps.picasso.dagger.ActivityScoped;
import com.garmin.android.apps.picasso.datasets.ProjectNamingHelper;
import com.garmin.android.apps.picasso.datasets.analogs.AnalogDataSource;
import com.garmin.android.apps.picasso.datasets.colors.ColorThemeDataSource;
import com.garmin.android.apps.picasso.datasets.devices.DevicesDataSource;
import com.garmin.android.apps.picasso.datasets.fonts.FontDataSource;
import com.garmin.android.apps.picasso.datasets.templates.TemplatesDataSource;
import com.garmin.android.apps.picasso.domain.projects.ProjectCreatorIntf;
import com.garmin.android.apps.picasso.domain.projects.ProjectEditor;
import com.garmin.android.apps.picasso.domain.projects.ProjectLoaderIntf;
import com.garmin.android.apps.picasso.filter.FilterService;
import com.garmin.android.apps.picasso.resources.loading.ResourceLoader;
import com.garmin.android.apps.picasso.resources.loading.ResourceLocator;
import com.garmin.android.apps.picasso.ui.drawable.DrawableFactory;
import com.garmin.android.apps.picasso.ui.drawable.provider.DataProviderManager;
import com.garmin.android.apps.picasso.ui.drawable.provider.SystemTimeProvider;

import dagger.Module;
import dagger.Provides;

@Module
public class ProjectEditModule
{
    /**
     * Starts from the default provider's builder and replaces its time and date providers with two
     * separate SystemTimeProvider instances.
     */
    @Provides
    @ActivityScoped
    DataProviderManager provideDataProviderManager()
    {
        return DataProviderManager.DEFAULT_PROVIDER
            .newBuilder()
            .setTimeProvider( new SystemTimeProvider() )
            .setDateProvider( new SystemTimeProvider() )
            .build();
    }

    /**
     * Passes its dependencies straight through to the factory constructor; the FontDataSource
     * given here is also passed to the presenter.
     */
    @Provides
    @ActivityScoped
    DrawableFactory provideDrawableFactory( Context context,
                                            ResourceLocator resourceLocator,
                                            ResourceLoader resourceLoader,
                                            FontDataSource fontDataSource,
                                            DataProviderManager dataProviderManager )
    {
        return new DrawableFactory(
            context,
            resourceLocator,
            resourceLoader,
            fontDataSource,
            dataProviderManager
        );
    }

    /**
     * The background manager needs only the context; the same scoped instance is then passed to
     * the presenter.
     */
    @Provides
    @ActivityScoped
    EditBackgroundManager providerBackgroundBitmapManager( Context context )
    {
        return new EditBackgroundManager( context );
    }

    /**
     * All sixteen dependencies are passed by position in the ProjectEditPresenter constructor's
     * order, so a change to that constructor must be matched here.
     */
    @Provides
    @ActivityScoped
    ProjectEditContract.Presenter provideProjectEditPresenter( Context context,
                                                               ProjectCreatorIntf projectCreator,
                                                               ProjectEditor projectEditor,
                                                               ProjectLoaderIntf projectLoader,
                                                               DevicesDataSource devicesDataSource,
                                                               TemplatesDataSource templatesDataSource,
                                                               EventTrackingService eventTrackingService,
                                                               DrawableFactory drawableFactory,
                                                               ProjectNamingHelper projectNamingHelper,
                                                               EditBackgroundManager backgroundBitmapManager,
                                                               FilterService filterService,
                                                               ResourceLocator resourceLocator,
                                                               ResourceLoader resourceLoader,
                                                               ColorThemeDataSource colorThemeDataSource,
                                                               FontDataSource fontDataSource,
                                                               AnalogDataSource analogDataSource )
    {
        return new ProjectEditPresenter(
            context,
            projectCreator,
            projectEditor,
            projectLoader,
            devicesDataSource,
            templatesDataSource,
            eventTrackingService,
            drawableFactory,
            projectNamingHelper,
            backgroundBitmapManager,
            filterService,
            resourceLocator,
            resourceLoader,
            colorThemeDataSource,
            fontDataSource,
            analogDataSource
        );
    }
}
