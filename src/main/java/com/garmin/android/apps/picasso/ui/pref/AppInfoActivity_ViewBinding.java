/*
 * Binds AppInfoActivity: one shared debouncing listener is attached to each of the seven row views
 * in ROW_IDS, whose references are kept so unbind() detaches exactly those views.
 */
package com.garmin.android.apps.picasso.ui.pref;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmin.android.apps.picasso.R;

/**
 * Binds AppInfoActivity's toolbar and developer row, and routes a tap on any row to
 * onRowClicked(row).
 */
public class AppInfoActivity_ViewBinding<T extends AppInfoActivity> implements Unbinder {
  private static final int[] ROW_IDS = {
      R.id.about, R.id.eula, R.id.privacy_policy, R.id.security_policy, R.id.terms_of_use,
      R.id.open_source_licenses, R.id.developer_settings
  };

  protected T target;

  /**
   * Same length and order as ROW_IDS; the constructor loop fills every slot.
   */
  private View[] rowViews = new View[ROW_IDS.length];

  public AppInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRowClicked(clickedView);
      }
    };
    for (int i = 0; i < ROW_IDS.length; i++) {
      // The developer row is looked up here and again below for its field; both lookups use the
      // same id in the same root.
      View view = Utils.findRequiredView(source, ROW_IDS[i], "method 'onRowClicked'");
      rowViews[i] = view;
      view.setOnClickListener(listener);
    }
    target.mDeveloperSettings = Utils.findRequiredView(source, R.id.developer_settings, "field 'mDeveloperSettings'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mDeveloperSettings = null;

    // Relies on every slot being filled; a failed lookup throws in the constructor, so no binding
    // exists with an empty slot.
    for (int i = 0; i < rowViews.length; i++) {
      rowViews[i].setOnClickListener(null);
      rowViews[i] = null;
    }

    this.target = null;
  }
}
