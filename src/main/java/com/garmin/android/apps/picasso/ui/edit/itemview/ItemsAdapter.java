package com.garmin.android.apps.picasso.ui.edit.itemview;

import android.content.Context;
import android.support.annotation.IntRange;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Checkable;

import java.util.ArrayList;
import java.util.List;

/**
 * The Adapter used to show items inside the RecyclerView. Forwards item clicks to the
 * {@link ItemChangeListener}.
 */
public class ItemsAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // The data layer for the list of items the adapter should present.
    private final List<T> mItems = new ArrayList<>();

    // The layout inflater for the item views.
    private final LayoutInflater mLayoutInflater;

    // The external thumbnail retriever for the item bitmaps.
    private final ItemThumbnailRetriever<T> mThumbnailRetriever;

    // The external listener notified when an item is clicked.
    private ItemChangeListener mItemChangeListener;

    // The RecyclerView hosted for the adapter.
    private final RecyclerView mRecyclerView;

    // The layout ID for the adapter's item layout.
    private final int mItemLayoutId;

    // The number of rows shown by the RecyclerView.
    private final int mRowCount;

    // The position of the highlighted item inside the items list.
    private int mCurrentIndex;

    /**
     * Creates the new instance.
     *
     * @param context   The current context to be used. Also used to create inflater instance.
     */
    public ItemsAdapter(@NonNull final Context context, @NonNull final ItemThumbnailRetriever<T> thumbnailRetriever,
                        @NonNull final RecyclerView recyclerView, @LayoutRes final int layoutId,
                        @IntRange(from = 1) final int rowCount) {
        // rowCount must be at least 1. showItems divides by it, and ensureVisible treats it as the
        // number of positions in one column.
        mThumbnailRetriever = thumbnailRetriever;
        mLayoutInflater = LayoutInflater.from(context);
        mRecyclerView = recyclerView;
        mItemLayoutId = layoutId;
        mRowCount = rowCount;
    }

    /**
     * Update the adapter's data source with the new items list.
     *
     * @param items A list of the new items for the adapter representation. Can be null or empty.
     */
    public void showItems(@Nullable final List<T> items) {
        mItems.clear();
        if (items != null) {
            // Example with 7 items and rowCount 3: rowSize is 2 and bigRows is 1, so the rows hold
            // input items 0-2, 3-4 and 5-6. The list becomes 0,3,5, 1,4,6, 2, and the horizontal
            // grid lays this out column by column, so each row reads in input order.
            final int rowSize = items.size() / mRowCount;
            final int bigRows = items.size() % mRowCount;

            // The items are split into mRowCount rows, the first bigRows of them holding one extra item,
            // and are added column by column.
            for (int i = 0; i < rowSize; i++) {
                for (int j = 0; j < mRowCount; j++) {
                    // position plus extraPosition is the start of row j plus i. Rows below bigRows
                    // are rowSize + 1 long.
                    final int position = Math.min(j, bigRows) * (rowSize + 1);
                    final int extraPosition = Math.max(j - bigRows, 0) * rowSize + i;
                    mItems.add(items.get(position + extraPosition));
                }
            }

            // The last column holds the extra item of each longer row.
            for (int i = 0; i < bigRows; i++) {
                // With fewer items than rows, rowSize is 0 and only this loop runs, adding the
                // items in order as one column.
                mItems.add(items.get(i * (rowSize + 1) + rowSize));
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Does nothing if the item is absent (indexOf gives -1) or already highlighted. With
     * duplicates, the first match in display order wins. mCurrentIndex starts at 0, so position 0
     * is bound as checked before any highlight.
     */
    public void hightlightItem(T item) {
        final int index = mItems.indexOf(item);
        if (isIndexValid(index) && index != mCurrentIndex) {
            if (isIndexValid(mCurrentIndex)) {
                notifyItemChanged(mCurrentIndex);
            }

            mCurrentIndex = index;
            notifyItemChanged(mCurrentIndex);

            // No children means the list has not been laid out yet, so the scroll waits for a
            // layout pass. handled limits it to one run, and mCurrentIndex is read at that time,
            // so the latest highlight wins.
            if (mRecyclerView.getChildCount() == 0) {
                mRecyclerView.getViewTreeObserver().
                        addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            private boolean handled = false;
                            @Override
                            public void onGlobalLayout() {
                                if (!handled) {
                                    ensureVisible(mCurrentIndex);
                                    handled = true;
                                }
                            }
                        });
            } else {
                ensureVisible(mCurrentIndex);
            }
        }
    }

    /**
     * Set the listener to be called when an item of the host RecyclerView is clicked.
     *
     * @param listener The listener for the item click events.
     */
    public void setItemChangeListener(final ItemChangeListener listener) {
        mItemChangeListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        final View itemView = mLayoutInflater.inflate(mItemLayoutId, parent, false);
        final ItemViewHolder holder = new ItemViewHolder(itemView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (mItemChangeListener != null) {
                    // The position is read at click time because a holder is rebound to different
                    // positions.
                    final int position = holder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        mItemChangeListener.onItemChanged(mItems.get(position));
                    }
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ItemViewHolder inflaterHolder = (ItemViewHolder) holder;
        // The item layout's root must implement Checkable. Only mCurrentIndex is checked, and the
        // thumbnail is fetched again on every bind.
        inflaterHolder.setThumbnailImage(mThumbnailRetriever.retrieveThumbnail(mItems.get(position)));
        ((Checkable) inflaterHolder.itemView).setChecked(position == mCurrentIndex);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Keeps one column of margin around the position, since adapter positions run column by column
     * and mRowCount positions make one column. Only LinearLayoutManager and its subclasses, such
     * as GridLayoutManager, are handled.
     */
    private void ensureVisible(int position) {
        final RecyclerView.LayoutManager manager = mRecyclerView.getLayoutManager();
        if (!(manager instanceof LinearLayoutManager)) {
            return;
        }

        final LinearLayoutManager layoutManager = (LinearLayoutManager) manager;
        final int firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition();
        if (position < firstVisiblePosition + mRowCount) {
            layoutManager.scrollToPosition(Math.max(position - mRowCount, 0));
        } else {
            final int lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
            if (position > lastVisiblePosition - mRowCount) {
                layoutManager.scrollToPosition(Math.min(position + mRowCount, getItemCount() - 1));
            }
        }
    }

    private boolean isIndexValid(int index) {
        return index >= 0 && index < mItems.size();
    }
}
