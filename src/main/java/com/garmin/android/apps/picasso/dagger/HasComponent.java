package com.garmin.android.apps.picasso.dagger;

/**
 * Used to retrieve a component from its holder.
 */
public interface HasComponent<T> {
    /**
     * Lets dependents fetch the component from its holder without knowing the holder's concrete
     * type.
     */
    T getComponent();
}
