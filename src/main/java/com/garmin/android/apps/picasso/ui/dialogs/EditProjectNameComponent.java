/*
 * Declares the fragment-scoped injector that fills an EditNameDialogFragment's dependencies.
 */
package com.garmin.android.apps.picasso.ui.dialogs;

import com.garmin.android.apps.picasso.dagger.FragmentScoped;

@FragmentScoped
public interface EditProjectNameComponent {
    void inject(EditNameDialogFragment fragment);
}
