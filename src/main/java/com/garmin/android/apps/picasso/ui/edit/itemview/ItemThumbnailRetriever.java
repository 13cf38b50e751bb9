/*
 * Maps an item of type T to the Bitmap shown as its thumbnail.
 */
package com.garmin.android.apps.picasso.ui.edit.itemview;

import android.graphics.Bitmap;

public interface ItemThumbnailRetriever<T> {
    Bitmap retrieveThumbnail(T item);
}
