/*
 * Keeps an ordered list of child drawables that it paints on top of each other, offset to the
 * top-left corner of its own bounds. It tracks at most one selected child and outlines it with an
 * accent-colored stroke. Taps pick the topmost child under the point. Drags move the selected
 * child, and the move is first limited by a rectangle matching the overlay's size. Registered
 * listeners hear about each selection change and each move. Children added after a bounds change
 * keep their own bounds until the next change.
 */
package com.garmin.android.apps.picasso.ui.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;

import com.garmin.android.apps.picasso.R;
import com.garmin.android.apps.picasso.ui.drawable.provider.DataProviderManager;
import com.garmin.android.apps.picasso.ui.edit.interfaces.OnOverlayChangeListener;
import com.garmin.android.apps.picasso.ui.edit.rule.MovePolicy;
import com.garmin.android.apps.picasso.ui.edit.rule.RectangleRestrictArea;

import java.util.ArrayList;
import java.util.List;

public class OverlayDrawable extends BaseDrawable {

    /**
     * Paint order: later entries draw over earlier ones and also win hit tests in onTap.
     */
    List<BaseDrawable> mDrawableElements = new ArrayList<>();
    /**
     * Selected child, or null; it changes only through dispatchSelectionChange.
     */
    private BaseDrawable mSelected;
    /**
     * Created lazily by addListener, so null means no listener has been added yet.
     */
    private List<OnOverlayChangeListener> mListeners;
    private Paint mBorderPaint = new Paint();

    /**
     * Limits drag deltas; its rectangle is refreshed only in onBoundsChange.
     */
    private MovePolicy mMoveRestrict;

    public OverlayDrawable(Context context, DataProviderManager dp) {
        mDataProviders = dp;
        mBorderPaint.setColor(ContextCompat.getColor(context, R.color.colorAccent));
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(4);
        mMoveRestrict = new RectangleRestrictArea();
    }

    @Override
    public void draw(Canvas canvas) {
        // The save lets restoreToCount undo the translate, so the caller's canvas state is
        // unchanged.
        int saveCount = canvas.save();

        // Children use coordinates local to the overlay's top-left, matching the rect given to
        // them in onBoundsChange and the offset applied in onTap.
        canvas.translate(getBounds().left, getBounds().top);
        for (BaseDrawable element : mDrawableElements) {
            element.draw(canvas);
            // The outline is drawn right after the selected child, so children later in the list
            // paint over it.
            if (element == mSelected) {
                drawBound(canvas);
            }
        }

        canvas.restoreToCount(saveCount);

    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        // Example: bounds (100,50,400,350) become (0,0,300,300), the overlay's local space.
        Rect rect = new Rect(0, 0, bounds.width(), bounds.height());
        for (BaseDrawable element : mDrawableElements) {
            element.setBounds(rect);
        }
        mMoveRestrict.setRestrictRect(new RectF(rect.left, rect.top, rect.right, rect.bottom));
    }

    public void addDrawable(BaseDrawable element) {
        // Null and already-present elements are ignored; no bounds are assigned here.
        if (element != null && !mDrawableElements.contains(element)) {
            mDrawableElements.add(element);
        }
    }


    public void addListener(OnOverlayChangeListener listener) {
        if (mListeners == null) {
            mListeners = new ArrayList<>();
        }
        // Duplicate listeners are skipped, so each one is notified once per event.
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public boolean onUp() {
        return true;
    }

    public boolean onTap(PointF point) {
        int count = mDrawableElements.size();

        // Changes the caller's point in place to local coordinates: with bounds left 100 and top
        // 50, a tap at (150,80) becomes (50,30).
        point.offset(-getBounds().left, -getBounds().top);
        BaseDrawable matchImage = null;

        // Searches from last to first so the child drawn on top wins.
        for (int i = count - 1; i >= 0; i--) {
            BaseDrawable image = mDrawableElements.get(i);
            if (image.isTouched(point.x, point.y)) {
                matchImage = image;
                break;
            }
        }
        // A tap on empty space clears an existing selection. Tapping the already selected child
        // sends no callbacks.
        if (matchImage != mSelected) {
            dispatchSelectionChange(matchImage);
        }

        return matchImage != null;
    }

    public boolean onDrag(float deltaX, float deltaY) {
        if (mSelected == null)
            return false;

        // moveTest returns the delta actually allowed, which keeps the selected child's collision
        // bounds inside the restriction rectangle.
        PointF moveBy = mMoveRestrict.moveTest(mSelected.getCollisionBounds(), deltaX, deltaY);
        mSelected.move(moveBy.x, moveBy.y);

        // Listeners receive zero deltas, not the applied move.
        dispatchSelectionMove();
        return true;
    }

    @Override
    public int getType() {
        return EditableIntf.NONE;
    }

    @Override
    public float getX() {
        return 0;
    }

    @Override
    public float getY() {
        return 0;
    }

    /**
     * Selects the first child whose type matches, or clears the selection if none does; unlike
     * onTap, listeners are notified even if the selection is unchanged.
     */
    public void selectItem(int elementType) {
        BaseDrawable selected = null;
        for (BaseDrawable tmp : mDrawableElements) {
            if (tmp.getType() == elementType) {
                selected = tmp;
                break;
            }
        }
        dispatchSelectionChange(selected);
    }

    private void dispatchSelectionChange(BaseDrawable newSelected) {
        if (mListeners != null) {
            for (OnOverlayChangeListener listener : mListeners) {
                // Callbacks run before mSelected is updated, so during them the field still holds
                // the old selection, which may be null.
                listener.onUnselected(mSelected);
                listener.onSelected(newSelected);
            }
        }
        mSelected = newSelected;
    }

    private void dispatchSelectionMove() {
        if (mListeners != null) {
            for (OnOverlayChangeListener listener : mListeners) {
                listener.onMoved(mSelected, 0, 0);
            }
        }
    }

    /**
     * Called while the canvas is translated, so the render bounds are in overlay-local
     * coordinates.
     */
    private void drawBound(Canvas canvas) {
        if (mSelected.getRenderBounds() != null) {
            canvas.drawRect(mSelected.getRenderBounds(), mBorderPaint);
        }
    }


}
