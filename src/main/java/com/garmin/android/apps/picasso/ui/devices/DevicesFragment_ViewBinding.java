/*
 * ButterKnife binding that stores the device list RecyclerView found in the inflated layout into
 * DevicesFragment's field. unbind clears it and may run only once.
 */
package com.garmin.android.apps.picasso.ui.devices;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmin.android.apps.picasso.R;

/**
 * Binds the fragment's device list from the inflated layout.
 */
public class DevicesFragment_ViewBinding<T extends DevicesFragment> implements Unbinder {
  protected T target;

  public DevicesFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws when the layout lacks the device_list id or that view is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.device_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Once the bindings are cleared, target is null, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    this.target = null;
  }
}
