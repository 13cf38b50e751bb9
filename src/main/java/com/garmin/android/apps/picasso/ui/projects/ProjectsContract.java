package com.garmin.android.apps.picasso.ui.projects;

import com.garmin.android.apps.picasso.model.ProjectIntf;
import com.garmin.android.apps.picasso.ui.base.BasePresenter;
import com.garmin.android.apps.picasso.ui.base.BaseView;

import java.util.List;
import java.util.UUID;

/**
 * This specifies the contract between the view and the presenter.
 *
 * The Presenter provides methods to perform actions. Calling one of these methods
 * usually changes the data, which is passed to the View via one of its methods below.
 *
 * Both interfaces extend from one of the default base interfaces found in the base package. This guarantees basic
 * methods are always there.
 */
public interface ProjectsContract {

    /**
     * Implementations receive every list change through these methods, so each call must leave the
     * project list and the "No Projects" placeholder consistent on its own.
     */
    interface View extends BaseView {
        /**
         * Method to change the visibility of the loading indicator.
         *
         * @param showlLoadingIndicator the loading indicator is shown if true
         */
        void showLoadingIndicator(boolean showlLoadingIndicator);

        /**
        Display the entire list of projects. If no project, display the "No Projects" placeholder.
        @param projects user's projects.
        */
        void showProjects(List<ProjectIntf> projects);

        /**
        Display the UI for creating a new project.
        */
        void showAddProject();

        /**
         * A project was deleted, so remove it from the list of projects if present.
         * If no projects remain, show the "No Projects" placeholder.
         * @param uuid unique identifier of the removed project.
        */
        void showProjectRemoved(UUID uuid);

        /**
         * Display project details.
         * @param uuid project identifier.
        */
        void showProjectDetailUi(UUID uuid);

        /**
         * A project was updated, replace any instances in the list with the new version.
         * @param project user's project.
        */
        void showProjectUpdated(ProjectIntf project);

        /**
         * A project was added, so insert it into the list of projects.
         * If necessary, remove the "No Projects" placeholder.
         * @param project user's project.
         */
        void showProjectAdded(ProjectIntf project);

        /**
         * A project upgrade is available, so show the UI for that.
         */
        void showProjectUpgradeUi();
    }

    /**
     * The presenter is attached to a view before subscribe and detached after unsubscribe; its
     * methods act on the attached view, so they are only meant to run between those calls.
     */
    interface Presenter extends BasePresenter<View> {
        /**
         * Load all projects, dispatch these to the view for display.
         */
        void loadProjects();

        /**
         * Asks the view to show the UI for creating a project.
         */
        void addNewProject();

        /**
         * Delete this project from the system.
         * @param project the project to delete.
         */
        void deleteProject(ProjectIntf project);

        /**
         * Rename this project.
         * @param project the project to rename.
         * @param newName the new name for project.
         */
        void renameProject(ProjectIntf project, String newName);

        /**
         * View the details of the project
         * @param project the clicked project
         */
        void openProjectDetail(ProjectIntf project);
    }
}
