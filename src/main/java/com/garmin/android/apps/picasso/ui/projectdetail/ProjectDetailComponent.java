/*
 * Dagger component for the project detail screen, scoped per activity. It takes app-wide bindings
 * from AppComponent and adds ActivityModule and ProjectDetailPresenterModule.
 * ProjectDetailActivity builds it and calls inject to receive its presenter.
 */
package com.garmin.android.apps.picasso.ui.projectdetail;

import com.garmin.android.apps.picasso.dagger.ActivityScoped;
import com.garmin.android.apps.picasso.dagger.components.AppComponent;
import com.garmin.android.apps.picasso.ui.ActivityModule;

import dagger.Component;

@ActivityScoped
@Component(
        dependencies = AppComponent.class,
        modules = {ActivityModule.class, ProjectDetailPresenterModule.class}
)
public interface ProjectDetailComponent {

    void inject(ProjectDetailActivity projectDetailActivity);

}
