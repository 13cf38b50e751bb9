package com.garmin.android.apps.picasso.ui.edit.interfaces;

import com.garmin.android.apps.picasso.ui.drawable.BaseDrawable;

/**
 * Propagates changes made on a drawable (selected, moved, etc)
 */
public interface OnOverlayChangeListener {
    void onSelected(BaseDrawable view);

    void onUnselected(BaseDrawable view);

    /**
     * Reports the moved drawable together with its dx and dy values.
     */
    void onMoved(BaseDrawable view, float dx, float dy);
}
