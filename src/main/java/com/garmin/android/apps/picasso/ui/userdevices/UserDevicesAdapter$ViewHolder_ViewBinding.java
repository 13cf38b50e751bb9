/*
 * Looks up the five views of one device-list row inside the inflated row view, stores them in the
 * ViewHolder's fields, and clears them again on unbind. findRequiredViewAsType throws if an id is
 * missing or has the wrong view type, so the row layout must contain all five ids.
 */
package com.garmin.android.apps.picasso.ui.userdevices;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmin.android.apps.picasso.R;

public class UserDevicesAdapter$ViewHolder_ViewBinding<T extends UserDevicesAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public UserDevicesAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mDeviceThumbnail = Utils.findRequiredViewAsType(source, R.id.deviceThumbnail, "field 'mDeviceThumbnail'", ImageView.class);
    target.mDeviceName = Utils.findRequiredViewAsType(source, R.id.deviceName, "field 'mDeviceName'", TextView.class);
    target.mDeviceId = Utils.findRequiredViewAsType(source, R.id.deviceId, "field 'mDeviceId'", TextView.class);
    target.mConnectStatusText = Utils.findRequiredViewAsType(source, R.id.connectStatus, "field 'mConnectStatusText'", TextView.class);
    target.mConnectStatusImage = Utils.findRequiredViewAsType(source, R.id.connectStatusImage, "field 'mConnectStatusImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target reference doubles as the bound flag: a second unbind finds it null and throws
    // instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDeviceThumbnail = null;
    target.mDeviceName = null;
    target.mDeviceId = null;
    target.mConnectStatusText = null;
    target.mConnectStatusImage = null;

    this.target = null;
  }
}
