/*
 * Shows the device list and forwards user actions to the presenter. onCreate injects the
 * presenter, locator and loader, then builds the adapter whose clicks go to the presenter.
 * onCreateView binds the list and attaches and subscribes the presenter; onDestroyView reverses
 * this. The presenter answers by filling the adapter, asking the host activity to open the
 * gallery, or starting the upgrade screen, whose successful result triggers a reload.
 */
package com.garmin.android.apps.picasso.ui.devices;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garmin.android.apps.picasso.R;
import com.garmin.android.apps.picasso.model.DeviceIntf;
import com.garmin.android.apps.picasso.resources.loading.ResourceLoader;
import com.garmin.android.apps.picasso.resources.loading.ResourceLocator;
import com.garmin.android.apps.picasso.ui.base.DaggerFragment;
import com.garmin.android.apps.picasso.ui.upgrade.UpgradeActivity;

import java.util.List;

/**
 * Shows the list of devices and lets the user pick one or request an update.
 */
public class DevicesFragment extends DaggerFragment implements DevicesContract.View {
  public static final String TAG = "DevicesFragment";

  @BindView(R.id.device_list)
  RecyclerView mRecyclerView;

  private Unbinder mUnbinder;

  /**
   * Filled by the component's inject(), so it stays null until onCreate has run.
   */
  DevicesContract.Presenter mPresenter;

  private DevicesFragmentHost mListener;

  private DevicesAdapter mDevicesAdapter;
  ResourceLocator mResourceLocator;
  ResourceLoader mResourceLoader;

  public static Fragment newInstance() {
    return new DevicesFragment();
  }

  public void attachHost(DevicesFragmentHost host) {
    mListener = host;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection must come before the adapter is created, since the adapter takes the injected
    // locator and loader.
    getComponent(DevicesComponent.class).inject(this);
    mDevicesAdapter = new DevicesAdapter(getContext(), mResourceLocator, mResourceLoader);
    // A device tap becomes a selection and the "no my device" entry becomes an update request,
    // both decided by the presenter.
    mDevicesAdapter.setOnItemClickListener(new DevicesAdapter.OnItemClickListener() {
      @Override
      public void onDeviceClicked(DeviceIntf device) {
        mPresenter.selectDevice(device);
      }

      @Override
      public void onNoMyDeviceClicked() {
        mPresenter.requestUpdate();
      }
    });
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    final View rootView = inflater.inflate(R.layout.fragment_devices, container, false);
    mUnbinder = ButterKnife.bind(this, rootView);

    mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    mRecyclerView.setHasFixedSize(true);
    mRecyclerView.setAdapter(mDevicesAdapter);

    // The view is attached only after the adapter is set, because subscribing starts the load
    // whose result goes straight into the adapter.
    mPresenter.attachView(this);
    mPresenter.subscribe();
    return rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Unsubscribing first cancels any pending load before the view is detached, since a late
    // result would call showDevices on the presenter's cleared view reference.
    mPresenter.unsubscribe();
    mPresenter.detachView();
    mUnbinder.unbind();
  }

  @Override
  public void onDetach() {
    super.onDetach();
    mListener = null;
  }

  @Override
  public void showDevices(List<DeviceIntf> devices) {
    mDevicesAdapter.setDevices(devices);
  }

  @Override
  public void showGalleryUi(DeviceIntf device) {
    // With no host attached, for example after onDetach, the selection is dropped.
    if (mListener != null) {
      mListener.onDeviceSelected(device);
    }
  }

  @Override
  public void showUpdateUI() {
    final Intent intent = new Intent(getContext(), UpgradeActivity.class);
    // Request code 0 is what onActivityResult checks for.
    startActivityForResult(intent, 0);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // The list reloads only when the upgrade screen ends with RESULT_OK; a cancel leaves it as it
    // was.
    if (resultCode == Activity.RESULT_OK && requestCode == 0) {
      mPresenter.refresh();
    }
  }

  // Host callback
  public interface DevicesFragmentHost {
    void onDeviceSelected(DeviceIntf device);
  }
}
