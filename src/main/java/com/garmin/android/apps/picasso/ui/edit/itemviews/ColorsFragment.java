/*
 * Shows color themes in a two-row grid of small items and passes a picked theme to the presenter
 * via changeColor. Each thumbnail is loaded by resolving the theme's thumbnail string with
 * ResourceLocator and reading the result with ResourceLoader. After injection and presenter
 * registration, onActivityCreated measures the screen and adds an item decoration that pads items
 * so the columns spread across the full width. onDestroyView passes null to the same registration
 * method.
 */
package com.garmin.android.apps.picasso.ui.edit.itemviews;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.garmin.android.apps.picasso.R;
import com.garmin.android.apps.picasso.model.ColorThemeIntf;
import com.garmin.android.apps.picasso.resources.loading.ResourceLoader;
import com.garmin.android.apps.picasso.resources.loading.ResourceLocator;
import com.garmin.android.apps.picasso.ui.edit.ProjectEditComponent;
import com.garmin.android.apps.picasso.ui.edit.ProjectEditContract;
import com.garmin.android.apps.picasso.ui.edit.itemview.ItemsFragment;
import com.garmin.android.apps.picasso.util.DisplayUtils;

public class ColorsFragment extends ItemsFragment<ColorThemeIntf> {

    ProjectEditContract.Presenter mPresenter;
    ResourceLocator mResourceLocator;
    ResourceLoader mResourceLoader;

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must come before the presenter call below and before any thumbnail request, since all
        // three fields are empty until then.
        getComponent(ProjectEditComponent.class).inject(this);
        mPresenter.attachColorsView(this);

        // Spread the columns over the screen width with equal gaps between them
        RecyclerView recyclerView = (RecyclerView) getView().findViewById(R.id.old_fragment_items_list);
        int screenWidth = DisplayUtils.getDisplayPixelWidth(getContext());
        int horizontalPaddingSum = recyclerView.getPaddingLeft() + recyclerView.getPaddingRight();
        int itemWidth = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                42,
                getResources().getDisplayMetrics()
        );
        final int COLORS_IN_A_ROW = 2;
        // Rounds itemCount / 2 upward, since two colors share each column: 9 items give 5 columns
        // and 8 give 4. The count is read only once here, so items added later do not change the
        // gap.
        int columnCount = (recyclerView.getAdapter().getItemCount()+1)/COLORS_IN_A_ROW;
        int boxLength = itemWidth * columnCount;
        // Spare width is split over columnCount - 1 gaps and truncated by integer division. For
        // example, at density 3, itemWidth is 126 px, and 5 columns give a boxLength of 630. A
        // 1080 px screen with no padding then gets (1080 - 630) / 4 = 112 px per gap. One or zero
        // columns give a gap of 0 and avoid a division by zero.
        int gapPixels = columnCount > 1 ? (screenWidth - horizontalPaddingSum - boxLength)/(columnCount - 1) : 0;
        RecyclerView.ItemDecoration itemDecoration = new ExtraWidthItemDecoration(gapPixels);
        recyclerView.addItemDecoration(itemDecoration);
    }

    /**
     * Holds one fixed pixel offset and applies it to the right side of qualifying items.
     */
    private static class ExtraWidthItemDecoration extends RecyclerView.ItemDecoration {

        private final int mExtraWidth;

        public ExtraWidthItemDecoration(final int extraWigth) {
            mExtraWidth = extraWigth;
        }

        @Override
        public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
            // Every item before the last column gets the gap on its right side
            int childPosition = parent.getChildAdapterPosition(view);
            GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
            int colCount = gridLayoutManager.getSpanCount();
            int colCountOfAChild = (childPosition + 1);
            int lastItemPosition = parent.getAdapter().getItemCount() - 1;
            int lastRow = (lastItemPosition / colCount);
            int firstCountOfRow = (lastRow * colCount);
            // Positions are grouped spanCount at a time, and firstCountOfRow is the first position
            // of the last group. For example, with 7 items and spanCount 2, lastItemPosition is 6,
            // lastRow is 3 and firstCountOfRow is 6. Positions 0 to 5 then get the gap, and
            // position 6 does not.
            if (colCountOfAChild <= firstCountOfRow) {
                outRect.right = mExtraWidth;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPresenter.attachColorsView(null);
    }

    @Override
    protected Bitmap onThumbnailRequested(final ColorThemeIntf item) {
        final String thumbnailUrn = item.getThumbnail();
        // Locating comes first because the loader reads the located resource, not the raw
        // thumbnail string.
        return mResourceLoader.getBitmap(mResourceLocator.locateResource(thumbnailUrn));
    }

    @Override
    protected void onChangeItem(final ColorThemeIntf item) {
        mPresenter.changeColor(item);
    }

    @Override
    protected int onLayoutRequested() {
        return R.layout.fragment_edit_gird;
    }

    @Override
    protected int onItemLayoutRequested() {
        return R.layout.edit_item_small;
    }

    @Override
    protected int onRowCountRequested() {
        return 2;
    }
}
