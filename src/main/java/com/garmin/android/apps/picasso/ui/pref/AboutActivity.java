/*
 * Shows the app version on an about screen and turns on developer mode after rapid taps on the
 * version label. onCreate reads the current developer-mode flag from SettingsPrefs and registers
 * the activity as a listener so the flag stays in step, and onDestroy unregisters it. Taps are
 * counted only while the flag is false.
 */
package com.garmin.android.apps.picasso.ui.pref;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmin.android.apps.picasso.R;
import com.garmin.android.apps.picasso.data.prefs.SettingsPrefs;
import com.garmin.android.apps.picasso.util.PackageUtils;

public class AboutActivity extends AppCompatActivity implements SettingsPrefs.SettingsStatusListener {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.version)
    TextView mVersion;

    /**
     * Times of the last five taps, oldest first. Each slot stays zero until five taps have been
     * recorded.
     */
    long[] mHits = new long[5];
    boolean mDeveloperModeEnabled;

    private SettingsPrefs mSettingsPrefs;

    @OnClick(R.id.version)
    public void versionClicked() {
        if (!this.mDeveloperModeEnabled) {
            // Five taps within one second enable developer mode
            System.arraycopy(this.mHits, 1, this.mHits, 0, this.mHits.length - 1);
            this.mHits[this.mHits.length - 1] = SystemClock.uptimeMillis();
            // Passes when the oldest of the five stored taps is at most a second old. For example,
            // taps at 100, 300, 500, 700 and 900 ms pass because 100 >= 900 - 1000. With fewer
            // than five taps, slot zero still holds zero and the check normally fails.
            if (this.mHits[0] >= SystemClock.uptimeMillis() - 1000) {
                mSettingsPrefs.enableDeveloperMode();
                Toast.makeText(this, R.string.show_dev_on, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);

        mSettingsPrefs = SettingsPrefs.get(this);
        mDeveloperModeEnabled = mSettingsPrefs.isInDeveloperMode();
        mSettingsPrefs.addSettingsStatusListener(this);
        setupViews();
    }

    @Override
    protected void onDestroy() {
        SettingsPrefs.get(this).removeSettingsStatusListener(this);
        super.onDestroy();
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void setupViews() {
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.ic_action_back);
        mVersion.setText(String.format("v%s", PackageUtils.getVersionName(this)));
    }

    @Override
    public void onServerChanged(int server) {

    }

    @Override
    public void onDeveloperModeChanged(boolean enabled) {
        // Keeps the local flag in sync, so once developer mode is reported on, versionClicked
        // stops counting taps.
        mDeveloperModeEnabled = enabled;
    }

}
