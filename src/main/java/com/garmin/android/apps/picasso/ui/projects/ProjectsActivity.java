/*
 * Main screen that hosts the ProjectsFragment list and sends its callbacks on to other activities.
 * onCreate builds the Dagger ProjectsComponent first, then sets up the toolbar and the fragment
 * and, on first creation only, handles the launch intent. The fragment is linked back through
 * onAttachFragment. Its selection, create and edit callbacks then start ProjectDetailActivity,
 * DevicesActivity or EditActivity. A project's identity passes between activities as a
 * serializable UUID under the "project_uuid" extra.
 */
package com.garmin.android.apps.picasso.ui.projects;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmin.android.apps.picasso.R;
import com.garmin.android.apps.picasso.dagger.HasComponent;
import com.garmin.android.apps.picasso.ui.ActivityModule;
import com.garmin.android.apps.picasso.ui.base.DaggerActivity;
import com.garmin.android.apps.picasso.ui.devices.DevicesActivity;
import com.garmin.android.apps.picasso.ui.edit.EditActivity;
import com.garmin.android.apps.picasso.ui.pref.AppInfoActivity;
import com.garmin.android.apps.picasso.ui.projectdetail.ProjectDetailActivity;
import com.garmin.android.apps.picasso.util.FragmentUtils;

import java.util.UUID;

public class ProjectsActivity extends DaggerActivity implements HasComponent<ProjectsComponent>, ProjectsFragment.ProjectsFragmentHost {
    @BindView(R.id.toolbar) Toolbar mToolbar;
    protected ProjectsFragment mProjectListFragment;
    private ProjectsComponent mComponent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that views inflated afterwards pick it up.
        setTheme(R.style.AppTheme_NoActionBar);
        // Built before super.onCreate because that call can restore ProjectsFragment, and a
        // restored fragment may ask getComponent for the component before the rest of onCreate
        // runs.
        initializeInjector();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_projects);
        // Binding must follow setContentView so that the toolbar view already exists.
        ButterKnife.bind(this);
        setupViews();
        // A project UUID in the launch intent opens its detail screen right away on first creation.
        // onNewIntent does the same for later intents.
        if (savedInstanceState == null) {
            handleIntent(getIntent());
        }
    }

    private void initializeInjector() {
        mComponent = DaggerProjectsComponent.builder()
                .appComponent(getAppComponent())
                .projectsPresenterModule(new ProjectsPresenterModule())
                .activityModule(new ActivityModule(this))
                .build();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        handleIntent(intent);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        // Only ProjectsFragment instances are kept, and attachHost makes this activity the
        // fragment's host for onProjectSelected, onCreateProject and onEditProject.
        if (fragment instanceof ProjectsFragment) {
            mProjectListFragment = (ProjectsFragment)fragment;
            mProjectListFragment.attachHost(this);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_info, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Returning true marks the item as handled; any other id falls through to the default
        // handling.
        if (id == R.id.action_settings) {
            startSettingsActivity();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onProjectSelected(UUID projectUuid) {
        startProjectDetailActivity(projectUuid);
    }

    @Override
    public void onCreateProject() {
        Intent intent = new Intent(this, DevicesActivity.class);
        startActivity(intent);
    }

    @Override
    public void onEditProject(UUID projectUuid) {
        // Launch the EditActivity
        Intent intent = new Intent(this, EditActivity.class);
        // The UUID goes under the same "project_uuid" key that handleIntent reads here, together
        // with a "new_project" flag of false.
        intent.putExtra("project_uuid", projectUuid);
        intent.putExtra("new_project", false);
        startActivity(intent);
    }

    private void setupViews() {
        setupAppBar();
        showProjects();
    }

    private void setupAppBar() {
        setTitle(R.string.title_activity_projects);
        setSupportActionBar(mToolbar);

        // The main activity doesn't have an "Up" arrow
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }

    /**
     * Shows the fragment that contains the list of projects,
     * creating it if necessary.
     */
    private void showProjects() {
        // First check to see if the ProjectsFragment already exists.
        ProjectsFragment projectsFragment = (ProjectsFragment)getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);

        // After recreation the fragment manager has already restored the fragment in the
        // container, so a new one is added only when none is found, which keeps two lists from
        // being stacked.
        if (projectsFragment == null) {
            FragmentUtils.replaceFragment(getSupportFragmentManager(), R.id.fragment_container,
                    ProjectsFragment.newInstance(), false, "ProjectsFragment");
        }
    }

    /**
     * Opens the project detail screen when the intent carries a project UUID.
     */
    private void handleIntent(Intent intent) {
        if (intent != null) {
            // A missing extra gives null and nothing is opened.
            UUID projectUuid = (UUID)intent.getSerializableExtra("project_uuid");
            if (projectUuid != null) {
                startProjectDetailActivity(projectUuid);
            }
        }
    }

    private void startProjectDetailActivity(UUID projectUuid) {
        Intent intent = new Intent(this, ProjectDetailActivity.class);
        intent.putExtra("project_uuid", projectUuid);
        startActivity(intent);
    }

    private void startSettingsActivity() {
        Intent intent = new Intent(this, AppInfoActivity.class);
        startActivity(intent);
    }

    @Override
    public ProjectsComponent getComponent() {
        // Null until initializeInjector runs at the start of onCreate.
        return mComponent;
    }
}
