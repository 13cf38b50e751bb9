/*
 * Fills the project editor and presenter fields of an EditActivity from providers. The injector
 * for the DaggerActivity supertype runs first, so inherited fields are in place before these two
 * are assigned. create only wraps the constructor and adds nothing else.
 */
package com.garmin.android.apps.picasso.ui.edit;

import com.garmin.android.apps.picasso.projects.ProjectEditor;
import com.garmin.android.apps.picasso.ui.base.DaggerActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditActivity_MembersInjector implements MembersInjector<EditActivity> {
  private final MembersInjector<DaggerActivity> supertypeInjector;
  private final Provider<ProjectEditor> mProjectEditorProvider;
  private final Provider<ProjectEditContract.Presenter> mPresenterProvider;

  public EditActivity_MembersInjector(
      MembersInjector<DaggerActivity> supertypeInjector,
      Provider<ProjectEditor> mProjectEditorProvider,
      Provider<ProjectEditContract.Presenter> mPresenterProvider) {
    // These null checks run only when Java assertions are enabled in the runtime; otherwise a null
    // is stored as is.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mProjectEditorProvider != null;
    this.mProjectEditorProvider = mProjectEditorProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(EditActivity instance) {
    // A null activity is rejected up front with a clear message, before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype first, so base-class members exist before this class's own fields are set.
    supertypeInjector.injectMembers(instance);
    // Each injection calls get again, so whether activities share an editor or presenter depends
    // on how the provider scopes its value.
    instance.mProjectEditor = mProjectEditorProvider.get();
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<EditActivity> create(
      MembersInjector<DaggerActivity> supertypeInjector,
      Provider<ProjectEditor> mProjectEditorProvider,
      Provider<ProjectEditContract.Presenter> mPresenterProvider) {
    return new EditActivity_MembersInjector(
        supertypeInjector, mProjectEditorProvider, mPresenterProvider);
  }
}
