/*
 * Backs the project list RecyclerView, keeping projects in ascending creation-date order and
 * telling the RecyclerView about each change. setProjects replaces and sorts the whole list.
 * addProject, removeProject and updateProject change single entries found by UUID through linear
 * scans and fire the matching item notification. Each row is a ProjectViewHolder showing the name,
 * the device name and a thumbnail loaded through ImageLoaderWrapper. Clicks and long presses
 * report the project at that row to the OnItemClickListener.
 */
package com.garmin.android.apps.picasso.ui.projects;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.signature.StringSignature;
import com.garmin.android.apps.picasso.R;
import com.garmin.android.apps.picasso.base.filesystem.File;
import com.garmin.android.apps.picasso.model.ProjectIntf;
import com.garmin.android.apps.picasso.util.ImageLoaderWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * An adapter for showing the list of projects.
 * Sorting is based on the creation date of a project
 */
public class ProjectsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final static int INVALID_PROJECT_INDEX = -1;
    /**
     * Package-visible and replaced as a whole by setProjects, after which the adapter works on the
     * caller's list object itself.
     */
    List<ProjectIntf> mProjects = new ArrayList<>();
    ProjectSorting.ProjectCreationDateComparator mComparator;
    private final LayoutInflater mLayoutInflater;
    private final ImageLoaderWrapper mImageLoader;
    private final OnItemClickListener mListener;

    /**
     * For communicating clicks on a project item to the listener
     */
    interface OnItemClickListener {
        void onProjectClicked(ProjectIntf project);
        void onProjectLongPressed(ProjectIntf project);
    }

    ProjectsAdapter(Context context, ImageLoaderWrapper imageLoader,
                    OnItemClickListener listener) {
        mLayoutInflater = LayoutInflater.from(context);
        mImageLoader = imageLoader;
        mListener = listener;

        mComparator = new ProjectSorting.ProjectCreationDateComparator();
    }

    public void setProjects(List<ProjectIntf> projects) {
        // The list is not copied, and Collections.sort reorders it in place, so the caller's list
        // ends up sorted and later add and remove calls change it too.
        mProjects = projects;
        // Sort initially the projects
        sort();
        notifyDataSetChanged();
    }

    public void addProject(ProjectIntf project) {
        // A project whose UUID is already listed is ignored, so adding it twice never duplicates a
        // row.
        if (getProjectIndexFromId(project.getUuid()) != INVALID_PROJECT_INDEX) {
            return;
        }

        int insertionPoint = 0;
        boolean neededToInsert = false;
        for (int i = 0; i < mProjects.size(); i++) {
            ProjectIntf projectFromList = mProjects.get(i);
            // Inserts before the first project with a later creation date, which keeps the order
            // ascending and puts equal dates after existing ones; for example, with dates 10, 20,
            // 30 and a new 25, only 30 compares greater, so the new project lands at index 2.
            if (mComparator.compare(projectFromList, project) > 0) {
                mProjects.add(i, project);
                neededToInsert = true;
                insertionPoint = i;
                break;
            }
        }

        // add to end of list if not inserted
        if (!neededToInsert) {
            mProjects.add(project);
            insertionPoint = mProjects.size() - 1;
        }

        notifyItemInserted(insertionPoint);
    }

    public void removeProject(UUID projectUuid) {
        int index = getProjectIndexFromId(projectUuid);
        if (index != INVALID_PROJECT_INDEX) {
            mProjects.remove(index);
            notifyItemRemoved(index);
        }
    }

    public void updateProject(ProjectIntf project) {
        int index = getProjectIndexFromId(project.getUuid());
        if (index != INVALID_PROJECT_INDEX) {
            // The entry is replaced in place without re-sorting, so the row keeps its index even
            // if the creation date has changed.
            mProjects.set(index, project);
            notifyItemChanged(index);
        }
    }

    private int getProjectIndexFromId(UUID projectId) {
        for (int i = 0; i < mProjects.size(); i++) {
            if (mProjects.get(i).getUuid().equals(projectId)) {
                return i;
            }
        }

        return INVALID_PROJECT_INDEX;
    }

    private void sort() {
        Collections.sort(mProjects, mComparator);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createProjectHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Every holder comes from createProjectHolder, so this cast always succeeds.
        bindProject(mProjects.get(position), (ProjectViewHolder)viewHolder);
    }

    @Override
    public int getItemCount() {
        return mProjects.size();
    }

    private ProjectViewHolder createProjectHolder(ViewGroup parent) {
        final ProjectViewHolder projectViewHolder = new ProjectViewHolder(mLayoutInflater.inflate(R.layout.project_list_item, parent, false));

        // The listener reads the holder's current adapter position at click time rather than one
        // captured at creation, because holders are reused for different rows.
        projectViewHolder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the position has a valid index
                if (projectViewHolder.getAdapterPosition() >= 0
                        && projectViewHolder.getAdapterPosition() < mProjects.size()) {
                    mListener.onProjectClicked(mProjects.get(projectViewHolder.getAdapterPosition()));
                }
            }
        });

        projectViewHolder.view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // If the position has a valid index
                if (projectViewHolder.getAdapterPosition() >= 0
                        && projectViewHolder.getAdapterPosition() < mProjects.size()) {
                    mListener.onProjectLongPressed(mProjects.get(projectViewHolder.getAdapterPosition()));
                }
                // Returning true consumes the long press, so no click is also delivered for the
                // same touch.
                return true;
            }
        });

        return projectViewHolder;
    }

    private void bindProject(ProjectIntf project, ProjectViewHolder holder) {
        holder.projectName.setText(project.getName());
        holder.deviceName.setText(project.getDevice().getName());

        // Set thumbnail image, use time stamp to force the cache to update when the file changes.
        File image = new File(project.getThumbnail());
        mImageLoader.displayImage(holder.thumbnail, image,
                new StringSignature(String.valueOf(image.lastModified())),null);
    }

    final class ProjectViewHolder extends RecyclerView.ViewHolder {

        /**
         * Root item view, kept so that click listeners can be attached to the whole row.
         */
        public final View view;
        @BindView(R.id.projectThumbnail) ImageView thumbnail;
        @BindView(R.id.projectName) TextView projectName;
        @BindView(R.id.projectDeviceType) TextView deviceName;

        public ProjectViewHolder(View view) {
            super(view);
            this.view = view;
            // Fills the three @BindView fields through
            // ProjectsAdapter$ProjectViewHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }
    }
}
