/*
 * Hosts the upgrade screen. onCreate builds the UpgradeComponent, sets the layout and adds an
 * UpgradeFragment to the container if one is not already there. The fragment later fetches the
 * component through getComponent to inject itself, so mComponent must be set before the fragment's
 * onActivityCreated runs.
 */
package com.garmin.android.apps.picasso.ui.upgrade;

import android.os.Bundle;
import android.view.MenuItem;

import com.garmin.android.apps.picasso.R;
import com.garmin.android.apps.picasso.dagger.HasComponent;
import com.garmin.android.apps.picasso.ui.ActivityModule;
import com.garmin.android.apps.picasso.ui.base.DaggerActivity;
import com.garmin.android.apps.picasso.util.FragmentUtils;

public class UpgradeActivity extends DaggerActivity implements HasComponent<UpgradeComponent> {

  private UpgradeComponent mComponent;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Built before setupViews so the fragment, restored or new, can find the component when it
    // injects itself.
    initializeInjector();

    setContentView(R.layout.activity_upgrade);

    setupViews();
  }


  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();

    // The toolbar's up arrow behaves the same as the back button.
    if (id == android.R.id.home) {
      onBackPressed();
      return true;
    }

    return super.onOptionsItemSelected(item);
  }


  @Override
  public UpgradeComponent getComponent() {
    return mComponent;
  }

  private void setupViews() {
    UpgradeFragment upgradeFragment = (UpgradeFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    // After recreation the fragment manager restores the existing fragment. Adding one only when
    // none is found avoids stacking a second fragment in the container.
    if (upgradeFragment == null) {
      upgradeFragment = UpgradeFragment.newInstance();
      FragmentUtils.replaceFragment(getSupportFragmentManager(), R.id.fragment_container, upgradeFragment, false);
    }
  }

  private void initializeInjector() {
    // A new component is built on each onCreate, so a recreated activity also gets a new
    // presenter.
    mComponent = DaggerUpgradeComponent.builder()
        .appComponent(getAppComponent())
        .upgradeModule(new UpgradeModule())
        .activityModule(new ActivityModule(this))
        .build();
  }
}
