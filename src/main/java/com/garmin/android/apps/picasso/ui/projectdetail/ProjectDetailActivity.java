/*
 * Screen that shows one saved project and offers edit, send, rename and delete. onCreate binds the
 * views and hides the action panels. If the launching intent carries extras, it builds a Dagger
 * component keyed by the "project_uuid" extra, injects the presenter, attaches itself and
 * subscribes; without extras it finishes at once. After that the presenter drives the screen
 * through the ProjectDetailContract.View callbacks, while clicks and menu items are forwarded to
 * the presenter. onDestroy unsubscribes and detaches only when injection took place.
 */
package com.garmin.android.apps.picasso.ui.projectdetail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmin.android.apps.picasso.R;
import com.garmin.android.apps.picasso.ui.ActivityModule;
import com.garmin.android.apps.picasso.ui.base.DaggerActivity;
import com.garmin.android.apps.picasso.ui.dialogs.DialogUtils;
import com.garmin.android.apps.picasso.ui.dialogs.EditNameDialogFragment;
import com.garmin.android.apps.picasso.ui.drawable.ProjectDrawable;
import com.garmin.android.apps.picasso.ui.edit.EditActivity;
import com.garmin.android.apps.picasso.ui.userdevices.UserDevicesActivity;

import java.util.UUID;

import javax.inject.Inject;

import rx.functions.Action0;

public class ProjectDetailActivity extends DaggerActivity implements EditNameDialogFragment.EditNameListener, ProjectDetailContract.View {

    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.projectView) ProjectView mProjectView;
    @BindView(R.id.previewProjectText) View mPreviewTextView;
    @BindView(R.id.editProjectContent) View mEditProjectView;
    @BindView(R.id.sendProjectContent) View mSendProjectView;

    /**
     * Set only by initializeInjector. It stays null when the activity finished for lack of extras,
     * which is why onDestroy checks it.
     */
    @Inject ProjectDetailContract.Presenter mPresenter;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_project_detail);
        // Binding must come before initializeViews, because that method uses the bound views.
        ButterKnife.bind(this);
        initializeViews();

        // This only checks that some extras exist; the UUID itself is read in initializeInjector.
        if (getIntent().getExtras() == null) {
            closeView();
        } else {
            initializeInjector();
            // The view is attached before subscribe so the presenter has a target when the loaded
            // project arrives.
            mPresenter.attachView(this);
            mPresenter.subscribe();
        }

    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // The presenter is null when the screen closed without injection, so there is nothing to
        // release.
        if (mPresenter != null) {
            mPresenter.unsubscribe();
            mPresenter.detachView();
        }
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_project_detail, menu);
        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The home item is the toolbar back arrow set up in initializeViews.
                onBackPressed();
                return true;
            case R.id.action_rename_project:
                renameProject();
                return true;
            case R.id.action_delete_project:
                deleteProject();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }



    /**
     * Called back by the dialog opened from showRenameProject. The presenter ignores a name equal
     * to the current one.
     */
    @Override public void onFinishEditDialog(String inputText) {
        mPresenter.setProjectName(inputText);
    }

    @OnClick(R.id.sendProject) public void sendProject() {
        mPresenter.sendProject();
    }

    @OnClick(R.id.editProject) public void editProject() {
        mPresenter.editProject();
    }

    // region PRIVATE METHODS

    private void initializeViews() {
        // The title starts empty and the panels stay invisible until showProject animates them in
        // once the project has loaded.
        showTitle("");
        mEditProjectView.setVisibility(View.INVISIBLE);
        mSendProjectView.setVisibility(View.INVISIBLE);
        mPreviewTextView.setVisibility(View.INVISIBLE);

        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.ic_action_back);
        mToolbar.setOverflowIcon(ContextCompat.getDrawable(this, R.drawable.ic_action_more));
    }

    private void initializeInjector() {
        // The component below builds a presenter module bound to this UUID, so the whole screen
        // serves that single project.
        UUID uuid = (UUID) getIntent().getSerializableExtra("project_uuid");

        DaggerProjectDetailComponent.builder()
                                    .appComponent(getAppComponent())
                                    .activityModule(new ActivityModule(this))
                                    .projectDetailPresenterModule(new ProjectDetailPresenterModule(uuid))
                                    .build()
                                    .inject(this);
    }

    private void deleteProject() {
        // Deletion happens only when the user confirms in the dialog, which then runs this
        // Action0.
        DialogUtils.showConfirmDeleteProject(this, new Action0() {
            @Override public void call() {
                mPresenter.deleteProject();
            }
        });
    }

    private void renameProject() {
        mPresenter.renameProject();
    }

    // endregion PRIVATE METHODS

    // region PROJECT DETAIL VIEW IMPLEMENTATION

    @Override public void showProject(ProjectDrawable drawable) {
        // One fade-in animation instance runs on both the preview text and the project view. Its
        // start listener makes both visible, because initializeViews left the text invisible.
        mProjectView.showProject(drawable);

        Animation fadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
        fadeIn.setAnimationListener(new Animation.AnimationListener() {

            @Override public void onAnimationStart(Animation animation) {
                mPreviewTextView.setVisibility(View.VISIBLE);
                mProjectView.setVisibility(View.VISIBLE);
            }

            @Override public void onAnimationRepeat(Animation animation) {}

            @Override public void onAnimationEnd(Animation animation) {}
        });


        mPreviewTextView.startAnimation(fadeIn);
        mProjectView.startAnimation(fadeIn);

        // Both panels start 300 px below their place, become visible and slide to 0 over 300 ms.
        // The send panel waits an extra 100 ms, so the two arrive staggered.
        mEditProjectView.setTranslationY(300);
        mSendProjectView.setTranslationY(300);
        mEditProjectView.setVisibility(View.VISIBLE);
        mSendProjectView.setVisibility(View.VISIBLE);
        mEditProjectView.animate()
                        .translationY(0)
                        .setDuration(300)
                        .start();

        mSendProjectView.animate()
                        .translationY(0)
                        .setStartDelay(100)
                        .setDuration(300)
                        .start();
    }

    @Override public void showTitle(String title) {
        setTitle(title);
    }

    /**
     * The device id goes under the "device_name" key, next to the project UUID.
     */
    @Override public void showSendProject(UUID uuid, String deviceId) {
        Intent intent = new Intent(this, UserDevicesActivity.class);
        intent.putExtra("project_uuid", uuid);
        intent.putExtra("device_name", deviceId);
        startActivity(intent);
    }

    /**
     * Passes new_project as false together with the existing project's UUID.
     */
    @Override public void showEditProject(UUID uuid) {
        Intent intent = new Intent(this, EditActivity.class);
        intent.putExtra("new_project", false);
        intent.putExtra("project_uuid", uuid);
        startActivity(intent);
    }

    @Override public void showRenameProject(String title) {
        EditNameDialogFragment.show(this, title);
    }

    /**
     * The presenter also calls this after a delete and when loading fails.
     */
    @Override public void closeView() {
        finish();
    }

    // endregion PROJECT DETAIL VIEW IMPLEMENTATION
}
