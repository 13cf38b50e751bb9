/*
 * Hosts DevelopmentFragment under a toolbar whose back icon closes the screen. setupViews first
 * installs the toolbar as the action bar, then adds the fragment to fragment_container only if no
 * fragment with its tag exists yet.
 */
package com.garmin.android.apps.picasso.ui.pref;

import android.app.FragmentManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmin.android.apps.picasso.R;

public class DevelopmentActivity extends AppCompatActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_developer);
        ButterKnife.bind(this);

        setupViews();
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // Once the toolbar is the support action bar, its navigation icon arrives as
        // android.R.id.home, so finishing here makes the arrow act as back.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void setupViews() {
        setupAppbar();

        FragmentManager fragmentManager = getFragmentManager();
        DevelopmentFragment developerFragment = (DevelopmentFragment) fragmentManager
                .findFragmentByTag(DevelopmentFragment.TAG);

        // After a configuration change the platform restores the fragment under its tag, and this
        // check stops a second copy from being stacked on it.
        if (developerFragment == null) {
            fragmentManager.beginTransaction()
                    .add(R.id.fragment_container, DevelopmentFragment.newInstance(), DevelopmentFragment.TAG)
                    .commit();
        }
    }

    private void setupAppbar() {
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.ic_action_back);
    }

}
