/*
 * Supplies Dagger with the application-wide objects. It holds the Picasso application instance
 * passed in at construction and derives the application Context from it; the tracking service and
 * the connection manager both receive that Context. The two Singleton methods that build objects
 * create them once per component. The unscoped methods run on every request, so each request for a
 * ConverterIntf or ProjectNamingHelper gets a new instance. The last four methods only bind an
 * interface to an implementation that Dagger builds itself, so the dependencies of those classes
 * must also be available in the graph.
 */
package com.garmin.android.apps.picasso.dagger.modules;

import android.content.Context;

import com.garmin.android.apps.picasso.Picasso;
import com.garmin.android.apps.picasso.analytics.EventTrackingService;
import com.garmin.android.apps.picasso.ciq.IqDeviceConnectionManager;
import com.garmin.android.apps.picasso.datasets.LocaleProvider;
import com.garmin.android.apps.picasso.datasets.ProjectNamingHelper;
import com.garmin.android.apps.picasso.datasets.SystemLocaleProvider;
import com.garmin.android.apps.picasso.datasets.analogs.AnalogDataSource;
import com.garmin.android.apps.picasso.datasets.colors.ColorThemeDataSource;
import com.garmin.android.apps.picasso.datasets.devices.DevicesDataSource;
import com.garmin.android.apps.picasso.datasets.fonts.FontDataSource;
import com.garmin.android.apps.picasso.datasets.projects.ProjectsDataSource;
import com.garmin.android.apps.picasso.datasets.serialization.Converter;
import com.garmin.android.apps.picasso.datasets.serialization.ConverterIntf;
import com.garmin.android.apps.picasso.domain.projects.ProjectCreator;
import com.garmin.android.apps.picasso.domain.projects.ProjectCreatorIntf;
import com.garmin.android.apps.picasso.domain.projects.ProjectEditor;
import com.garmin.android.apps.picasso.domain.projects.ProjectEditorIntf;
import com.garmin.android.apps.picasso.domain.projects.ProjectLoader;
import com.garmin.android.apps.picasso.domain.projects.ProjectLoaderIntf;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Module for Dagger providing application-wide services and objects.
 *
 */
@Module
@SuppressWarnings("UnusedDeclaration")
public class AppModule {
	/**
	 * The application instance the rest of this module is derived from; it is fixed at
	 * construction and handed out unchanged.
	 */
	private final Picasso mThisApp;

	public AppModule(Picasso picasso) {
		mThisApp = picasso;
	}

	/**
	 * Scoped, so the whole graph shares one reference, which is the same instance given to the
	 * constructor.
	 */
	@Provides
	@Singleton
	@SuppressWarnings("UnusedDeclaration")
	Picasso providePicassoApplication() {
		return mThisApp;
	}

	@Provides
	@Singleton
	EventTrackingService provideEventTrackingService(Context context) {
		return new EventTrackingService(context);
	}

	@Provides
	@Singleton
	IqDeviceConnectionManager provideIqDeviceManager(Context context) {
		return new IqDeviceConnectionManager(context);
	}


	/**
	 * Unscoped, so getApplicationContext is called again on each request; both singleton providers
	 * above receive this Context.
	 */
	@Provides
	Context provideApplicationContext() {
		return mThisApp.getApplicationContext();
	}

	/**
	 * Unscoped: every injection of ConverterIntf builds a new Converter from the four data
	 * sources, each resolved by Dagger.
	 */
	@Provides
	ConverterIntf provideConvert(DevicesDataSource devicesDataSource, ColorThemeDataSource colorThemeDataSource, FontDataSource fontDataSource, AnalogDataSource analogDataSource) {
		return new Converter(devicesDataSource, colorThemeDataSource, fontDataSource, analogDataSource);
	}

	@Provides
	ProjectNamingHelper providerNameingHelper(ProjectsDataSource projectsDataSource) {
		return new ProjectNamingHelper(projectsDataSource);
	}

	@Provides
	LocaleProvider provideLocaleProvider(SystemLocaleProvider systemLocaleProvider) {
		return systemLocaleProvider;
	}

	/**
	 * Binds the interface to the concrete class, which Dagger constructs on its own; the editor
	 * and loader methods below follow the same pattern.
	 */
	@Provides
	ProjectCreatorIntf provideProjectCreator(ProjectCreator creator) {
		return creator;
	}

	@Provides
	ProjectEditorIntf provideProjectEditor(ProjectEditor editor) {
		return editor;
	}

	@Provides
	ProjectLoaderIntf provideProjectLoader(ProjectLoader loader) {
		return loader;
	}
}
