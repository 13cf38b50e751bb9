/*
 * Shared base for editable watch-face elements. It is a Drawable that reports itself opaque and
 * ignores alpha and color filters. It adds selection and move flags plus three rectangles that
 * subclasses keep up to date. New instances start selectable, movable and selected. isTouched
 * requires the element to be selectable and isPointInRect to return true, and isPointInRect
 * returns false here. A subclass must therefore override isPointInRect to be hit, and override
 * move to respond to dragging.
 */
package com.garmin.android.apps.picasso.ui.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.garmin.android.apps.picasso.ui.drawable.provider.DataProviderManager;

public abstract class BaseDrawable extends Drawable implements EditableIntf {

	protected DataProviderManager mDataProviders;
	protected PointF mPosition;

	/**
	 * The getters return these same Rect instances, so subclasses update them in place and callers
	 * see each change.
	 */
	protected Rect mRenderRect;
	protected Rect mSelectionRect;
	protected Rect mCollisionRect;

	protected boolean mSupportSelect;
	protected boolean mSupportMove;
	protected boolean mIsSelected;

    public BaseDrawable() {
        mRenderRect = new Rect();
        mSelectionRect = new Rect();
        mCollisionRect = new Rect();
        mSupportSelect = true;
        mSupportMove = true;
        mIsSelected = true;
    }

    @Override
    public void setAlpha(int alpha) {
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
	}

	@Override
	public int getOpacity() {
		// Reported as opaque whatever the subclass actually draws.
		return PixelFormat.OPAQUE;
	}

	@Override
	public boolean isSelectable() {
		return mSupportSelect;
	}

	@Override
	public void setSelectable(boolean canSupport) {
		mSupportSelect = canSupport;
	}

	@Override
	public boolean isSelected() {
		return mIsSelected;
	}

	@Override
	public void setSelected(boolean selected) {
		// Ignored when the element is not selectable, so the selected flag keeps whatever value
		// the constructor gave it.
		if (isSelectable()) {
			mIsSelected = selected;
		}
	}

	@Override
	public boolean isMovable() {
		return mSupportMove;
	}

	@Override
	public void setMovable(boolean canMove) {
		mSupportMove = canMove;
	}
	
	public Rect getSelectionBounds(){
		return mSelectionRect;
	}
	
	public Rect getCollisionBounds(){
		return mCollisionRect;
	}

	Rect getRenderBounds() {
		return mRenderRect;
	}

	protected boolean isPointInRect(float x, float y) {
		return false;
	}

	public boolean isTouched(float x, float y) {
		return (isSelectable() && isPointInRect(x, y));
	}

	@Override
	public void move(float dx, float dy) {
	}

	public abstract void draw(Canvas canvas);
	
	public DataProviderManager getDataProvider(){
		return mDataProviders;
	}
}
