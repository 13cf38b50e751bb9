/*
 * Base activity that runs the subclass's component setup right after the platform onCreate, so
 * injection happens before the subclass's own onCreate code continues.
 */
package com.garmin.android.apps.picasso.dagger;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public abstract class DaggerActivity extends AppCompatActivity {

	/**
	 * Setup the Dagger component to perform injections.
	 */
	protected abstract void setupComponent();

	@Override
	protected void onCreate(Bundle aSavedInstanceState) {
		super.onCreate(aSavedInstanceState);
		setupComponent();
	}
}
