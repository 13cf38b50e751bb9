/*
 * Binds ProjectsFragment's four view fields to children of an inflated layout and routes clicks on
 * the create-project button to createProject. The constructor does every lookup at once, and
 * unbind reverses them exactly once.
 */
package com.garmin.android.apps.picasso.ui.projects;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmin.android.apps.picasso.R;

public class ProjectsFragment_ViewBinding<T extends ProjectsFragment> implements Unbinder {
  protected T target;

  private View createProjectView;

  public ProjectsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // The required lookups throw when the id is missing or the view has the wrong type, so a
    // layout change fails at bind time instead of with a later null.
    target.mProjectsView = Utils.findRequiredViewAsType(source, R.id.project_list, "field 'mProjectsView'", RecyclerView.class);
    target.mNoProjectsView = Utils.findRequiredView(source, R.id.no_projects, "field 'mNoProjectsView'");
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.loadingProgress, "field 'mProgressBar'", ProgressBar.class);
    View view;
    // The button is looked up once and serves as both the field and the click source;
    // createProjectView keeps it so unbind can clear the listener.
    view = Utils.findRequiredView(source, R.id.create_project, "field 'mCreateProjectButton' and method 'createProject'");
    target.mCreateProjectButton = Utils.castView(view, R.id.create_project, "field 'mCreateProjectButton'", FloatingActionButton.class);
    createProjectView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so rapid taps do
    // not trigger several project creations.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.createProject();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mProjectsView = null;
    target.mNoProjectsView = null;
    target.mProgressBar = null;
    target.mCreateProjectButton = null;

    // Clearing the listener drops the anonymous class's reference to the fragment.
    createProjectView.setOnClickListener(null);
    createProjectView = null;

    this.target = null;
  }
}
