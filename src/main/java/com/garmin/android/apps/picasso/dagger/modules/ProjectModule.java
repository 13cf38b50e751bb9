/*
 * Declares how the project services are built for injection: a serializer from the path, and a
 * creator, loader and editor each from the path plus that serializer. All four methods are
 * singleton-scoped, so inside a singleton component such as ProjectComponent each is made once and
 * the serializer is shared.
 */
package com.garmin.android.apps.picasso.dagger.modules;

import com.garmin.android.apps.picasso.path.PathIntf;
import com.garmin.android.apps.picasso.projects.ProjectCreator;
import com.garmin.android.apps.picasso.projects.ProjectCreatorIntf;
import com.garmin.android.apps.picasso.projects.ProjectEditor;
import com.garmin.android.apps.picasso.projects.ProjectEditorIntf;
import com.garmin.android.apps.picasso.projects.ProjectLoader;
import com.garmin.android.apps.picasso.serialization.ProjectSerializer;
import com.garmin.android.apps.picasso.serialization.ProjectSerializerIntf;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class ProjectModule {

	@Provides
	@Singleton
	ProjectSerializerIntf provideSerializationService(PathIntf aPath) {
		// The serializer built here is the common dependency of the other three services.
		return new ProjectSerializer(aPath);
	}

	@Provides
	@Singleton
	ProjectCreatorIntf provideProjectCreator(PathIntf aPath, ProjectSerializerIntf aSerializer) {
		return new ProjectCreator(aPath, aSerializer);
	}

	@Provides
	@Singleton
	ProjectLoader provideProjectLoader(PathIntf aPath, ProjectSerializerIntf aSerializer) {
		return new ProjectLoader(aPath, aSerializer);
	}

	@Provides
	@Singleton
	ProjectEditorIntf provideProjectEditor(PathIntf aPath, ProjectSerializerIntf aSerializer) {
		return new ProjectEditor(aPath, aSerializer);
	}
}
