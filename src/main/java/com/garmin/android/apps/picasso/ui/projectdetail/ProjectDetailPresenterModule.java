/*
 * Dagger module for the project detail screen, constructed with the project's UUID so the
 * presenter it provides is bound to that project. Within the activity scope it builds three
 * objects. The first is a DataProviderManager using system time and date providers. The second is
 * a DrawableFactory built from the context, resource, font and provider bindings. The third is the
 * ProjectDetailPresenter, made from the loader, editor, filter service and factory.
 */
package com.garmin.android.apps.picasso.ui.projectdetail;

import android.content.Context;

import com.garmin.android.apps.picasso.dagger.ActivityScoped;
import com.garmin.android.apps.picasso.datasets.fonts.FontDataSource;
import com.garmin.android.apps.picasso.domain.projects.ProjectEditorIntf;
import com.garmin.android.apps.picasso.domain.projects.ProjectLoaderIntf;
import com.garmin.android.apps.picasso.filter.FilterService;
import com.garmin.android.apps.picasso.resources.loading.ResourceLoader;
import com.garmin.android.apps.picasso.resources.loading.ResourceLocator;
import com.garmin.android.apps.picasso.ui.drawable.DrawableFactory;
import com.garmin.android.apps.picasso.ui.drawable.provider.DataProviderManager;
import com.garmin.android.apps.picasso.ui.drawable.provider.SystemTimeProvider;

import java.util.UUID;

import dagger.Module;
import dagger.Provides;

@Module
public class ProjectDetailPresenterModule {

    /**
     * Passed unchanged into the presenter, where every load and action targets this project.
     */
    private final UUID mProjectId;

    ProjectDetailPresenterModule(UUID projectId) {
        mProjectId = projectId;
    }

    @ActivityScoped
    @Provides
    DataProviderManager provideDataProviderManager() {
        // Starts from DEFAULT_PROVIDER's builder and replaces its time and date providers, using a
        // separate SystemTimeProvider instance for each.
        return DataProviderManager.DEFAULT_PROVIDER
                .newBuilder()
                .setTimeProvider(new SystemTimeProvider())
                .setDateProvider(new SystemTimeProvider())
                .build();
    }

    @ActivityScoped
    @Provides
    DrawableFactory provideDrawableFactory(Context context, ResourceLocator resourceLocator, ResourceLoader resourceLoader, FontDataSource fontDataSource, DataProviderManager dataProviderManager) {
        // Receives the DataProviderManager provided above, so drawables on this screen use system
        // time and date.
        return new DrawableFactory(
                context,
                resourceLocator,
                resourceLoader,
                fontDataSource,
                dataProviderManager
        );
    }

    @ActivityScoped
    @Provides
    ProjectDetailContract.Presenter providePresenter(Context context, ProjectLoaderIntf projectLoaderIntf, ProjectEditorIntf projectEditorIntf, DrawableFactory drawableFactory, FilterService filterService) {
        // The constructor takes filterService before drawableFactory, the reverse of this method's
        // parameter order.
        return new ProjectDetailPresenter(context, projectLoaderIntf, projectEditorIntf, filterService, drawableFactory, mProjectId);
    }
}
