/*
 * Declares a singleton-scoped Dagger component, backed by ProjectModule and PathModule, whose only
 * job is injecting an AlbumActivity's dependencies.
 */
package com.garmin.android.apps.picasso.dagger.components;

import com.garmin.android.apps.picasso.AlbumActivity;
import com.garmin.android.apps.picasso.dagger.modules.ProjectModule;
import com.garmin.android.apps.picasso.path.PathModule;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = { ProjectModule.class, PathModule.class })
public interface ProjectComponent {
  void inject(AlbumActivity aActivity);
}
