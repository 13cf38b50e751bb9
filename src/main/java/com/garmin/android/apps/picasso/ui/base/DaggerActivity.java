/*
 * Base activity that lets subclasses reach the app-wide AppComponent by casting the Application to
 * the Picasso class.
 */
package com.garmin.android.apps.picasso.ui.base;

import android.support.v7.app.AppCompatActivity;

import com.garmin.android.apps.picasso.Picasso;
import com.garmin.android.apps.picasso.dagger.components.AppComponent;

public abstract class DaggerActivity extends AppCompatActivity {

    protected AppComponent getAppComponent(){
        return ((Picasso)getApplication()).getAppComponent();
    }
}
