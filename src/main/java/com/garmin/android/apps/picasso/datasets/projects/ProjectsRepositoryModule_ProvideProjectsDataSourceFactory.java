/*
 * Adapts ProjectsRepositoryModule.provideProjectsDataSource to a Dagger Factory. On every get(),
 * both dependencies are pulled from their providers and passed in order, paths first and converter
 * second. The module therefore receives whichever instances those providers' scopes hand out at
 * that moment.
 */
package com.garmin.android.apps.picasso.datasets.projects;

import com.garmin.android.apps.picasso.datasets.serialization.ConverterIntf;
import com.garmin.android.apps.picasso.paths.Paths;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory that delegates to ProjectsRepositoryModule. Every get() call produces a new data
 * source.
 */
public final class ProjectsRepositoryModule_ProvideProjectsDataSourceFactory implements Factory<ProjectsDataSource> {
    private final ProjectsRepositoryModule module;
    /**
     * Held as providers rather than instances, so each dependency is resolved at get() time and
     * not at construction.
     */
    private final Provider<Paths> aPathsProvider;
    private final Provider<ConverterIntf> aConvertProvider;

    public ProjectsRepositoryModule_ProvideProjectsDataSourceFactory(ProjectsRepositoryModule module, Provider<Paths> aPathsProvider, Provider<ConverterIntf> aConvertProvider) {
        this.module = module;
        this.aPathsProvider = aPathsProvider;
        this.aConvertProvider = aConvertProvider;
    }

    /**
     * Java evaluates the arguments left to right, so the paths provider runs before the converter
     * provider, and both run before the module. A failure in either provider surfaces before the
     * module is called.
     */
    @Override
    public ProjectsDataSource get() {
        // Throws NullPointerException if the module method returns null.
        return Preconditions.checkNotNull(
                module.provideProjectsDataSource(aPathsProvider.get(), aConvertProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point used by generated component code.
     */
    public static Factory<ProjectsDataSource> create(ProjectsRepositoryModule module, Provider<Paths> aPathsProvider, Provider<ConverterIntf> aConvertProvider) {
        return new ProjectsRepositoryModule_ProvideProjectsDataSourceFactory(module, aPathsProvider, aConvertProvider);
    }
}
