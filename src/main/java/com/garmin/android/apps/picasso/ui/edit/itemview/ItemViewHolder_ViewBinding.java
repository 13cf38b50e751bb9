/*
 * Fills the holder's thumbnail image view from the row view and clears it on unbind. A second
 * unbind throws, because target is already null.
 */
package com.garmin.android.apps.picasso.ui.edit.itemview;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmin.android.apps.picasso.R;

/**
 * Binds the thumbnail view of one item row. In this package because ItemViewHolder is
 * package-private.
 */
public class ItemViewHolder_ViewBinding<T extends ItemViewHolder> implements Unbinder {
  protected T target;

  public ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Fails at bind time if the row layout lacks R.id.old_item_image or that view is not an
    // ImageView.
    target.mThumbnailView = Utils.findRequiredViewAsType(source, R.id.old_item_image, "field 'mThumbnailView'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mThumbnailView = null;

    this.target = null;
  }
}
