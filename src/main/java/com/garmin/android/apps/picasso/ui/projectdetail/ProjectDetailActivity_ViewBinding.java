/*
 * Binds ProjectDetailActivity's views and click handlers from a source view. The constructor looks
 * up each required view by id, assigns the five view fields, and wires the send and edit buttons
 * to the activity's methods through debouncing click listeners. unbind reverses this by clearing
 * the fields, the listeners and the target. A second unbind throws IllegalStateException.
 */
package com.garmin.android.apps.picasso.ui.projectdetail;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmin.android.apps.picasso.R;

public class ProjectDetailActivity_ViewBinding<T extends ProjectDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the send button so unbind can remove its listener.
   */
  private View view2131230914;

  /**
   * Keeps the edit button so unbind can remove its listener.
   */
  private View view2131230804;

  public ProjectDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when the id is missing from the
    // layout.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mProjectView = Utils.findRequiredViewAsType(source, R.id.projectView, "field 'mProjectView'", ProjectView.class);
    target.mPreviewTextView = Utils.findRequiredView(source, R.id.previewProjectText, "field 'mPreviewTextView'");
    target.mEditProjectView = Utils.findRequiredView(source, R.id.editProjectContent, "field 'mEditProjectView'");
    target.mSendProjectView = Utils.findRequiredView(source, R.id.sendProjectContent, "field 'mSendProjectView'");
    view = Utils.findRequiredView(source, R.id.sendProject, "method 'sendProject'");
    view2131230914 = view;
    // A DebouncingOnClickListener drops rapid repeated clicks before they reach sendProject.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendProject();
      }
    });
    view = Utils.findRequiredView(source, R.id.editProject, "method 'editProject'");
    view2131230804 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editProject();
      }
    });
  }

  @Override
  public void unbind() {
    // A null target means unbind already ran.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mProjectView = null;
    target.mPreviewTextView = null;
    target.mEditProjectView = null;
    target.mSendProjectView = null;

    // Removing the listeners drops their references to the activity, which the anonymous classes
    // hold through target.
    view2131230914.setOnClickListener(null);
    view2131230914 = null;
    view2131230804.setOnClickListener(null);
    view2131230804 = null;

    this.target = null;
  }
}
