/*
 * Dagger members injector for AlbumActivity. injectMembers first runs the DaggerActivity injector,
 * then sets mProjectCreator, mProjectEditor and mPath, calling get() on each provider on every
 * injection. The constructor asserts that every argument is non-null, but that check only runs
 * when Java assertions are enabled. create is a static factory taking the same four arguments. A
 * null activity raises NullPointerException before any field is set.
 */
package com.garmin.android.apps.picasso;

import com.garmin.android.apps.picasso.dagger.DaggerActivity;
import com.garmin.android.apps.picasso.path.PathIntf;
import com.garmin.android.apps.picasso.projects.ProjectCreatorIntf;
import com.garmin.android.apps.picasso.projects.ProjectEditorIntf;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlbumActivity_MembersInjector implements MembersInjector<AlbumActivity> {
  private final MembersInjector<DaggerActivity> supertypeInjector;
  private final Provider<ProjectCreatorIntf> mProjectCreatorProvider;
  private final Provider<ProjectEditorIntf> mProjectEditorProvider;
  private final Provider<PathIntf> mPathProvider;

  public AlbumActivity_MembersInjector(MembersInjector<DaggerActivity> supertypeInjector, Provider<ProjectCreatorIntf> mProjectCreatorProvider, Provider<ProjectEditorIntf> mProjectEditorProvider, Provider<PathIntf> mPathProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mProjectCreatorProvider != null;
    this.mProjectCreatorProvider = mProjectCreatorProvider;
    assert mProjectEditorProvider != null;
    this.mProjectEditorProvider = mProjectEditorProvider;
    assert mPathProvider != null;
    this.mPathProvider = mPathProvider;
  }

  @Override
  public void injectMembers(AlbumActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected before this class's own fields.
    supertypeInjector.injectMembers(instance);
    instance.mProjectCreator = mProjectCreatorProvider.get();
    instance.mProjectEditor = mProjectEditorProvider.get();
    instance.mPath = mPathProvider.get();
  }

  public static MembersInjector<AlbumActivity> create(MembersInjector<DaggerActivity> supertypeInjector, Provider<ProjectCreatorIntf> mProjectCreatorProvider, Provider<ProjectEditorIntf> mProjectEditorProvider, Provider<PathIntf> mPathProvider) {  
      return new AlbumActivity_MembersInjector(supertypeInjector, mProjectCreatorProvider, mProjectEditorProvider, mPathProvider);
  }
}
