package com.garmin.android.apps.picasso.ui.launcher;

import android.content.Intent;
import android.os.Bundle;

import com.garmin.android.apps.picasso.R;
import com.garmin.android.apps.picasso.ui.base.DaggerActivity;
import com.garmin.android.apps.picasso.ui.projects.ProjectsActivity;

/**
 * Splash screen that starts the app: the presenter picks the data center on first run and starts
 * the data update, then the project list opens.
 */
public class LauncherActivity extends DaggerActivity implements LauncherContract.View {

    LauncherContract.Presenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);

        DaggerLauncherComponent.builder()
                .appComponent(getAppComponent())
                .launcherPresenterModule(new LauncherPresenterModule())
                .build()
                .inject(this);

        mPresenter.attachView(this);
        mPresenter.subscribe();
        mPresenter.launch();
    }

    @Override
    protected void onDestroy() {
        mPresenter.unsubscribe();
        mPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onLaunchCompleted() {
        startActivity(new Intent(this, ProjectsActivity.class));
        finish();
    }
}
