/*
 * Shows a device image scaled to fit the padded view area with its aspect ratio kept, and masks
 * the area around it. setDeviceBackground stores the shape ratios, picks a clipper and sets the
 * bitmap. The next layout pass computes the fitted image rectangle, derives the valid rectangle
 * from the ratios, hands that to the clipper and reports it to listeners. onDraw then masks either
 * outside the image rectangle or outside the clipper's shape, depending on setDrawClipperMask.
 */
package com.garmin.android.apps.picasso.ui.edit.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.garmin.android.apps.picasso.R;
import com.garmin.android.apps.picasso.model.ShapeImageIntf;
import com.garmin.android.apps.picasso.ui.edit.rule.ShapeClipper;
import com.garmin.android.apps.picasso.ui.edit.rule.ShapeClipperFactory;

import java.util.ArrayList;
import java.util.List;

public class DeviceImageView extends ImageView {

    /**
     * Sub-area of mImageRect given by the shape ratios, in view coordinates; it is updated in
     * place and passed by reference to the clipper and listeners.
     */
    protected RectF mValidRect = new RectF() ;
    /**
     * Where the fitted drawable sits inside the padding, in view coordinates.
     */
    protected RectF mImageRect = new RectF() ;
    /**
     * Content size inside the padding, refreshed in onLayout.
     */
    protected int mThisWidth, mThisHeight;
    private int mMaskColor;

    private ShapeClipper mShapeClipper;
    private boolean mIsDrawClipper;
    /**
     * Set by setDeviceBackground so that the next layout recomputes the rectangles even when the
     * view bounds did not change.
     */
    private boolean mBitmapWasLoaded;

    private ShapeImageIntf mShapeImage;

    List<ValidBoundsChangeListener> mListeners ;

    public DeviceImageView(Context context) {
        this(context, null);
    }

    public DeviceImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DeviceImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        mMaskColor = ContextCompat.getColor(context, R.color.colorEditMask);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2 &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // API 11 ~ 17 使用软件绘制层
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    public void setDeviceBackground(String shapeId, ShapeImageIntf shapeImage, Bitmap bitmap) {
        mShapeImage = shapeImage;
        mBitmapWasLoaded = true;
        mShapeClipper = ShapeClipperFactory.createShapeClipper(shapeId);
        if (mShapeClipper != null) {
            // The clipper mask is always white, unlike the default mask, which uses mMaskColor.
            mShapeClipper.setColor(Color.WHITE);
        }
        setImageBitmap(bitmap);
    }

    public void setDrawClipperMask(boolean drawClipperMask) {
        // Redraws only on an actual change.
        if (mIsDrawClipper != drawClipperMask) {
            mIsDrawClipper = drawClipperMask;
            postInvalidate();
        }
    }

    /**
     * The list is created lazily. Duplicates are allowed, and each added copy is notified; remove
     * drops one occurrence.
     */
    public void addValidBoundsChangeListener(ValidBoundsChangeListener l) {
        if (mListeners == null) {
            mListeners = new ArrayList<>();
        }
        mListeners.add(l);
    }
    public void removeValidBoundsChangeListener(ValidBoundsChangeListener l) {
        if (null != mListeners) {
            mListeners.remove(l);
        }
    }

    /** 传递合法区域（可显示区域）的更新 */
    public interface ValidBoundsChangeListener {
        void onValidBoundsChanged(RectF newRectF);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Skips the work on layouts that neither resized the view nor follow a new background.
        if (changed || mBitmapWasLoaded) {
            mBitmapWasLoaded = false;

            int currentLeft = getPaddingLeft();
            int currentTop = getPaddingTop();
            int currentRight = getWidth() - getPaddingRight();
            int currentBottom = getHeight() - getPaddingBottom();

            mThisWidth = (currentRight - currentLeft);
            mThisHeight = (currentBottom - currentTop);

            onImageLaidOut();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // With the clipper mask off, everything outside the image rectangle gets mMaskColor. With
        // it on but no clipper, as for an unknown shape id, nothing is masked.
        if (!mIsDrawClipper) {
            canvas.save();
            canvas.clipRect(mImageRect, Region.Op.DIFFERENCE);
            canvas.drawColor(mMaskColor);
            canvas.restore();
        } else if (mShapeClipper != null) {
            mShapeClipper.draw(canvas);
        }

    }

    protected void onImageLaidOut() {
        final Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }

        float matchWidth, matchHeight;
        // matchWidth first holds the width/height aspect ratio; matchHeight is the height when
        // fitting to full width. Example: a 400x200 drawable in a 300x300 area gives ratio 2.0 and
        // height 150, so the else branch centers it with a 75 px top margin.
        matchWidth = (float)drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight();
        matchHeight = (int)(mThisWidth / matchWidth);

        // Too tall to fit by width, so it fits by height instead. Example: a 200x400 drawable in
        // 300x300 gives height 600 > 300, so width becomes (int)(300*0.5)=150, centered with a 75
        // px side margin.
        if (matchHeight > mThisHeight) {
            matchHeight = mThisHeight;
            matchWidth = (int)(matchHeight * matchWidth);
            int margin = (mThisWidth - (int)matchWidth) / 2 ;
            mImageRect.set(margin + getPaddingLeft(), getPaddingTop(),
                    margin + (int)matchWidth + getPaddingLeft(), getPaddingTop() + mThisHeight);
        } else {
            int margin = (mThisHeight - (int)matchHeight) / 2 ;
            mImageRect.set(getPaddingLeft(), margin + getPaddingTop(),
                    getPaddingLeft() + mThisWidth, margin + (int)matchHeight + getPaddingTop());
        }

        // Relies on mShapeImage set by setDeviceBackground. Example: image width 300 at left 0, x
        // offset ratio 0.1 and width ratio 0.8 give valid left 30 and right 270.
        final float validLeft = mImageRect.left + mImageRect.width() * mShapeImage.getXOffsetRatio();
        final float validTop = mImageRect.top + mImageRect.height() * mShapeImage.getYOffsetRatio();
        final float validRight = validLeft + mImageRect.width() * mShapeImage.getWidthRatio();
        final float validBottom = validTop + mImageRect.height() * mShapeImage.getHeightRatio();
        mValidRect.set(validLeft, validTop, validRight, validBottom);

        if (mShapeClipper != null) {
            mShapeClipper.setRect(mValidRect);
        }

        // Every listener gets the same mValidRect instance, which later layouts overwrite.
        if (mListeners != null && !mListeners.isEmpty()) {
            for (ValidBoundsChangeListener l : mListeners) {
                l.onValidBoundsChanged(mValidRect);
            }
        }

    }


}
