/*
 * Comparators for ordering projects, one by name ignoring case and one by creation date, both
 * ascending.
 */
package com.garmin.android.apps.picasso.ui.projects;

import com.garmin.android.apps.picasso.model.ProjectIntf;

import java.util.Comparator;

public class ProjectSorting {
    /**
     * Returns -1, 0 or 1 for less, equal or greater, which matches Long.compare and avoids the
     * overflow that subtracting two longs could cause.
     */
    private static int LongCompare(long lhs, long rhs){
        return (lhs<rhs) ? -1 : ((lhs==rhs) ? 0 : 1);
    }

    public static class ProjectNameComparator implements Comparator<ProjectIntf> {
        @Override
        public int compare(ProjectIntf firstProject, ProjectIntf secondProject) {
            return firstProject.getName().compareToIgnoreCase(secondProject.getName());
        }
    }

    public static class ProjectCreationDateComparator implements Comparator<ProjectIntf> {
        @Override
        public int compare(ProjectIntf firstProject, ProjectIntf secondProject) {
            return LongCompare(firstProject.getCreationDate(),secondProject.getCreationDate());
        }
    }
}
