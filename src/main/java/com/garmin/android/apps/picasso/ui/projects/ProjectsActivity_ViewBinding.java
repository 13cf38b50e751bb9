/*
 * Assigns the Toolbar with id toolbar, looked up under the source view, to the activity's mToolbar
 * field, and undoes that in unbind(), which may be called only once.
 */
package com.garmin.android.apps.picasso.ui.projects;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmin.android.apps.picasso.R;

/**
 * Binds ProjectsActivity's toolbar from the activity's content view.
 */
public class ProjectsActivity_ViewBinding<T extends ProjectsActivity> implements Unbinder {
  protected T target;

  public ProjectsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws immediately when the id is missing or the view is not a Toolbar, so mToolbar is never
    // left null by construction.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;

    // Nulling target marks the binding as used, so a later unbind() throws at the check above.
    this.target = null;
  }
}
