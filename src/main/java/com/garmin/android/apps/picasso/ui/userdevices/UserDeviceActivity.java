/*
 * Hosts the send-to-device flow for one project, whose UUID must arrive in the "project_uuid"
 * extra. On every resume it shows either a login prompt fragment or a device list fragment, chosen
 * from the saved login state. It acts as host for both: it starts the login screen, logs out, or
 * opens the send screen with the chosen device id and the project UUID. An expired session clears
 * the login and, once the user dismisses the notice, swaps the login fragment back in. Its
 * dependency component is built before anything else so attached fragments can fetch it through
 * getComponent.
 */
package com.garmin.android.apps.picasso.ui.userdevices;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garmin.android.apps.picasso.R;
import com.garmin.android.apps.picasso.dagger.HasComponent;
import com.garmin.android.apps.picasso.data.prefs.GarminConnectPrefs;
import com.garmin.android.apps.picasso.ui.base.DaggerActivity;
import com.garmin.android.apps.picasso.ui.dialogs.DialogUtils;
import com.garmin.android.apps.picasso.ui.login.LoginActivity;
import com.garmin.android.apps.picasso.ui.send.SendToDeviceActivity;
import com.garmin.android.apps.picasso.util.FragmentUtils;

import java.util.UUID;

import rx.functions.Action0;

/**
 * Activity for managing the send to any of the users connect devices.
 *
 * Input Extras:
 * "project_uuid" : The UUID of the project that will be loaded to any of the users devices.
 */
public class UserDeviceActivity extends DaggerActivity implements LaunchLoginFragment.LaunchLoginFragmentHost,
        UserDeviceFragment.UserDeviceFragmentHost,
        HasComponent<UserDevicesComponent> {

    /**
     * Filled by ButterKnife.bind in onCreate, then installed as the support action bar.
     */
    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Read on each resume to choose the fragment; onSwitchAccount and onSessionExpired clear the
     * login through logout.
     */
    GarminConnectPrefs mGarminConnectPrefs;

    private UserDevicesComponent mComponent;
    private UUID mProjectId;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Built before super.onCreate so the component already exists if fragments restored there
        // ask getComponent for it.
        initializeInjector();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_device);
        ButterKnife.bind(this);

        Bundle theExtras = getIntent().getExtras();
        // A missing key fails at once with IllegalArgumentException, because every later step
        // needs mProjectId.
        if (!theExtras.containsKey("project_uuid")) {
            throw new IllegalArgumentException("No project id in UserDeviceActivity Extras");
        }
        mProjectId = (UUID)theExtras.getSerializable("project_uuid");

        mGarminConnectPrefs = GarminConnectPrefs.get(this);

        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.ic_action_back);
    }

    @Override
    public void onAttachFragment(Fragment aFragment) {
        // Runs for fragments added in onResume and for those the fragment manager restores, so
        // each of them gets this activity as its host.
        if (aFragment instanceof LaunchLoginFragment) {
            ((LaunchLoginFragment) aFragment).attachHost(this);
        } else if (aFragment instanceof UserDeviceFragment) {
            ((UserDeviceFragment) aFragment).attachHost(this);
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // The tag is the fragment class's simple name, so a fragment of the right type that is
        // already present is kept. After returning logged in from LoginActivity, no device
        // fragment exists yet, so one replaces the login fragment.
        String theFragmentTag = mGarminConnectPrefs.isLoggedIn() ?
                UserDeviceFragment.class.getSimpleName() :
                LaunchLoginFragment.class.getSimpleName();
        Fragment theFragment = getSupportFragmentManager().findFragmentByTag(theFragmentTag);

        if (theFragment == null) {
            theFragment = mGarminConnectPrefs.isLoggedIn() ?
                    UserDeviceFragment.newInstance(mProjectId) :
                    LaunchLoginFragment.newInstance();
            FragmentUtils.replaceFragment(getSupportFragmentManager(),
                    R.id.fragment_container,
                    theFragment,
                    false,
                    theFragmentTag);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem aItem)
    {
        boolean theRetVal;
        if (aItem.getItemId() == android.R.id.home) {
            onBackPressed();
            theRetVal = true;
        } else {
            theRetVal = super.onOptionsItemSelected(aItem);
        }
        return theRetVal;
    }

    @Override
    public void onLogin()
    {
        startLoginActivity();
    }

    @Override
    public void onSwitchAccount()
    {
        // Clearing the prefs first means the next onResume picks the login fragment if the user
        // leaves the login screen without logging in.
        mGarminConnectPrefs.logout();
        startLoginActivity();
    }

    @Override
    public void onSendToDevice(long aDeviceId)
    {
        Intent theIntent = new Intent(this, SendToDeviceActivity.class);
        // SendToDeviceActivity receives the chosen device and the same project UUID this activity
        // was started with.
        theIntent.putExtra("device_id", aDeviceId);
        theIntent.putExtra("project_uuid", mProjectId);
        startActivity(theIntent);
    }

    @Override
    public void onSessionExpired() {
        // Clear shared prefs
        mGarminConnectPrefs.logout();

        // Inform user, returning to login fragment upon dismiss
        DialogUtils.showLoginExpired(this, new Action0() {
            @Override
            public void call() {
                // Runs only when the dialog invokes its action, after the prefs have already been
                // cleared.
                FragmentUtils.replaceFragment(
                        getSupportFragmentManager(),
                        R.id.fragment_container,
                        LaunchLoginFragment.newInstance(),
                        false);
            }
        });
    }

    @Override
    public UserDevicesComponent getComponent()
    {
        return mComponent;
    }

    private void initializeInjector() {
        mComponent = DaggerUserDevicesComponent.builder()
                .appComponent(getAppComponent())
                .build();
    }

    private void startLoginActivity() {
        Intent theIntent = new Intent(this, LoginActivity.class);
        startActivity(theIntent);
    }
}
