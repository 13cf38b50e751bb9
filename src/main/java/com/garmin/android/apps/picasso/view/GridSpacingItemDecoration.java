package com.garmin.android.apps.picasso.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garmin.android.apps.picasso.util.AccessibilityUtils;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration
{
    private final int mSpanCount;
    private final int mSpacing;

    /**
     * Creates {@link GridSpacingItemDecoration}. Spacing is applied between the columns and above the grid items.
     * @param aSpacing the spacing in pixels
     * @param aSpanCount number of items in one row
     */
    public GridSpacingItemDecoration(int aSpacing, int aSpanCount)
    {
        mSpanCount = aSpanCount;
        mSpacing = aSpacing;
    }

    @Override
    public void getItemOffsets(Rect aOutRect, View aView, RecyclerView aParent, RecyclerView.State aState)
    {
        boolean theIsRtl = AccessibilityUtils.isRtlLayout(aParent);

        int thePosition = aParent.getChildAdapterPosition(aView);

        int theColumn = thePosition % mSpanCount;

        int theLeft = (mSpacing * theColumn) / mSpanCount;
        // Left and right sum to spacing*(span-1)/span per item, so neighbouring gaps add up to one
        // spacing and outer edges get none. Example: spacing 12, span 3 gives 0/8, 4/4, 8/0.
        // aSpanCount must not be zero.
        int theRight = mSpacing - ((theColumn + 1) * mSpacing) / mSpanCount;
        // In RTL, column 0 sits on the right, so the offsets swap.
        aOutRect.left = theIsRtl ? theRight : theLeft;
        aOutRect.right = theIsRtl ? theLeft : theRight;
        aOutRect.top = mSpacing;
    }
}
