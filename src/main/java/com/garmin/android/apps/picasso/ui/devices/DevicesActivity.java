/*
 * Hosts the devices list screen. It builds the DevicesComponent that its fragment later asks for,
 * places a DevicesFragment in the container when none exists, and registers itself as that
 * fragment's host. When the fragment reports a chosen device, it opens the gallery for a new
 * project on that device.
 */
package com.garmin.android.apps.picasso.ui.devices;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmin.android.apps.picasso.R;
import com.garmin.android.apps.picasso.dagger.HasComponent;
import com.garmin.android.apps.picasso.model.DeviceIntf;
import com.garmin.android.apps.picasso.ui.base.DaggerActivity;
import com.garmin.android.apps.picasso.ui.gallery.GalleryActivity;
import com.garmin.android.apps.picasso.util.FragmentUtils;

/**
 * Activity that hosts the {@link DevicesFragment} and opens the gallery for the device the user
 * selects.
 */
public class DevicesActivity extends DaggerActivity
    implements HasComponent<DevicesComponent>, DevicesFragment.DevicesFragmentHost {

  @BindView(R.id.toolbar)
  Toolbar mToolbar;

  private DevicesComponent mComponent;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The component is built before super.onCreate because fragments restored there run their own
    // onCreate, which requests this component.
    initializeInjector();
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_devices);
    ButterKnife.bind(this);
    setupViews();
  }

  private void initializeInjector() {
    mComponent = DaggerDevicesComponent.builder()
        .appComponent(getAppComponent())
        .devicesPresenterModule(new DevicesPresenterModule())
        .build();
  }


  @Override
  public void onAttachFragment(Fragment fragment) {
    // Gives the fragment a route back to this activity; the fragment drops it again in onDetach.
    if (fragment instanceof DevicesFragment) {
      ((DevicesFragment) fragment).attachHost(this);
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The toolbar's back icon set in setupAppBar arrives as the home item and behaves like the
    // back key.
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  private void setupViews() {
    setupAppBar();
    final DevicesFragment devicesFragment =
        (DevicesFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    // After recreation the fragment manager restores the existing fragment, so one is added only
    // on a first start to avoid a duplicate.
    if (devicesFragment == null) {
      FragmentUtils.replaceFragment(getSupportFragmentManager(), R.id.fragment_container, DevicesFragment.newInstance(),
          false);
    }
  }

  private void setupAppBar() {
    setSupportActionBar(mToolbar);
    mToolbar.setNavigationIcon(R.drawable.ic_action_back);
  }

  @Override
  public void onDeviceSelected(DeviceIntf device) {
    Intent intent = new Intent(this, GalleryActivity.class);
    // The gallery receives the device's id under the "device_name" key.
    intent.putExtra("new_project", true);
    intent.putExtra("device_name", device.getId());
    startActivity(intent);
  }

  @Override
  public DevicesComponent getComponent() {
    return mComponent;
  }
}
