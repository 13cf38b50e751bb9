/*
 * Gives RecyclerView grid items equal horizontal gaps by splitting the spacing between
 * neighbouring items according to their column, and puts the full spacing above every item. In
 * right-to-left layouts the left and right values are swapped.
 */
package com.garmin.android.apps.picasso.ui.widgets;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garmin.android.apps.picasso.util.AccessibilityUtils;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpanCount;
    private final int mSpacing;

    public GridSpacingItemDecoration(int spacing, int spanCount) {
        mSpanCount = spanCount;
        mSpacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        boolean isRtl = AccessibilityUtils.isRtlLayout(parent);

        int position = parent.getChildAdapterPosition(view); // item position
        // Assumes items fill the columns in adapter order, one span each.
        int column = position % mSpanCount; // item column

        // Example: spacing 12 across 3 columns gives column 0 left 0 and right 8, column 1 left 4
        // and right 4, column 2 left 8 and right 0. Each inner gap totals 12 and the outer edges
        // get none.
        int leftPadding = column * mSpacing / mSpanCount;
        int rightPadding = mSpacing - (column + 1) * mSpacing / mSpanCount;

        outRect.left = isRtl ? rightPadding : leftPadding;
        outRect.right = isRtl ? leftPadding : rightPadding;
        outRect.top = mSpacing;
    }
}
