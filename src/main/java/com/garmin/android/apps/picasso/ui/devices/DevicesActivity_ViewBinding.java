/*
 * ButterKnife binding that writes the toolbar found in the source view into DevicesActivity's
 * field. unbind clears it and may be called only once.
 */
package com.garmin.android.apps.picasso.ui.devices;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmin.android.apps.picasso.R;

/**
 * Binds the activity's toolbar from its content view.
 */
public class DevicesActivity_ViewBinding<T extends DevicesActivity> implements Unbinder {
  protected T target;

  public DevicesActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout has no toolbar id or that view is not a Toolbar.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;

    this.target = null;
  }
}
