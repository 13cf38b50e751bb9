/*
 * Replaces whatever fragment is in a container using a single committed transaction, optionally
 * adding it to the back stack. The shorter overload passes a null tag.
 */
package com.garmin.android.apps.picasso.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import timber.log.Timber;

public class FragmentUtils {

    public static void replaceFragment(FragmentManager fragmentManager, int containerViewId, Fragment fragment, boolean shouldAddToBackStack) {
        replaceFragment(fragmentManager, containerViewId, fragment, shouldAddToBackStack, null);
    }

    public static void replaceFragment(FragmentManager fragmentManager, int containerViewId, Fragment fragment, boolean shouldAddToBackStack, String backstackTag) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // The same string serves as the fragment's tag and as the back-stack entry name.
        ft.replace(containerViewId, fragment, backstackTag);
        if (shouldAddToBackStack) {
            ft.addToBackStack(backstackTag);
        }
        try {
            // commit throws IllegalStateException once the host has saved its state. That case is
            // only logged, so the replacement is dropped without the caller being told.
            ft.commit();
        } catch (IllegalStateException e) {
            Timber.e(e);
        }
    }
}
