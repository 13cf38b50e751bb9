/*
 * Binds UserDevicesFragment's eight view fields to views in the inflated fragment layout and wires
 * the action button's clicks to actionButtonClicked. The fragment creates this through
 * ButterKnife.bind in onCreateView and calls unbind in onDestroyView, which nulls the fields and
 * removes the click listener.
 */
package com.garmin.android.apps.picasso.ui.userdevices;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmin.android.apps.picasso.R;

public class UserDevicesFragment_ViewBinding<T extends UserDevicesFragment> implements Unbinder {
  protected T target;

  private View actionButtonView;

  public UserDevicesFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mUserDevicesView = Utils.findRequiredViewAsType(source, R.id.userDeviceList, "field 'mUserDevicesView'", RecyclerView.class);
    target.mUserInfo = Utils.findRequiredViewAsType(source, R.id.userInfo, "field 'mUserInfo'", TextView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingProgress, "field 'mLoadingView'", ProgressBar.class);
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'mStatusView'", ViewGroup.class);
    target.mStatusImage = Utils.findRequiredViewAsType(source, R.id.statusImage, "field 'mStatusImage'", ImageView.class);
    target.mStatusTitle = Utils.findRequiredViewAsType(source, R.id.statusTitle, "field 'mStatusTitle'", TextView.class);
    target.mStatusMessage = Utils.findRequiredViewAsType(source, R.id.statusMessage, "field 'mStatusMessage'", TextView.class);
    // The button is first looked up as a plain View because it serves both as a field and as a
    // click source; castView then checks that it is a Button.
    view = Utils.findRequiredView(source, R.id.actionButton, "field 'mActionButton' and method 'actionButtonClicked'");
    target.mActionButton = Utils.castView(view, R.id.actionButton, "field 'mActionButton'", Button.class);
    // Kept so that unbind can remove the listener after the fragment's field has been cleared.
    actionButtonView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap runs the stored
    // action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.actionButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mUserDevicesView = null;
    target.mUserInfo = null;
    target.mLoadingView = null;
    target.mStatusView = null;
    target.mStatusImage = null;
    target.mStatusTitle = null;
    target.mStatusMessage = null;
    target.mActionButton = null;

    actionButtonView.setOnClickListener(null);
    actionButtonView = null;

    this.target = null;
  }
}
