/*
 * Binds the fragment's list, header, spinner and status-panel views into its fields, and routes
 * the action button's clicks to actionButtonClicked. bind looks up each view by resource id
 * through the finder, casts it to the field's type and stores it on the target. The description
 * strings only label the field, or field and method, in the finder's error messages. unbind nulls
 * the same eight fields, so after it the fragment's view fields stay null until bind runs again on
 * a new view.
 */
package com.garmin.android.apps.picasso.ui.userdevices;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmin.android.apps.picasso.R;

/**
 * The type bound T lets the binder also serve subclasses of UserDeviceFragment.
 */
public class UserDeviceFragment$$ViewBinder<T extends UserDeviceFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.userDeviceList, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.userDeviceList, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.userInfo, "field 'mTextView'");
    target.mTextView = finder.castView(view, R.id.userInfo, "field 'mTextView'");
    view = finder.findRequiredView(source, R.id.loadingProgress, "field 'mLoadingView'");
    target.mLoadingView = finder.castView(view, R.id.loadingProgress, "field 'mLoadingView'");
    view = finder.findRequiredView(source, R.id.statusView, "field 'mStatusView'");
    target.mStatusView = finder.castView(view, R.id.statusView, "field 'mStatusView'");
    view = finder.findRequiredView(source, R.id.statusImage, "field 'mStatusImage'");
    target.mStatusImage = finder.castView(view, R.id.statusImage, "field 'mStatusImage'");
    view = finder.findRequiredView(source, R.id.statusTitle, "field 'mStatusTitle'");
    target.mStatusTitle = finder.castView(view, R.id.statusTitle, "field 'mStatusTitle'");
    view = finder.findRequiredView(source, R.id.statusMessage, "field 'mStatusMessage'");
    target.mStatusMessage = finder.castView(view, R.id.statusMessage, "field 'mStatusMessage'");
    // One lookup serves both the field and the click handler, so its description names both.
    view = finder.findRequiredView(source, R.id.actionButton, "field 'mActionButton' and method 'actionButtonClicked'");
    target.mActionButton = finder.castView(view, R.id.actionButton, "field 'mActionButton'");
    // DebouncingOnClickListener collapses rapid repeated taps, so a double tap calls
    // actionButtonClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.actionButtonClicked();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listener set in bind stays on the old button view.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mTextView = null;
    target.mLoadingView = null;
    target.mStatusView = null;
    target.mStatusImage = null;
    target.mStatusTitle = null;
    target.mStatusMessage = null;
    target.mActionButton = null;
  }
}
