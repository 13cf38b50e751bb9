/*
 * Stores projects as JSON files, one per UUID, at paths supplied by Paths, converting between
 * model and serializable form with ConverterIntf and Gson. getProjects enumerates the projects
 * directory, skipping entries whose names are not UUIDs and deleting ones that fail to load.
 * getProject loads a single file. An in-memory map from UUID to name is filled by saveProject and
 * by each project getProjects emits, and emptied by deleteProject. It is all isProjectNameExist
 * consults, so that check knows only names saved or listed through this instance.
 */
package com.garmin.android.apps.picasso.datasets.projects;

import com.garmin.android.apps.picasso.base.filesystem.File;
import com.garmin.android.apps.picasso.base.filesystem.FileUtils;
import com.garmin.android.apps.picasso.base.filesystem.Path;
import com.garmin.android.apps.picasso.datasets.serialization.ConverterIntf;
import com.garmin.android.apps.picasso.datasets.serialization.SerializedProject;
import com.garmin.android.apps.picasso.model.ProjectIntf;
import com.garmin.android.apps.picasso.paths.Paths;
import com.garmin.android.apps.picasso.util.Constants;
import com.google.gson.Gson;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

import timber.log.Timber;

public class ProjectsRepository implements ProjectsDataSource {
    private final Paths mPaths;
    private final ConverterIntf mConvert;
    /**
     * Keyed by UUID, so saving a renamed project replaces its old name rather than adding a second
     * entry.
     */
    private final Map<UUID, String> mProjectNames = new HashMap<>();

    private final Gson mGson;

    ProjectsRepository(Paths paths, ConverterIntf convert) {
        this.mPaths = paths;
        this.mConvert = convert;

        this.mGson = new Gson();
    }

    @Override
    public Observable<ProjectIntf> getProjects() {
        return loadProjects();
    }

    @Override
    public Observable<ProjectIntf> getProject(final UUID uuid) {
        // Nothing runs until subscription, when the file path is resolved and read. A missing or
        // unreadable file arrives as onError, not as a thrown exception. Unlike getProjects, a
        // project loaded here is not added to the name map.
        return Observable.just(uuid).map(new Func1<UUID, File>() {
            @Override
            public File call(UUID uuid) {
                // get project file
                return mPaths.getProjectFile(uuid);
            }
        }).flatMap(new Func1<File, Observable<ProjectIntf>>() {
            @Override
            public Observable<ProjectIntf> call(File file) {
                // try to load project and report it
                try {
                    return Observable.just(loadProject(file));
                }
                catch (Exception e) {
                    return Observable.error(e);
                }
            }
        });
    }

    @Override
    public void saveProject(ProjectIntf project) {
        // put project name in hash map
        mProjectNames.put(project.getUuid(), project.getName());

        // convert project and save it into project file
        File file = mPaths.getProjectFile(project.getUuid());
        // The whole serialized project overwrites the project file. The name map was updated
        // first, so it already holds the new name if this write throws.
        FileUtils.write(file, mGson.toJson(mConvert.getSerializedProject(project)), Constants.CHARSET_UTF8);
    }

    @Override
    public void deleteProject(ProjectIntf project) {
        // The name is dropped before the directory delete, so it stops counting as taken even if
        // that delete fails.
        mProjectNames.remove(project.getUuid());

        mPaths.getProjectDirectory(project.getUuid()).delete();
    }

    @Override
    public boolean isProjectNameExist(String name) {
        // Exact, case-sensitive match over every cached name; it stays false until projects have
        // been saved or listed.
        return mProjectNames.containsValue(name);
    }

    private Observable<ProjectIntf> loadProjects() {
        // emit every project found in the projects directory
        return Observable.from(mPaths.getProjectsDirectory().enumerate()).map(new Func1<Path, ProjectIntf>() {
            @Override
            public ProjectIntf call(Path path) {
                // get project UUID
                UUID uuid;
                try {
                    uuid = UUID.fromString(path.name());
                }
                catch (IllegalArgumentException e) {
                    // not a project entry; the null is dropped by the filter below
                    return null;
                }

                // A UUID-named entry with no project file also lands here, because loadProject
                // throws FileNotFoundException, so that entry is deleted too.
                try {
                    // load project
                    return loadProject(mPaths.getProjectFile(uuid));
                }
                catch (Exception e) {
                    // delete invalid project directory
                    path.delete();

                    // log error
                    Timber.e(e, "Failed to load project");
                    return null;
                }
            }
        }).filter(new Func1<ProjectIntf, Boolean>() {
            @Override
            public Boolean call(ProjectIntf project) {
                // filter null projects from list
                return project != null;

            }
        }).doOnNext(new Action1<ProjectIntf>() {
            // Runs once per emitted project, so the name map fills only as a subscriber consumes
            // the stream; an Observable nobody subscribes to adds nothing.
            @Override
            public void call(ProjectIntf project) {
                // save project name in hash map
                mProjectNames.put(project.getUuid(), project.getName());
            }
        });
    }

    /**
     * Missing files raise FileNotFoundException, and Gson or converter failures propagate to the
     * callers. Callers turn these into onError or into deleting the entry.
     */
    private ProjectIntf loadProject(File file) throws IOException {
        // throw exception if file not found
        if (!file.exists()) {
            throw new FileNotFoundException(file.toString());
        }

        String json = FileUtils.read(file, Constants.CHARSET_UTF8);
        SerializedProject serialized = mGson.fromJson(json, SerializedProject.class);

        return mConvert.getDeserializedProject(serialized);
    }
}
