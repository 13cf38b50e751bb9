/*
 * Single-method callback for a back press that returns a boolean.
 */
package com.garmin.android.apps.picasso.ui.base;

public interface OnBackPressListener {
    boolean onBackPressed();
}
