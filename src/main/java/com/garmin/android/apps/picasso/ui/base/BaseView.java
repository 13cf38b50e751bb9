package com.garmin.android.apps.picasso.ui.base;

/**
 * Implemented by a class that will host actions of its attached presenter. The
 * views hosted actions are lifecycle-aware of its attached presenter (see
 * {@link BasePresenter}).
 *
 * @see BasePresenter
 */
public interface BaseView {}
