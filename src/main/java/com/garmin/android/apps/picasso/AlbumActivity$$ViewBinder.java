/*
 * Wires AlbumActivity's progress bar and toolbar fields to the views with ids loading and toolbar,
 * and clears both in unbind. findRequiredView throws if either view is missing from the layout,
 * and the quoted text names the field in that error.
 */
package com.garmin.android.apps.picasso;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

public class AlbumActivity$$ViewBinder<T extends AlbumActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.loading, "field 'mProgressView'");
    target.mProgressView = finder.castView(view, R.id.loading, "field 'mProgressView'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
  }

  @Override public void unbind(T target) {
    target.mProgressView = null;
    target.mToolbar = null;
  }
}
