/*
 * Fills the activity's mLogViewer field with the RecyclerView whose id is log_viewer, found inside
 * the source view. unbind() clears that field and the stored target, and it may run only once per
 * binding.
 */
package com.garmin.android.apps.picasso.ui.pref;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmin.android.apps.picasso.R;

/**
 * Binds AppLogViewerActivity's log list.
 */
public class AppLogViewerActivity_ViewBinding<T extends AppLogViewerActivity> implements Unbinder {
  protected T target;

  public AppLogViewerActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws rather than leaving the field null when the id is absent or
    // the view is not a RecyclerView.
    target.mLogViewer = Utils.findRequiredViewAsType(source, R.id.log_viewer, "field 'mLogViewer'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLogViewer = null;

    this.target = null;
  }
}
