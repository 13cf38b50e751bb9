/*
 * Declares the activity-scoped Dagger component for the editor, built by EditActivity from
 * AppComponent plus the editor and activity modules.
 */
package com.garmin.android.apps.picasso.ui.edit;

import com.garmin.android.apps.picasso.dagger.ActivityScoped;
import com.garmin.android.apps.picasso.dagger.components.AppComponent;
import com.garmin.android.apps.picasso.ui.ActivityModule;
import com.garmin.android.apps.picasso.ui.edit.itemviews.AnalogsFragment;
import com.garmin.android.apps.picasso.ui.edit.itemviews.ColorsFragment;
import com.garmin.android.apps.picasso.ui.edit.itemviews.FontsFragment;
import com.garmin.android.apps.picasso.ui.edit.itemviews.TemplatesFragment;

import dagger.Component;

/**
 * Each inject method fills the dependencies of one editor fragment type, so any new fragment that
 * needs injection requires its own method here.
 */
@ActivityScoped
@Component(
    dependencies = {AppComponent.class},
    modules = {ProjectEditModule.class, ActivityModule.class}
)
public interface ProjectEditComponent {
    void inject(ProjectEditFragment projectEditFragment);

    void inject(TemplatesFragment templatesFragment);

    void inject(ColorsFragment colorsFragment);

    void inject(FontsFragment fontsFragment);

    void inject(AnalogsFragment analogsFragment);
}
