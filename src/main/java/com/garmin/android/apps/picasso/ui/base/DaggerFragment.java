package com.garmin.android.apps.picasso.ui.base;

import android.support.v4.app.Fragment;

import com.garmin.android.apps.picasso.dagger.HasComponent;

public class DaggerFragment extends Fragment {
    /**
     * Get a component from a parent activity of this fragment and cast to {@code component}.
     *
     * @param component a type of an interface that the parent activity of this fragment is expected to implement
     *                  in order to provide an object graph constructed by Dagger.
     * @param <T> type of {@code component}.
     * @return {@code component}
     */
    protected <T> T getComponent(Class<T> component) {

        // Throws ClassCastException if the host activity lacks HasComponent or its component is
        // not a T; NullPointerException while detached.
        return component.cast(((HasComponent) getActivity()).getComponent());
    }
}
