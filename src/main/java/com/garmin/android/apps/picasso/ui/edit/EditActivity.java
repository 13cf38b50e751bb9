/*
 * Hosts the project editor screen. It binds its views, builds the ProjectEditComponent that its
 * fragments read through getComponent, sets up the toolbar, and adds a ProjectEditFragment whose
 * arguments come from the launching intent. Back presses are handed entirely to that fragment.
 */
package com.garmin.android.apps.picasso.ui.edit;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garmin.android.apps.picasso.R;
import com.garmin.android.apps.picasso.dagger.HasComponent;
import com.garmin.android.apps.picasso.ui.ActivityModule;
import com.garmin.android.apps.picasso.ui.base.DaggerActivity;
import com.garmin.android.apps.picasso.util.FragmentUtils;

/**
 * getComponent is only valid after onCreate has run initializeInjector.
 */
public class EditActivity extends DaggerActivity implements HasComponent<ProjectEditComponent> {

    @BindView(R.id.toolbar) Toolbar mToolbar;

    private ProjectEditComponent mComponent;
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        // Binding must come before setupAppBar, which uses mToolbar.
        mUnbinder = ButterKnife.bind(this);
        // Built before showFragment so the component exists by the time the fragment is added and
        // can request it.
        initializeInjector();
        setupAppBar();
        showFragment();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view bindings made in onCreate.
        mUnbinder.unbind();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_edit, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onBackPressed() {
        // The cast assumes the container holds a ProjectEditFragment; super is never called, so
        // the fragment alone decides whether the screen closes.
        ProjectEditFragment fragment = (ProjectEditFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        fragment.onBackPressed();
    }

    @Override
    public ProjectEditComponent getComponent() {
        return mComponent;
    }

    private void initializeInjector() {
        mComponent = DaggerProjectEditComponent.builder()
                .appComponent(getAppComponent())
                .projectEditModule(new ProjectEditModule())
                .activityModule(new ActivityModule(this))
                .build();
    }

    private void showFragment() {
        ProjectEditFragment fragment = (ProjectEditFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        // Skips creation when the fragment manager already holds one, e.g. restored after
        // recreation, so arguments are built only once.
        if (fragment == null) {
            fragment = new ProjectEditFragment();

            Bundle args = new Bundle();
            // The "new_project" extra picks which arguments the fragment gets: device name and
            // background image for a new project, or the project UUID to open an existing one.
            if (getIntent().getBooleanExtra("new_project", false)) {
                args.putBoolean("new_project", true);
                args.putString("device_name",
                        getIntent().getStringExtra("device_name"));
                args.putString("background_image",
                        getIntent().getStringExtra("background_image"));
            } else {
                args.putBoolean("new_project", false);
                args.putSerializable("project_uuid",
                        getIntent().getSerializableExtra("project_uuid"));
            }
            fragment.setArguments(args);

            FragmentUtils.replaceFragment(getSupportFragmentManager(), R.id.fragment_container, fragment,
                    false, ProjectEditFragment.class.getSimpleName());
        }
    }

    private void setupAppBar() {
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.ic_action_back);
    }
}
