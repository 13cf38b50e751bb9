package com.garmin.android.apps.picasso.ui.edit.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;

/**
 * A View that can dim the area outside the crop window.
 * <p>
 * A circle/oval area within the crop window indicates that only content under this
 * area will be visible.
 * </p>
 */
public class CropOverlayView extends View
{
    static final String TAG = CropOverlayView.class.getSimpleName();

    /**
     * Dimmed area color
     */
    private int mDimmedColor;

    /**
     * Whether the dimmed area is clipped by an oval instead of a rectangle.
     */
    private boolean mOvalDimmedLayer;

    /**
     * The bounding box around the Cropping Rectangle which we are cropping with.
     */
    private final RectF mCropViewRect = new RectF();

    /**
     * Oval inside the crop window, used to clip the dimmed layer
     */
    private Path mCircularPath = new Path();

    private Paint mDimmedStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    protected int mThisWidth;
    protected int mThisHeight;

    public CropOverlayView(Context aContext)
    {
        this(aContext, null);
    }

    public CropOverlayView(Context aContext, AttributeSet aAttributeSet)
    {
        this(aContext, aAttributeSet, 0);
    }

    public CropOverlayView(Context aContext, AttributeSet aAttributeSet, int aDefStyle)
    {
        super(aContext, aAttributeSet, aDefStyle);
        init();
    }

    /**
     * Setters do not invalidate; the change shows on the next draw.
     */
    public void setOvalDimmedLayer(boolean aOvalDimmedLayer)
    {
        mOvalDimmedLayer = aOvalDimmedLayer;
    }

    public void setDimmedColor(@ColorInt int aDimmedColor)
    {
        mDimmedColor = aDimmedColor;
        mDimmedStrokePaint.setColor(aDimmedColor);
    }

    /**
     * The path is reset each time so it holds just one oval, inscribed in the crop rect.
     */
    public void setupCropBounds(RectF theRect)
    {
        mCropViewRect.set(theRect);
        mCircularPath.reset();
        mCircularPath.addOval(mCropViewRect, Path.Direction.CW);
        postInvalidate();
    }

    protected void init()
    {
        mDimmedStrokePaint.setStyle(Paint.Style.STROKE);
        // Hardware acceleration does not support clipPath before API 18, so API 11 to 17 falls
        // back to a software layer.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
        {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    protected void onLayout(boolean aChanged, int aLeft, int aTop, int aRight, int aBottom)
    {
        super.onLayout(aChanged, aLeft, aTop, aRight, aBottom);
        // Content size without padding is refreshed only when the layout changed: width 500 with
        // 10 px padding on each side gives 480.
        if (aChanged)
        {
            int recLeft = getPaddingLeft();
            int recTop = getPaddingTop();
            int recRight = getWidth() - getPaddingRight();
            int recBottom = getHeight() - getPaddingBottom();
            mThisWidth = recRight - recLeft;
            mThisHeight = recBottom - recTop;
        }
    }

    @Override
    protected void onDraw(Canvas aCanvas)
    {
        super.onDraw(aCanvas);
    }

    /**
     * Draws the semi-transparent non-crop portion of the image - out side
     * cropping rectangle.
     */
    protected void drawDimmedLayer(@NonNull Canvas aCanvas)
    {
        // Save and restore keep the DIFFERENCE clip from affecting later drawing; the outline
        // after restore is not clipped away.
        aCanvas.save();

        if (mOvalDimmedLayer)
        {
            // DIFFERENCE keeps only the area outside the shape, so drawColor dims only outside the
            // crop.
            aCanvas.clipPath(mCircularPath, Region.Op.DIFFERENCE);
        }
        else
        {
            aCanvas.clipRect(mCropViewRect, Region.Op.DIFFERENCE);
        }

        aCanvas.drawColor(mDimmedColor);
        aCanvas.restore();

        if (mOvalDimmedLayer)
        {
            aCanvas.drawOval(mCropViewRect, mDimmedStrokePaint);
        }
    }

}
