/*
 * Builds a ProjectEditPresenter from eight dependencies, each supplied by its own provider. The
 * providers are fixed when the factory is constructed, but none is queried until get is called.
 * Every call to get constructs a new presenter and queries every provider again, so any sharing of
 * objects between presenters comes only from how each provider scopes its value. create is a
 * static entry point that does nothing beyond calling the constructor with the same providers in
 * the same order. Plain values such as the project id and the is-new flag arrive through providers
 * like the services do.
 */
package com.garmin.android.apps.picasso.ui.edit;

import android.content.Context;

import com.garmin.android.apps.picasso.analytics.AnalyticsTracker;
import com.garmin.android.apps.picasso.datasets.clocks.ClocksDataSource;
import com.garmin.android.apps.picasso.datasets.devices.DevicesDataSource;
import com.garmin.android.apps.picasso.projects.ProjectEditor;
import com.garmin.android.apps.picasso.projects.ProjectLoader;

import dagger.internal.Factory;

import java.util.UUID;

import javax.inject.Provider;

public final class ProjectEditPresenter_Factory implements Factory<ProjectEditPresenter> {
  private final Provider<Context> aContextProvider;
  private final Provider<ProjectEditor> aEditorProvider;
  private final Provider<ProjectLoader> aLoaderProvider;
  private final Provider<ClocksDataSource> aClockDataSourceProvider;
  private final Provider<DevicesDataSource> aDevicesDataSourceProvider;
  /**
   * The project id is resolved per get call, not when the factory is built, so a provider whose
   * value changes would give later presenters a different id.
   */
  private final Provider<UUID> aProjectIdProvider;
  private final Provider<AnalyticsTracker> aTrackerProvider;
  /**
   * Supplies a boxed Boolean; its value is read at each get call like every other provider here.
   */
  private final Provider<Boolean> aIsNewProvider;

  public ProjectEditPresenter_Factory(
      Provider<Context> aContextProvider,
      Provider<ProjectEditor> aEditorProvider,
      Provider<ProjectLoader> aLoaderProvider,
      Provider<ClocksDataSource> aClockDataSourceProvider,
      Provider<DevicesDataSource> aDevicesDataSourceProvider,
      Provider<UUID> aProjectIdProvider,
      Provider<AnalyticsTracker> aTrackerProvider,
      Provider<Boolean> aIsNewProvider) {
    // These null checks run only when Java assertions are enabled; without them a null provider is
    // stored and fails only when get dereferences it.
    assert aContextProvider != null;
    this.aContextProvider = aContextProvider;
    assert aEditorProvider != null;
    this.aEditorProvider = aEditorProvider;
    assert aLoaderProvider != null;
    this.aLoaderProvider = aLoaderProvider;
    assert aClockDataSourceProvider != null;
    this.aClockDataSourceProvider = aClockDataSourceProvider;
    assert aDevicesDataSourceProvider != null;
    this.aDevicesDataSourceProvider = aDevicesDataSourceProvider;
    assert aProjectIdProvider != null;
    this.aProjectIdProvider = aProjectIdProvider;
    assert aTrackerProvider != null;
    this.aTrackerProvider = aTrackerProvider;
    assert aIsNewProvider != null;
    this.aIsNewProvider = aIsNewProvider;
  }

  @Override
  public ProjectEditPresenter get() {
    // Providers are queried in the argument order shown, once each per call, and the results go
    // straight into the presenter's constructor.
    return new ProjectEditPresenter(
        aContextProvider.get(),
        aEditorProvider.get(),
        aLoaderProvider.get(),
        aClockDataSourceProvider.get(),
        aDevicesDataSourceProvider.get(),
        aProjectIdProvider.get(),
        aTrackerProvider.get(),
        aIsNewProvider.get());
  }

  /**
   * Same as calling the constructor; returned through the Factory interface so callers depend only
   * on get.
   */
  public static Factory<ProjectEditPresenter> create(
      Provider<Context> aContextProvider,
      Provider<ProjectEditor> aEditorProvider,
      Provider<ProjectLoader> aLoaderProvider,
      Provider<ClocksDataSource> aClockDataSourceProvider,
      Provider<DevicesDataSource> aDevicesDataSourceProvider,
      Provider<UUID> aProjectIdProvider,
      Provider<AnalyticsTracker> aTrackerProvider,
      Provider<Boolean> aIsNewProvider) {
    return new ProjectEditPresenter_Factory(
        aContextProvider,
        aEditorProvider,
        aLoaderProvider,
        aClockDataSourceProvider,
        aDevicesDataSourceProvider,
        aProjectIdProvider,
        aTrackerProvider,
        aIsNewProvider);
  }
}
