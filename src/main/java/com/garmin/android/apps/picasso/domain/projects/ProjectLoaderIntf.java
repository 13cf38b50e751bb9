/*
 * Contract for loading every project, or a single project by its UUID, as an Observable.
 */
package com.garmin.android.apps.picasso.domain.projects;

import com.garmin.android.apps.picasso.model.ProjectIntf;

import java.util.UUID;

import rx.Observable;

public interface ProjectLoaderIntf {

    Observable<ProjectIntf> loadAllProjects();

    Observable<ProjectIntf> loadProjectById(final UUID projectId);

}
