/*
 * Declares an activity-scoped injector that draws on the app-wide component and the presenter and
 * activity modules to fill LoginActivity's injected fields.
 */
package com.garmin.android.apps.picasso.ui.login;

import com.garmin.android.apps.picasso.dagger.ActivityScoped;
import com.garmin.android.apps.picasso.dagger.components.AppComponent;
import com.garmin.android.apps.picasso.ui.ActivityModule;

import dagger.Component;

@ActivityScoped
@Component(modules = { LoginPresenterModule.class, ActivityModule.class }, dependencies = { AppComponent.class })
public interface LoginComponent {
    void inject(LoginActivity activity);
}
