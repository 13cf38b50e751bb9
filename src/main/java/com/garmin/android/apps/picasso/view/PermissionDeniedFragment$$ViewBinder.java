/*
 * Binds the view with id open_settings so that its clicks call openAppSettings on the target
 * fragment, through a debouncing click listener.
 */
package com.garmin.android.apps.picasso.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmin.android.apps.picasso.R;

public class PermissionDeniedFragment$$ViewBinder<T extends PermissionDeniedFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder aFinder, final T aTarget, Object source) {
    View view;
    view = (View) aFinder.findRequiredView(source, R.id.open_settings, "method 'openAppSettings'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        aTarget.openAppSettings();
      }
    });
  }

  /**
   * Nothing to undo here: only a click listener was set, and no view fields are kept on the
   * target.
   */
  @Override public void unbind(T aTarget) {
  }
}
