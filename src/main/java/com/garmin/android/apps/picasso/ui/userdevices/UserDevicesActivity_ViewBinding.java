package com.garmin.android.apps.picasso.ui.userdevices;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmin.android.apps.picasso.R;

/**
 * Binds the activity's toolbar from the given root. The lookup is required, so a layout without
 * the toolbar id fails at bind time.
 */
public class UserDevicesActivity_ViewBinding<T extends UserDevicesActivity> implements Unbinder {
  protected T target;

  public UserDevicesActivity_ViewBinding(T target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserDevicesActivity_ViewBinding(T target, View source) {
    this.target = target;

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
