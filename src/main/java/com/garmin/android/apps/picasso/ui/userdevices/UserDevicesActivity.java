/*
 * Lets the user sign in and choose a device for the project and device name passed in the
 * launching intent. onCreate finishes at once when either extra is missing. Otherwise it reads
 * both extras, builds the injection component around the device name, and takes a reference on the
 * device connection manager that onDestroy releases. Each resume shows the device list when logged
 * in, or the login screen otherwise. Host callbacks from those fragments open the login, send and
 * session-expired flows.
 */
package com.garmin.android.apps.picasso.ui.userdevices;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmin.android.apps.picasso.R;
import com.garmin.android.apps.picasso.ciq.IqDeviceConnectionManager;
import com.garmin.android.apps.picasso.dagger.HasComponent;
import com.garmin.android.apps.picasso.data.prefs.GarminConnectPrefs;
import com.garmin.android.apps.picasso.data.prefs.SettingsPrefs;
import com.garmin.android.apps.picasso.ui.ActivityModule;
import com.garmin.android.apps.picasso.ui.base.DaggerActivity;
import com.garmin.android.apps.picasso.ui.dialogs.DialogUtils;
import com.garmin.android.apps.picasso.ui.login.LoginActivity;
import com.garmin.android.apps.picasso.ui.send.SendToDeviceActivity;
import com.garmin.android.apps.picasso.util.FragmentUtils;

import java.util.UUID;

import rx.functions.Action0;

/**
 * This activity allows the user to log in and pick which device to send a project to.
 * A project UUID and a device name must be supplied to perform this function.
 */

public class UserDevicesActivity extends DaggerActivity
        implements HasComponent<UserDevicesComponent>, LaunchLoginFragment.LaunchLoginFragmentHost,
        UserDevicesFragment.UserDeviceFragmentHost {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Left null when onCreate finishes early, which is why onDestroy checks it before removing the
     * reference.
     */
    IqDeviceConnectionManager mManager;

    private UserDevicesComponent mComponent;
    private UUID mProjectId;
    private String mDeviceName;
    private GarminConnectPrefs mConnectPrefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_user_devices);

        ButterKnife.bind(this);

        // Missing extras end the activity before setupData and injection, so neither the component
        // nor the prefs are set afterward.
        if (!checkData()) {
            finish();
            return;
        }

        setupData();

        // Must follow setupData, because the presenter module is built from mDeviceName.
        initializeInjector();

        mManager.takeReference(this);


        mConnectPrefs = GarminConnectPrefs.get(this);

        setSupportActionBar(mToolbar);

        mToolbar.setNavigationIcon(R.drawable.ic_action_back);

    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        // Each fragment of either type gets this activity as its host as it attaches, including
        // fragments the fragment manager recreates.
        if (fragment instanceof LaunchLoginFragment) {
            ((LaunchLoginFragment) fragment).attachHost(this);
        } else if (fragment instanceof UserDevicesFragment) {
            ((UserDevicesFragment) fragment).attachHost(this);
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

        // These are null only when onCreate finished early, in which case mConnectPrefs was never
        // set either, so nothing below may run.
        if (mProjectId == null || mDeviceName == null) return;

        // Don't duplicate
        String tag = mConnectPrefs.isLoggedIn() ? "UserDevicesFragment" : "LaunchLoginFragment";

        if (getSupportFragmentManager().findFragmentByTag(tag) == null) {
            Fragment fragment = mConnectPrefs.isLoggedIn() ? UserDevicesFragment.newInstance() :
                    LaunchLoginFragment.newInstance();

            FragmentUtils.replaceFragment(getSupportFragmentManager(), R.id.fragment_container, fragment, false, tag);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mManager != null) {
            mManager.removeReference(this);
        }
    }

    @Override
    public void onLogin() {
        startLoginActivity();
    }

    @Override
    public void onSwitchAccount() {
        // Logging out before opening the login screen makes the next login start with no account
        // signed in.
        mConnectPrefs.logout();

        // Also reset the "do not show" warning.
        SettingsPrefs prefs = SettingsPrefs.get(this);
        prefs.enableSendingImageCaution();

        startLoginActivity();
    }

    @Override
    public void onSendToDevice(long deviceId) {

        Intent intent = new Intent(this, SendToDeviceActivity.class);
        intent.putExtra("device_id", deviceId);
        // The project UUID is passed on as the same Serializable value read from the launching
        // intent.
        intent.putExtra("project_uuid", mProjectId);
        startActivity(intent);
    }

    /**
     * Call-back for when connect returns a session expired response.
     */
    @Override
    public void onSessionExpired() {
        DialogUtils.showLoginExpired(this, new Action0() {
            @Override
            public void call() {
                // Swaps back to the login fragment once the user acknowledges the dialog.
                FragmentUtils.replaceFragment(getSupportFragmentManager(), R.id.fragment_container,
                        LaunchLoginFragment.newInstance(), false);
            }
        });
    }

    @Override
    public UserDevicesComponent getComponent() {
        return mComponent;
    }

    private void initializeInjector() {
        mComponent = DaggerUserDevicesComponent.builder()
                .appComponent(getAppComponent())
                .activityModule(new ActivityModule(this))
                .userDevicesPresenterModule(new UserDevicesPresenterModule(mDeviceName))
                .build();

        mComponent.inject(this);
    }

    private boolean checkData() {
        // Both extras must be present; their values are not checked here.
        return getIntent().hasExtra("project_uuid") && getIntent().hasExtra("device_name");
    }

    private void setupData() {
        mProjectId = (UUID) getIntent().getSerializableExtra("project_uuid");
        mDeviceName = getIntent().getStringExtra("device_name");
    }

    private void startLoginActivity() {
        startActivity(new Intent(this, LoginActivity.class));
    }

}
