package com.garmin.android.apps.picasso.ui.projects;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garmin.android.apps.picasso.R;
import com.garmin.android.apps.picasso.data.upgrade.VersionPreferences;
import com.garmin.android.apps.picasso.model.ProjectIntf;
import com.garmin.android.apps.picasso.resources.server.ResourceServerProvider;
import com.garmin.android.apps.picasso.ui.base.DaggerFragment;
import com.garmin.android.apps.picasso.ui.dialogs.DialogUtils;
import com.garmin.android.apps.picasso.ui.dialogs.EditNameDialogFragment;
import com.garmin.android.apps.picasso.ui.dialogs.ProjectOperationDialogFragment;
import com.garmin.android.apps.picasso.ui.upgrade.UpgradeActivity;
import com.garmin.android.apps.picasso.util.GlideImageLoader;
import com.garmin.android.apps.picasso.util.GoldenEyeReminder;

import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import rx.functions.Action0;

/**
 * Display a grid of projects.  Selection will display project details.
 * Long pressing on a project will show a Context dialog with options (rename, edit, delete).
 */
public class ProjectsFragment
        extends DaggerFragment
        implements EditNameDialogFragment.EditNameListener,
                   ProjectOperationDialogFragment.ProjectOperationListener,
                   ProjectsContract.View {

    /*
     * Request code for kicking of an upgrade activity.
     */
    public static final int REQUEST_PROJECT_UPGRADE = 1;
    /*
     * Log tag for this fragment.
     */
    public static final String TAG = "ProjectsFragment";

    /*
     * Callback for the host of this fragment.  Must implement this to interact with us.
     */
    private ProjectsFragmentHost mListener;

    /**
     * These bound views are null until onCreateView binds them and again after onDestroyView
     * unbinds them, so View methods that touch them must run in between.
     */
    @BindView(R.id.project_list)
    RecyclerView mProjectsView;

    /*
     * View to show in place of projects.
     */
    @BindView(R.id.no_projects)
    View mNoProjectsView;

    @BindView(R.id.loadingProgress)
    ProgressBar mProgressBar;

    @BindView(R.id.create_project)
    FloatingActionButton mCreateProjectButton;

    /*
     * Presenter provided by Dagger injection.
     */
    @Inject
    ProjectsContract.Presenter mPresenter;

    /*
     * Preferences helper.
     */
    @Inject
    VersionPreferences mVersionPreferences;

    @Inject
    ResourceServerProvider mResourceServerProvider;

    /**
     * The grid's column count; the layout manager and the item decoration both take it, so spacing
     * matches the columns.
     */
    private final int mSpanCount = 2;

    private ProjectsAdapter mProjectsAdapter;

    /*
     * The project the user interacted with.
     */
    private ProjectIntf mInteractionProject;

    /*
     * The unbinder object for Butterknife.
     */
    private Unbinder mUnbinder;

    /**
     * The host for this fragment must implement this interface.
     */
    public interface ProjectsFragmentHost {
        /**
         * Notifies the host that this project wants to be edited.
         * @param projectId the unique identifier of the project.
         */
        void onEditProject(UUID projectId);

        /**
         * Notifies the host that this project has been selected.
         * @param projectId the unique identifier of the project.
         */
        void onProjectSelected(UUID projectId);

        /**
        Notifies the host that the user wants to create a project.
        */
        void onCreateProject();
    }

    /**
     * Takes no arguments. Host callbacks only fire after attachHost, and until then add and detail
     * requests are dropped.
     */
    public static Fragment newInstance() {
        return new ProjectsFragment();
    }

    /**
     * The listener is cleared in onDetach, so the host must attach again after the fragment is
     * reattached.
     */
    public void attachHost(ProjectsFragmentHost listener) {
        mListener = listener;
    }

    /**********************************************************
     *
     * Implementation of ProjectsContract.View interface.
     *
     **********************************************************/
    @Override
    public void showLoadingIndicator(boolean loading) {
        mProgressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    /**
     * The list and button are shown before the placeholder check, so the check sees the adapter's
     * count after setProjects; an empty list shows the placeholder.
     */
    @Override
    public void showProjects(List<ProjectIntf> projects) {
        mProjectsAdapter.setProjects(projects);
        mProjectsView.setVisibility(View.VISIBLE);
        mCreateProjectButton.show();
        showNoProjects(isProjectListEmpty());

        // Check if we should remind about the golden eye beta.
        GoldenEyeReminder.checkAndRemindGoldenEye(getContext(), mResourceServerProvider);
    }

    /**
     * Visibility is set before the fade, and alpha is reset to 0 on each call, so every call
     * restarts a 500 ms fade from transparent after a 100 ms delay.
     */
    public void showNoProjects(boolean showNoProjects) {
        if (showNoProjects) {
            mNoProjectsView.setVisibility(View.VISIBLE);
            mNoProjectsView.setAlpha(0);
            mNoProjectsView.animate()
                    .alpha(1)
                    .setDuration(500)
                    .setInterpolator(new AccelerateInterpolator(3))
                    .setStartDelay(100)
                    .start();
        }
        else {
            mNoProjectsView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showAddProject() {
        if (mListener != null) {
            mListener.onCreateProject();
        }
    }

    /**
     * The placeholder is re-checked after removal; removing the last project shows it.
     */
    @Override
    public void showProjectRemoved(UUID uuid) {
        mProjectsAdapter.removeProject(uuid);
        showNoProjects(isProjectListEmpty());
    }

    @Override
    public void showProjectDetailUi(UUID uuid) {
        if (null != mListener) {
            mListener.onProjectSelected(uuid);
        }
    }

    @Override
    public void showProjectUpdated(ProjectIntf project) {
        mProjectsAdapter.updateProject(project);
    }

    /**
     * The placeholder is re-checked after adding; the first project hides it.
     */
    @Override
    public void showProjectAdded(ProjectIntf project) {
        mProjectsAdapter.addProject(project);
        showNoProjects(isProjectListEmpty());
    }

    /**
     * Routed through the presenter, which calls back showAddProject to reach the host.
     */
    @OnClick(R.id.create_project)
    public void createProject(){
        mPresenter.addNewProject();
    }

    /**********************************************************
     *
     * Fragment lifecycle methods.
     *
     **********************************************************/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the upgrade request is handled. A cancelled or failed upgrade leaves the list
        // unloaded, because subscribe skipped loading while an upgrade was available.
        if (requestCode == REQUEST_PROJECT_UPGRADE) {
            if (resultCode == Activity.RESULT_OK) {
                // The upgrade activity was successful, so now load the projects.
                mPresenter.loadProjects();
            }
        }
    }

    /*
     * Standard Fragment lifecycle method
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection happens here, before onCreateView uses mPresenter. The adapter is built once
        // per fragment instance, so it outlives view recreation.
        super.onCreate(savedInstanceState);

        // Let the Dagger component inject this.
        getComponent(ProjectsComponent.class).inject(this);

        // Create the adapter for the projects; item clicks are dispatched to the presenter
        // and long presses open the project operation dialog.
        mProjectsAdapter = new ProjectsAdapter(getContext(),
                                               new GlideImageLoader(getContext()),
                                               new ProjectsAdapter.OnItemClickListener() {
            @Override
            public void onProjectClicked(ProjectIntf project) {
                mPresenter.openProjectDetail(project);
            }
            @Override
            public void onProjectLongPressed(ProjectIntf project) {
                // Bring up the Context dialog for this project.
                mInteractionProject = project;
                // The dialog reports only the chosen operation, so the pressed project is kept for
                // onRename, onDelete and onEdit.
                ProjectOperationDialogFragment.show(ProjectsFragment.this);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Standard Fragment lifecycle method
        View view = inflater.inflate(R.layout.fragment_projects, container, false);
        mUnbinder = ButterKnife.bind(this, view);

        // Both the layout manager and the decoration use mSpanCount, so they stay in step.
        mProjectsView.setLayoutManager(new GridLayoutManager(getContext(), mSpanCount));
        mProjectsView.addItemDecoration(new ProjectItemDecoration(getContext(), mSpanCount));
        // This declares that adapter changes never resize the RecyclerView itself.
        mProjectsView.setHasFixedSize(true);
        mProjectsView.setAdapter(mProjectsAdapter);

        // Attach and bind the view to the presenter.
        mPresenter.attachView(this);
        // subscribe must follow attachView, because it immediately calls the view, either
        // showProjectUpgradeUi or loadProjects.
        mPresenter.subscribe();

        // Return the view
        return view;
    }

    @Override
    public void onDestroyView() {
        // Standard Fragment lifecycle method
        super.onDestroyView();
        // Observers are removed before the view is detached, so no notification reaches a
        // presenter without a view. Unbinding comes last and nulls the bound fields.
        mPresenter.unsubscribe();
        mPresenter.detachView();
        mUnbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to a host it has left.
        mListener = null;
    }

    /**********************************************************
     *
     * Implementation of ProjectOperationDialogFragment.ProjectOperationListener
     *
     **********************************************************/
    @Override
    public void onRename() {
        // This is null when no project was long-pressed, or after a confirmed delete cleared it.
        if (mInteractionProject != null) {
            EditNameDialogFragment.show(this, mInteractionProject.getName());
        }
    }

    @Override
    public void onDelete() {
        // Warn user about selected delete first.
        DialogUtils.showConfirmDeleteProject(getContext(), new Action0() {
            @Override
            public void call() {
                // The check runs when the user confirms, not when the dialog opens. Clearing the
                // field afterwards keeps a second confirm from deleting again.
                if (mInteractionProject != null) {
                    mPresenter.deleteProject(mInteractionProject);
                    mInteractionProject = null;
                }
            }
        });
    }

    @Override
    public void onEdit() {
        if (mInteractionProject != null && mListener != null) {
            mListener.onEditProject(mInteractionProject.getUuid());
        }
    }

    /**********************************************************
     *
     * Implementation of EditNameDialogFragment.EditNameListener
     *
     **********************************************************/
    @Override
    public void onFinishEditDialog(String inputText) {
        if (mInteractionProject != null) {
            // An unchanged name skips the save and the list update.
            if (!mInteractionProject.getName().equals(inputText)) {
                mPresenter.renameProject(mInteractionProject, inputText);
            }
        }
    }

    /**********************************************************
     *
     * Implementation of ProjectsContract.View interface.
     *
     **********************************************************/
    @Override
    public void showProjectUpgradeUi() {
        // The result returns to onActivityResult under REQUEST_PROJECT_UPGRADE.
        startActivityForResult(new Intent(getContext(), UpgradeActivity.class),
                               REQUEST_PROJECT_UPGRADE);
    }


    /**********************************************************
     *
     * Helper methods.
     *
     **********************************************************/
    private boolean isProjectListEmpty() {
        // This reads the adapter's current count, so call it only after the adapter has been
        // changed.
        return mProjectsAdapter.getItemCount() == 0;
    }

}
