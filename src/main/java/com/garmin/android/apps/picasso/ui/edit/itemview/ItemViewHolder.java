package com.garmin.android.apps.picasso.ui.edit.itemview;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmin.android.apps.picasso.R;

/**
 * The view holder for the item view. Provides the container for the item's thumbnail bitmap.
 */
class ItemViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.old_item_image)
    ImageView mThumbnailView;

    public ItemViewHolder(final View parent) {
        super(parent);
        // Binds mThumbnailView from the item view, so the item layout must contain old_item_image.
        ButterKnife.bind(this, parent);
    }

    public void setThumbnailImage(final Bitmap bitmap) {
        mThumbnailView.setImageBitmap(bitmap);
    }
}
