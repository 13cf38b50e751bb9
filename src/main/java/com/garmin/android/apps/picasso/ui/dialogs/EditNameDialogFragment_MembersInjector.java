/*
 * Writes a ProjectNamingHelper into an EditNameDialogFragment's package-private field. The
 * component creates one injector around its provider. injectMembers throws NullPointerException
 * for a null fragment and asks the provider again on every call. The static injectMNamingHelper
 * sets the same field from whatever provider it is given.
 */
package com.garmin.android.apps.picasso.ui.dialogs;

import com.garmin.android.apps.picasso.datasets.ProjectNamingHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditNameDialogFragment_MembersInjector implements MembersInjector<EditNameDialogFragment> {
    private final Provider<ProjectNamingHelper> mNamingHelperProvider;

    public EditNameDialogFragment_MembersInjector(Provider<ProjectNamingHelper> provider) {
        this.mNamingHelperProvider = provider;
    }

    public static MembersInjector<EditNameDialogFragment> create(Provider<ProjectNamingHelper> provider) {
        return new EditNameDialogFragment_MembersInjector(provider);
    }

    @Override
    public void injectMembers(EditNameDialogFragment editNameDialogFragment) {
        if (editNameDialogFragment == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Provider.get() is called on every injection, so the fragment receives whatever the
        // provider returns at that moment.
        editNameDialogFragment.mNamingHelper = this.mNamingHelperProvider.get();
    }

    public static void injectMNamingHelper(EditNameDialogFragment editNameDialogFragment, Provider<ProjectNamingHelper> provider) {
        editNameDialogFragment.mNamingHelper = provider.get();
    }
}
