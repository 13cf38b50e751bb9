/*
 * Contract for saving, loading, listing and deleting projects keyed by UUID, plus a name check;
 * loads return RxJava Observables, saves and deletes return nothing.
 */
package com.garmin.android.apps.picasso.datasets.projects;

import com.garmin.android.apps.picasso.model.ProjectIntf;

import java.util.UUID;

import rx.Observable;

public interface ProjectsDataSource {
    void saveProject(ProjectIntf project);

    Observable<ProjectIntf> getProject(UUID uuid);

    Observable<ProjectIntf> getProjects();

    void deleteProject(ProjectIntf project);

    boolean isProjectNameExist(String name);
}
