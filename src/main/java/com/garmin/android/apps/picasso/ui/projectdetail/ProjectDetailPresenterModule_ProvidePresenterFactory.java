/*
 * Produces the ProjectDetailContract.Presenter for Dagger by resolving a Context,
 * ProjectLoaderIntf, ProjectEditorIntf, DrawableFactory and FilterService from their providers and
 * passing them to ProjectDetailPresenterModule.providePresenter. The providers are stored at
 * construction and only queried inside get(), so no dependency is looked up until a presenter is
 * requested. Every get() builds its arguments afresh and calls the module again. A null presenter
 * becomes a NullPointerException carrying the message shown.
 */
package com.garmin.android.apps.picasso.ui.projectdetail;

import android.content.Context;

import com.garmin.android.apps.picasso.domain.projects.ProjectEditorIntf;
import com.garmin.android.apps.picasso.domain.projects.ProjectLoaderIntf;
import com.garmin.android.apps.picasso.filter.FilterService;
import com.garmin.android.apps.picasso.ui.drawable.DrawableFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProjectDetailPresenterModule_ProvidePresenterFactory
    implements Factory<ProjectDetailContract.Presenter> {
  private final ProjectDetailPresenterModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ProjectLoaderIntf> loaderProvider;

  private final Provider<ProjectEditorIntf> editorProvider;

  private final Provider<DrawableFactory> drawableFactoryProvider;

  private final Provider<FilterService> filterServiceProvider;

  public ProjectDetailPresenterModule_ProvidePresenterFactory(
      ProjectDetailPresenterModule module,
      Provider<Context> contextProvider,
      Provider<ProjectLoaderIntf> loaderProvider,
      Provider<ProjectEditorIntf> editorProvider,
      Provider<DrawableFactory> drawableFactoryProvider,
      Provider<FilterService> filterServiceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.loaderProvider = loaderProvider;
    this.editorProvider = editorProvider;
    this.drawableFactoryProvider = drawableFactoryProvider;
    this.filterServiceProvider = filterServiceProvider;
  }

  @Override
  public ProjectDetailContract.Presenter get() {
    // Arguments are fetched in declaration order, and the DrawableFactory provider may itself
    // build a new factory on each call, as
    // ProjectDetailPresenterModule_ProvideDrawableFactoryFactory does.
    return Preconditions.checkNotNull(
        module.providePresenter(
            contextProvider.get(),
            loaderProvider.get(),
            editorProvider.get(),
            drawableFactoryProvider.get(),
            filterServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor; no provider is invoked here.
   */
  public static Factory<ProjectDetailContract.Presenter> create(
      ProjectDetailPresenterModule module,
      Provider<Context> contextProvider,
      Provider<ProjectLoaderIntf> loaderProvider,
      Provider<ProjectEditorIntf> editorProvider,
      Provider<DrawableFactory> drawableFactoryProvider,
      Provider<FilterService> filterServiceProvider) {
    return new ProjectDetailPresenterModule_ProvidePresenterFactory(
        module,
        contextProvider,
        loaderProvider,
        editorProvider,
        drawableFactoryProvider,
        filterServiceProvider);
  }
}
