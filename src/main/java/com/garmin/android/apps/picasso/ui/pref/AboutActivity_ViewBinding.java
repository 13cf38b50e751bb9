/*
 * Connects AboutActivity's toolbar and version text to its fields and attaches a click listener
 * that calls versionClicked(); unbind nulls the fields and detaches that listener.
 */
package com.garmin.android.apps.picasso.ui.pref;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmin.android.apps.picasso.R;

/**
 * Binds AboutActivity's toolbar and version text, and routes taps on the version to
 * versionClicked().
 */
public class AboutActivity_ViewBinding<T extends AboutActivity> implements Unbinder {
  protected T target;

  private View versionView;

  public AboutActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // One required lookup serves both the field and the click handler, and castView then checks
    // the type, so a failure message names both uses of the id.
    View view = Utils.findRequiredView(source, R.id.version, "field 'mVersion' and method 'versionClicked'");
    target.mVersion = Utils.castView(view, R.id.version, "field 'mVersion'", TextView.class);
    // Kept so unbind() can detach the listener, which holds a reference to target.
    versionView = view;
    // The debouncing listener ignores further taps until the main thread re-enables it, so a quick
    // double tap calls versionClicked() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.versionClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mVersion = null;

    versionView.setOnClickListener(null);
    versionView = null;

    this.target = null;
  }
}
