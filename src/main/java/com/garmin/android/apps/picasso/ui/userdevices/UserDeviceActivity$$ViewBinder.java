/*
 * Binds the activity's toolbar view to its mToolbar field in bind and clears that reference in
 * unbind, so the activity stops holding the view.
 */
package com.garmin.android.apps.picasso.ui.userdevices;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.garmin.android.apps.picasso.R;

public class UserDeviceActivity$$ViewBinder<T extends UserDeviceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error raised when the view is not found.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
  }
}
