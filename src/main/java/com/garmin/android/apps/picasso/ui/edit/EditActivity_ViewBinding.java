/*
 * Looks up the toolbar in the source view and stores it on the activity, then clears that field
 * and its own target on unbind.
 */
package com.garmin.android.apps.picasso.ui.edit;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmin.android.apps.picasso.R;

/**
 * Binds EditActivity's toolbar from the content view.
 */
public class EditActivity_ViewBinding<T extends EditActivity> implements Unbinder {
  protected T target;

  public EditActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Fails at once if R.id.toolbar is missing or is not a Toolbar; the string names the field in
    // that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;

    this.target = null;
  }
}
