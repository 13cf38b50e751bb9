package com.garmin.android.apps.picasso.ui.edit.itemview;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.IntRange;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.garmin.android.apps.picasso.R;
import com.garmin.android.apps.picasso.ui.base.ViewsInjectableFragment;
import com.garmin.android.apps.picasso.ui.edit.ProjectEditContract;

import java.util.List;

/**
 * Base fragment presentation of simple list of {@code generic} items.
 */
public abstract class ItemsFragment<T>  extends ViewsInjectableFragment implements ProjectEditContract.ItemsView<T> {
    // The RecyclerView used to show the items.
    @BindView(R.id.old_fragment_items_list) RecyclerView mListView;

    // The custom adapter to populate RecyclerView with the items.
    private ItemsAdapter mItemsAdapter;

    /**
     * Both showItems and highlightItem need onCreateView to have run, because mItemsAdapter is
     * null until setupViews.
     */
    @Override
    public void showItems(@NonNull final List<T> items) {
        mItemsAdapter.showItems(items);
    }

    @Override
    public void highlightItem(@NonNull final T item) { mItemsAdapter.hightlightItem(item); }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is set before super.onCreateView creates the view. setupViews uses mListView,
        // so it comes after.
        setLayout(onLayoutRequested());
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        setupViews();
        return view;
    }

    private void setupViews() {
        final ItemThumbnailRetriever<T> thumbnailRetriever = new ItemThumbnailRetriever<T>() {
            @Override
            public Bitmap retrieveThumbnail(@NonNull final T item) {
                return onThumbnailRequested(item);
            }
        };

        final int rowCount = onRowCountRequested();
        // The same rowCount is the grid's span count below. The column-by-column order from
        // showItems only matches the display if the two are equal.
        mItemsAdapter = new ItemsAdapter<>(getContext(), thumbnailRetriever, mListView, onItemLayoutRequested(), rowCount);
        mItemsAdapter.setItemChangeListener(new ItemChangeListener<T>() {
            @Override
            public void onItemChanged(@NonNull T item) {
                onChangeItem(item);
            }
        });

        mListView.setHasFixedSize(true);
        mListView.setAdapter(mItemsAdapter);
        // When horizontal, the grid uses rowCount spans as rows and fills each column top to
        // bottom, which is the order ItemsAdapter.showItems produces.
        mListView.setLayoutManager(new GridLayoutManager(getContext(), rowCount, LinearLayoutManager.HORIZONTAL, false));
    }

    /**
     * Called when the view is created. Allows to request layout for the container.
     */
    @LayoutRes
    protected abstract int onLayoutRequested();

    /**
     * Called when the view is created. Allows to request list item's layout.
     */
    @LayoutRes
    protected abstract int onItemLayoutRequested();

    /**
     * Called when the view's list is set up. Allows to request rows count to be
     * displayed in the horizontal list.
     */
    @IntRange(from = 1)
    protected abstract int onRowCountRequested();

    /**
     * Called when an item is bound to retrieve its thumbnail.
     * Note, this runs on the UI thread, so it mustn't take much time to avoid hangs in UI.
     *  @param item The data item to retrieve the thumbnail for.
     *
     */
    protected abstract Bitmap onThumbnailRequested(@NonNull T item);

    /**
     * Called when an item has been clicked.
     *  @param item The clicked data item.
     *
     */
    protected abstract void onChangeItem(@NonNull final T item);
}
