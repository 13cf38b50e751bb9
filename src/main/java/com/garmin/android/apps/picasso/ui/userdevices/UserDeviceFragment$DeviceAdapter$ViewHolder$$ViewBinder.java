/*
 * Fills the five view fields of one device-list row holder from the row's view, and nulls them
 * again on unbind. The ViewHolder constructor calls ButterKnife.bind(this, aView), which lands in
 * bind here, so a row's fields are usable as soon as the holder exists. findRequiredView fails if
 * the row layout lacks any of the five ids, and castView gives each view the field's own type.
 */
package com.garmin.android.apps.picasso.ui.userdevices;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garmin.android.apps.picasso.R;

public class UserDeviceFragment$DeviceAdapter$ViewHolder$$ViewBinder<T extends UserDeviceFragment.DeviceAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.deviceThumbnail, "field 'mDeviceThumbnail'");
    target.mDeviceThumbnail = finder.castView(view, R.id.deviceThumbnail, "field 'mDeviceThumbnail'");
    view = finder.findRequiredView(source, R.id.deviceName, "field 'mDeviceName'");
    target.mDeviceName = finder.castView(view, R.id.deviceName, "field 'mDeviceName'");
    view = finder.findRequiredView(source, R.id.deviceId, "field 'mDeviceId'");
    target.mDeviceId = finder.castView(view, R.id.deviceId, "field 'mDeviceId'");
    view = finder.findRequiredView(source, R.id.connectStatus, "field 'mConnectStatusText'");
    target.mConnectStatusText = finder.castView(view, R.id.connectStatus, "field 'mConnectStatusText'");
    view = finder.findRequiredView(source, R.id.connectStatusImage, "field 'mConnectStatusImage'");
    target.mConnectStatusImage = finder.castView(view, R.id.connectStatusImage, "field 'mConnectStatusImage'");
  }

  /**
   * mView in the holder is not touched here, so the row root stays reachable after unbind.
   */
  @Override public void unbind(T target) {
    target.mDeviceThumbnail = null;
    target.mDeviceName = null;
    target.mDeviceId = null;
    target.mConnectStatusText = null;
    target.mConnectStatusImage = null;
  }
}
