/*
 * Hosts the send flow. It checks the intent's project and device extras, builds the send component
 * and injects itself, then shows the generate fragment. Later it swaps in the sync or login
 * fragment as fragments report back through the host callbacks. It holds a reference on the device
 * manager and keeps the sync service connected while it lives, releasing both in onDestroy(). Back
 * presses go first to whichever generate or sync fragment attached most recently.
 */
package com.garmin.android.apps.picasso.ui.send;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.garmin.android.apps.picasso.R;
import com.garmin.android.apps.picasso.ciq.IqDeviceConnectionManager;
import com.garmin.android.apps.picasso.dagger.HasComponent;
import com.garmin.android.apps.picasso.devicesync.DeviceSyncServiceConnection;
import com.garmin.android.apps.picasso.ui.ActivityModule;
import com.garmin.android.apps.picasso.ui.base.DaggerActivity;
import com.garmin.android.apps.picasso.ui.base.OnBackPressListener;
import com.garmin.android.apps.picasso.ui.dialogs.DialogUtils;
import com.garmin.android.apps.picasso.ui.projects.ProjectsActivity;
import com.garmin.android.apps.picasso.ui.userdevices.LaunchLoginFragment;
import com.garmin.android.apps.picasso.util.FragmentUtils;

import java.util.UUID;

import rx.functions.Action0;

public class SendToDeviceActivity extends DaggerActivity
        implements HasComponent<SendComponent>,
        DeviceSyncFragment.SyncFragmentHost,
        GenerateProjectFragment.GenerateProjectFragmentHost {

    /**
     * Filled during initializeInjector(); it stays null when onCreate() returns early on missing
     * extras, which is why onDestroy() checks it for null.
     */
    IqDeviceConnectionManager mAutoIqDeviceManager;
    DeviceSyncServiceConnection mSyncServiceConnection;

    private SendComponent mComponent;
    private UUID mProjectId;
    private long mDeviceId;

    /**
     * Set in onAttachFragment() to the latest generate or sync fragment, and cleared when any
     * other fragment attaches.
     */
    OnBackPressListener mBackPressHandler;

    private final String TAG = "SendToDeviceActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without both extras there is nothing to send, so the activity closes before the
        // component is built.
        if (!checkData()) {
            finish();
            return;
        }

        retrieveData();
        // Injection must come before takeReference() and connect() below, because both use
        // injected fields.
        initializeInjector();

        setContentView(R.layout.activity_send_to_device);
        setupViews();

        mAutoIqDeviceManager.takeReference(this);

        mSyncServiceConnection.connect();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == android.R.id.home)
        {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The fragment gets the first chance; if its handler returns true the press is consumed,
        // otherwise the default back behavior runs.
        if ((mBackPressHandler == null) || !mBackPressHandler.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        if (fragment instanceof DeviceSyncFragment) {
            DeviceSyncFragment syncFragment = (DeviceSyncFragment) fragment;
            syncFragment.attachHost(this);
            mBackPressHandler = syncFragment;
        } else if (fragment instanceof GenerateProjectFragment) {
            GenerateProjectFragment generateFragment = (GenerateProjectFragment) fragment;
            generateFragment.attachHost(this);
            mBackPressHandler = generateFragment;
        } else {
            // Any other fragment, such as the login screen, gets the default back behavior.
            mBackPressHandler = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mAutoIqDeviceManager != null) {
            mAutoIqDeviceManager.removeReference(this);
        }

        if (mSyncServiceConnection != null) {
            mSyncServiceConnection.disconnect();
        }
    }

    private boolean checkData() {
        return getIntent().hasExtra("project_uuid")
                && getIntent().hasExtra("device_id");
    }

    private void retrieveData() {
        mProjectId = (UUID) getIntent().getSerializableExtra("project_uuid");
        // checkData() has already confirmed the extra exists; getLong still falls back to 0 if the
        // extra does not hold a long.
        mDeviceId = getIntent().getExtras().getLong("device_id", 0L);
    }

    private void setupViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_action_back);
        // On recreation the fragment manager restores the previous fragment into the container, so
        // a new generate fragment is added only on first creation.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            FragmentUtils.replaceFragment(getSupportFragmentManager(), R.id.fragment_container,
                    GenerateProjectFragment.newInstance(), false);
        }
    }

    @Override
    public void onSent() {
        FragmentUtils.replaceFragment(getSupportFragmentManager(), R.id.fragment_container,
                DeviceSyncFragment.newInstance(), false);
    }

    @Override
    public void onFinish() {
        final Intent intent = new Intent(this, ProjectsActivity.class);
        // CLEAR_TOP brings an existing projects screen to the front and closes the activities
        // above it, including this one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onSessionExpired() {
        // The login fragment replaces the current screen only when the expired-login dialog runs
        // this callback.
        DialogUtils.showLoginExpired(this, new Action0() {
            @Override
            public void call() {
                FragmentUtils.replaceFragment(SendToDeviceActivity.this.getSupportFragmentManager(),
                        R.id.fragment_container, LaunchLoginFragment.newInstance(), false);
            }
        });
    }

    private void initializeInjector() {
        mComponent = DaggerSendComponent.builder()
                .appComponent(getAppComponent())
                .activityModule(new ActivityModule(this))
                .sendPresenterModule(new SendPresenterModule(mProjectId, mDeviceId))
                .build();
        mComponent.inject(this);
    }

    @Override
    public SendComponent getComponent() {
        return mComponent;
    }
}
