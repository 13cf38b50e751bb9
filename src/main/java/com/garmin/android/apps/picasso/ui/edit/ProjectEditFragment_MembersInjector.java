/*
 * Fills the editor fragment's three injected fields, the presenter, the resource locator and the
 * resource loader, from the providers given at construction. Callers can inject all three fields
 * at once or set each field alone through a static method.
 */
package com.garmin.android.apps.picasso.ui.edit;

import com.garmin.android.apps.picasso.resources.loading.ResourceLoader;
import com.garmin.android.apps.picasso.resources.loading.ResourceLocator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProjectEditFragment_MembersInjector implements MembersInjector<ProjectEditFragment>
{
    private final Provider<ProjectEditContract.Presenter> mPresenterProvider;

    private final Provider<ResourceLocator> mResourceLocatorProvider;

    private final Provider<ResourceLoader> mResourceLoaderProvider;

    public ProjectEditFragment_MembersInjector( Provider<ProjectEditContract.Presenter> mPresenterProvider, Provider<ResourceLocator> mResourceLocatorProvider, Provider<ResourceLoader> mResourceLoaderProvider )
    {
        this.mPresenterProvider = mPresenterProvider;
        this.mResourceLocatorProvider = mResourceLocatorProvider;
        this.mResourceLoaderProvider = mResourceLoaderProvider;
    }

    public static MembersInjector<ProjectEditFragment> create( Provider<ProjectEditContract.Presenter> mPresenterProvider, Provider<ResourceLocator> mResourceLocatorProvider, Provider<ResourceLoader> mResourceLoaderProvider )
    {
        return new ProjectEditFragment_MembersInjector( mPresenterProvider, mResourceLocatorProvider, mResourceLoaderProvider );
    }

    /**
     * Rejects a null fragment with a NullPointerException, then calls each provider's get once per
     * injection, in the order presenter, locator, loader.
     */
    @Override
    public void injectMembers( ProjectEditFragment instance )
    {
        if ( instance == null )
        {
            throw new NullPointerException( "Cannot inject members into a null reference" );
        }
        instance.mPresenter = mPresenterProvider.get();
        instance.mResourceLocator = mResourceLocatorProvider.get();
        instance.mResourceLoader = mResourceLoaderProvider.get();
    }

    /**
     * Each static form sets a single field from the given provider without needing an injector
     * instance.
     */
    public static void injectMPresenter( ProjectEditFragment instance, Provider<ProjectEditContract.Presenter> mPresenterProvider )
    {
        instance.mPresenter = mPresenterProvider.get();
    }

    public static void injectMResourceLocator( ProjectEditFragment instance, Provider<ResourceLocator> mResourceLocatorProvider )
    {
        instance.mResourceLocator = mResourceLocatorProvider.get();
    }

    public static void injectMResourceLoader( ProjectEditFragment instance, Provider<ResourceLoader> mResourceLoaderProvider )
    {
        instance.mResourceLoader = mResourceLoaderProvider.get();
    }
}
