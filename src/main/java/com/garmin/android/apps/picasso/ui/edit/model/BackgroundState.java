/*
 * Holds a scale factor and an x/y translation as three public, mutable float fields.
 */
package com.garmin.android.apps.picasso.ui.edit.model;

public class BackgroundState {

    public float mScale;

    public float mTranslateX;

    public float mTranslateY;

}
