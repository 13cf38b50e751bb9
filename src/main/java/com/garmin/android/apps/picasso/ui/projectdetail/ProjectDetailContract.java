/*
 * Pairs the presenter and view interfaces of the project detail screen. The activity forwards user
 * actions through Presenter. The presenter answers through View calls that show the project, set
 * the title, open the send, edit or rename flows, or close the screen.
 */
package com.garmin.android.apps.picasso.ui.projectdetail;

import com.garmin.android.apps.picasso.ui.base.BasePresenter;
import com.garmin.android.apps.picasso.ui.base.BaseView;
import com.garmin.android.apps.picasso.ui.drawable.ProjectDrawable;

import java.util.UUID;

public interface ProjectDetailContract {

    interface Presenter extends BasePresenter<View> {

        void deleteProject();

        void renameProject();

        void setProjectName(String projectName);

        void editProject();

        void sendProject();
    }

    interface View extends BaseView {

        void showProject(ProjectDrawable drawable);

        void showTitle(String title);

        void showSendProject(UUID uuid, String deviceId);

        void showEditProject(UUID uuid);

        void showRenameProject(String title);

        void closeView();
    }
}
