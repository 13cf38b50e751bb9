/*
 * Callback through which a chosen item of type T is reported.
 */
package com.garmin.android.apps.picasso.ui.edit.itemview;

public interface ItemChangeListener<T> {
    void onItemChanged(T item);
}
