package com.garmin.android.apps.picasso.ui.projects;

import com.garmin.android.apps.picasso.data.upgrade.ProjectUpgradeServiceIntf;
import com.garmin.android.apps.picasso.data.upgrade.VersionPreferences;
import com.garmin.android.apps.picasso.domain.projects.ProjectEditorIntf;
import com.garmin.android.apps.picasso.domain.projects.ProjectLoaderIntf;
import com.garmin.android.apps.picasso.eventbus.NotificationCenter;
import com.garmin.android.apps.picasso.model.ProjectIntf;
import com.garmin.android.apps.picasso.paths.Paths;
import com.google.common.base.Preconditions;

import java.util.List;
import java.util.UUID;

import rx.Subscriber;

/**
 * This presenter acts as a proxy between the Fragment that displays the projects (the View), and the
 * domain object that knows how to the access the projects (the Model).
 *
 * This object does NOT need to know anything about the Android View framework nor the persistence
 * framework.  In a nutshell, this object should only work with POJO's.
 */

public class ProjectsPresenter
        implements NotificationCenter.NotificationCenterDelegate,
                   ProjectsContract.Presenter {

    /*
     * Injected strategy that knows how to load projects.
     */
    private final ProjectLoaderIntf mProjectLoader;

    /*
     * Injected strategy that knows how to edit projects.
     */
    private final ProjectEditorIntf mProjectEditor;

    /*
     * Version preferences helper.
     */
    private final VersionPreferences mVersionPreferences;

    /**
     * Instance responsible for delivering project upgrades.
     */
    private final ProjectUpgradeServiceIntf mProjectUpgradeService;

    /*
     * Paths helper
     */
    private final Paths mPaths;

    /*
     * View that is binded to this presenter, or null if detached.
     */
    private ProjectsContract.View mView;

    /**
     * The loader and editor are rejected when null; the other dependencies are stored as given.
     */
    ProjectsPresenter(Paths paths,
                      ProjectLoaderIntf projectLoader,
                      ProjectEditorIntf projectEditor,
                      VersionPreferences versionPreferences,
                      ProjectUpgradeServiceIntf projectUpgradeService) {
        mPaths = paths;
        mProjectLoader = Preconditions.checkNotNull(projectLoader, "project loader can't be null");
        mProjectEditor = Preconditions.checkNotNull(projectEditor, "project editor can't be null");
        mVersionPreferences = versionPreferences;
        mProjectUpgradeService = projectUpgradeService;
    }

    /*******************************************************
     *
     * Implementation of BasePresenter<View> interface.
     *
     *******************************************************/

    @Override
    public void attachView(ProjectsContract.View view) {
        // A null view is rejected here, so every later view call can dereference mView while
        // attached.
        mView = Preconditions.checkNotNull(view, "view can't be null");
    }

    /**
     * Registers the three project observers, then either requests the upgrade UI or loads
     * projects, never both. After a successful upgrade the fragment calls loadProjects itself.
     */
    @Override
    public void subscribe() {
        /*
         * For edit interactions that occur elsewhere in the app (e.g. add, delete or rename),
         * listen to changes here.
         */
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.ProjectRemoved);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.ProjectUpdated);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.ProjectAdded);
        if (mProjectUpgradeService.isUpgradeAvailable()) {
            mView.showProjectUpgradeUi();
        }
        else {
            loadProjects();
        }
        }

    /**
     * This must remove exactly what subscribe registered, or notifications keep reaching this
     * presenter after its view is gone.
     */
    @Override
    public void unsubscribe() {
        // Remove our observers.
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.ProjectRemoved);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.ProjectUpdated);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.ProjectAdded);
    }

    @Override
    public void detachView() {
        // Every view call in this class dereferences mView, so none may run after this.
        mView = null;
    }

    /*****************************************************
     *
     * Implementation of ProjectsContract.Presenter interface.
     *
     *****************************************************/

    @Override
    public void loadProjects() {
        /*
         * Load all the projects that exist in this domain.
         * If the action was successful, dispatch a populated list of the project list
         * to update the View.
         */
        mView.showLoadingIndicator(true);
        // toList gathers every emitted project into one list, so showProjects runs once with the
        // full set, or with an empty list when the loader completes without emitting.
        mProjectLoader.loadAllProjects()
                .toList()
                .subscribe(new Subscriber<List<ProjectIntf>>() {
                       @Override
                       public void onCompleted() {
                           mView.showLoadingIndicator(false);
                       }

                       @Override
                       public void onError(Throwable e) {
                           // On error only the indicator is hidden; the previous list stays and
                           // nothing is shown to the user.
                           mView.showLoadingIndicator(false);
                       }

                       @Override
                       public void onNext(List<ProjectIntf> projects) {
                           // Update the view.
                           mView.showProjects(projects);
                       }
                   });
    }

    @Override
    public void addNewProject() {
        // Have the view show the UI for creating a project.
        mView.showAddProject();
    }

    @Override
    public void deleteProject(ProjectIntf project) {
        // Delete the project and remove it from the view.
        mProjectEditor.deleteProject(project);
        // The view is told directly. If a ProjectRemoved notification for the same uuid also
        // arrives, the contract only removes the project when it is present.
        mView.showProjectRemoved(project.getUuid());
    }

    @Override
    public void renameProject(ProjectIntf project, String newName) {
        // Rename the project.
        project.setName(newName);
        // The name is set on the passed object before saving, so the saved version and the
        // displayed version match.
        mProjectEditor.saveProject(project);
        // Update the view with the renamed project.
        mView.showProjectUpdated(project);
    }

    @Override
    public void openProjectDetail(ProjectIntf project) {
        mView.showProjectDetailUi(project.getUuid());
    }

    /***************************************************
     *
     * Implementation of the NotificationCenterDelegate interace.
     *
     ***************************************************/

    @Override
    public void onReceivedNotification(int id, Object... args) {
        // The notification center is the "root" or "hub" of app notifications.
        if (NotificationCenter.ProjectRemoved == id) {
            // args[0] must be the project's UUID: any other type throws ClassCastException, and
            // empty args throw ArrayIndexOutOfBoundsException.
            UUID uuid = (UUID) args[0];
            if (uuid != null) {
                mView.showProjectRemoved(uuid);
            }
        }
        else if (NotificationCenter.ProjectUpdated == id) {
            UUID uuid = (UUID) args[0];
            if (uuid != null) {
                // toBlocking waits on the calling thread for the first matching project. If none
                // is emitted the result is null and the notification is ignored.
                ProjectIntf updatedProject =
                    mProjectLoader.loadProjectById(uuid).toBlocking().firstOrDefault(null);
                if (updatedProject != null) {
                    mView.showProjectUpdated(updatedProject);
                }
            }
        }
        else if (NotificationCenter.ProjectAdded == id) {
            UUID uuid = (UUID) args[0];
            if (uuid != null) {
                // This is the same blocking lookup as for updates; an unknown uuid adds nothing.
                ProjectIntf addedProject =
                    mProjectLoader.loadProjectById(uuid).toBlocking().firstOrDefault(null);
                if (addedProject != null) {
                    mView.showProjectAdded(addedProject);
                }
            }
        }
    }
}
