/*
 * Activity-scoped Dagger component for the project list screen that injects ProjectsFragment.
 */
package com.garmin.android.apps.picasso.ui.projects;

import com.garmin.android.apps.picasso.dagger.ActivityScoped;

@ActivityScoped
public interface ProjectsComponent {
    void inject(ProjectsFragment fragment);
}
