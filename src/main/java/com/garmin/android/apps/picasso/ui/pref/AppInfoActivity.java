/*
 * Shows a list of info rows under a toolbar with a back arrow; tapping a row opens the matching
 * screen and the back arrow closes this one. ButterKnife.bind in onCreate fills both view fields
 * and wires the row clicks, so it must run before setSupportActionBar uses mToolbar.
 */
package com.garmin.android.apps.picasso.ui.pref;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmin.android.apps.picasso.R;
import com.garmin.android.apps.picasso.data.prefs.SettingsPrefs;

/**
 * Settings hub: one row per info screen. The developer settings row shows only while developer
 * mode is on, and is checked again each time the screen comes back, e.g. after About turned it on.
 */
public class AppInfoActivity extends AppCompatActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.developer_settings)
    View mDeveloperSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_info);
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.ic_action_back);
    }

    @Override
    protected void onResume() {
        super.onResume();
        boolean developerMode = SettingsPrefs.get(this).isInDeveloperMode();
        // GONE takes the row out of the layout rather than leaving a blank space, so the other
        // rows close the gap.
        mDeveloperSettings.setVisibility(developerMode ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // With the toolbar set as the support action bar, its navigation icon arrives as
        // android.R.id.home; finishing and returning true keeps the superclass from handling it
        // again.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.about, R.id.eula, R.id.privacy_policy, R.id.security_policy, R.id.terms_of_use,
            R.id.open_source_licenses, R.id.developer_settings})
    void onRowClicked(View row) {
        int id = row.getId();
        Class<?> screen;
        if (id == R.id.about) {
            screen = AboutActivity.class;
        } else if (id == R.id.eula) {
            screen = EulaActivity.class;
        } else if (id == R.id.privacy_policy) {
            screen = PrivacyPolicyActivity.class;
        } else if (id == R.id.security_policy) {
            screen = SecurityPolicyActivity.class;
        } else if (id == R.id.terms_of_use) {
            screen = TermsOfUseActivity.class;
        } else if (id == R.id.open_source_licenses) {
            screen = LicensesActivity.class;
        } else {
            // The fallback takes every id not matched above; the @OnClick list leaves only
            // developer_settings here, so an id added to that list without its own branch would
            // open DevelopmentActivity.
            screen = DevelopmentActivity.class;
        }
        startActivity(new Intent(this, screen));
    }
}
