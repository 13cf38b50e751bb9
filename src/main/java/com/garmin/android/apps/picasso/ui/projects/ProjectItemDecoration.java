/*
 * Gives each project grid item horizontal spacing that depends on whether it sits in the first
 * column, plus a fixed top gap, and swaps left and right in right-to-left layouts. The three
 * spacing values are read once from dimension resources and rounded to whole pixels.
 */
package com.garmin.android.apps.picasso.ui.projects;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garmin.android.apps.picasso.R;
import com.garmin.android.apps.picasso.util.AccessibilityUtils;

public class ProjectItemDecoration extends RecyclerView.ItemDecoration {
    private final int mSpacingLeft;
    private final int mSpacingRight;
    private final int mSpacingTop;
    private final int mSpanCount;

    public ProjectItemDecoration(Context context, int spanCount) {
        mSpanCount = spanCount;
        mSpacingLeft = Math.round(context.getResources()
                .getDimension(R.dimen.project_item_left_space));
        mSpacingRight = Math.round(context.getResources()
                .getDimension(R.dimen.project_item_right_space));
        mSpacingTop = Math.round(context.getResources()
                .getDimension(R.dimen.project_item_top_space));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        boolean isRtlLayout = AccessibilityUtils.isRtlLayout(parent);
        int pos = parent.getChildAdapterPosition(view);
        // Items in column 0 (pos % spanCount == 0) get the left dimen on their left side and
        // others get the right dimen there, so with spanCount 2 the gaps mirror across the grid;
        // spanCount must be non-zero.
        int left = (pos % mSpanCount == 0) ? mSpacingLeft : mSpacingRight;
        int right = (pos % mSpanCount == 0) ? mSpacingRight : mSpacingLeft;
        outRect.left = isRtlLayout ? right : left;
        outRect.right = isRtlLayout ? left : right;
        outRect.top = mSpacingTop;
    }
}
