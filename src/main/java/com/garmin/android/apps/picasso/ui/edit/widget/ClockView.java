/*
 * Hosts one clock drawable at a time, analog or digital, draws it, and turns touch gestures into
 * selecting and dragging it. Touches pass through a GestureDetector to onTap and onDrag. onDrag
 * asks the restrict area for an allowed offset, stores it in the digital clock model as a fraction
 * of the crop rect, moves the drawable by the same pixels and notifies the listener. The time
 * provider runs only while the view is attached, and drawables request redraws through a callback.
 * setupCropBounds supplies the rect that sizes every drawable and limits dragging.
 */
package com.garmin.android.apps.picasso.ui.edit.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.garmin.android.apps.picasso.model.AnalogClockIntf;
import com.garmin.android.apps.picasso.model.DigitalClockIntf;
import com.garmin.android.apps.picasso.ui.drawable.ClockDrawableIntf;
import com.garmin.android.apps.picasso.ui.drawable.DrawableFactory;
import com.garmin.android.apps.picasso.ui.edit.rule.RectangleRestrictArea;
import com.garmin.android.apps.picasso.util.SystemDateTimeProvider;

/**
 * A wrapper view for {@link ClockDrawableIntf}
 */
public class ClockView extends View
{
    /**
     * Used without a null check in onDrag and onTap, so it must be set before touches arrive;
     * setClockDrawable alone checks it for null.
     */
    EditableInteractListener mListener;

    /**
     * Keeps start and stop of the time provider paired across repeated attach and detach calls.
     */
    private boolean mAttached;

    private GestureDetector mGestureDetector;

    private ClockDrawableIntf mClockDrawable;
    private AnalogClockIntf mAnalogClock;
    private DigitalClockIntf mDigitalClock;

    /**
     * Cached drawables: the analog one is reused while the same model is passed again, the digital
     * one is rebuilt on every call.
     */
    private ClockDrawableIntf mAnalogDrawable;
    private ClockDrawableIntf mDigitalDrawable;

    private DrawableFactory mDrawableFactory;

    private SystemDateTimeProvider mTimeProvider;

    private RectangleRestrictArea mRestrictArea = new RectangleRestrictArea();

    /**
     * Integer copy of the crop rect, empty until setupCropBounds runs; it sizes each drawable and
     * divides drag offsets in onDrag.
     */
    private final Rect mCropViewRect = new Rect();

    /**
     * Only invalidation is acted on, by posting a redraw, which works from any thread; schedule
     * and unschedule requests are ignored.
     */
    private final Drawable.Callback mCallback = new Drawable.Callback()
    {
        @Override
        public void invalidateDrawable(Drawable aWho)
        {
            postInvalidate();
        }

        @Override
        public void scheduleDrawable(Drawable aWho, Runnable aWhat, long aWhen)
        {

        }

        @Override
        public void unscheduleDrawable(Drawable aWho, Runnable aWhat)
        {

        }
    };

    private final GestureDetector.SimpleOnGestureListener mGestureListener =
            new GestureDetector.SimpleOnGestureListener()
            {
                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
                {
                    // GestureDetector reports distance as previous minus current position, so it
                    // is negated: a finger moving 10 px right gives distanceX -10 and onDrag
                    // receives +10.
                    return ClockView.this.onDrag(-distanceX, -distanceY);
                }

                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
                {
                    return ClockView.this.onFling();
                }

                @Override
                public boolean onDown(MotionEvent aEvent)
                {
                    // Hit testing happens on the down event; if both this and the base View
                    // decline it, the rest of that gesture is not delivered, so a drag has to
                    // start on the selectable clock.
                    return ClockView.this.onTap(aEvent.getX(), aEvent.getY());
                }

                @Override
                public boolean onSingleTapUp(MotionEvent aEvent)
                {
                    return ClockView.this.onUp(aEvent.getX(), aEvent.getY());
                }
    };

    public ClockView(Context aContext)
    {
        this(aContext, null);
    }

    public ClockView(Context aContext, AttributeSet aAttributeSet)
    {
        this(aContext, aAttributeSet, 0);
    }

    public ClockView(Context aContext, AttributeSet aAttributeSet, int aDefStyleAttr)
    {
        super(aContext, aAttributeSet, aDefStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ClockView(Context aContext, AttributeSet aAttributeSet, int aDefStyleAttr, int aDefStyleRes)
    {
        super(aContext, aAttributeSet, aDefStyleAttr, aDefStyleRes);
        init();
    }


    protected void init()
    {
        setLayerType(LAYER_TYPE_SOFTWARE,null);
        Context theContext = getContext();
        mTimeProvider = new SystemDateTimeProvider(theContext);
        mDrawableFactory = new DrawableFactory(theContext);
        setupGestureDetector(theContext);
    }

    private void setupGestureDetector(Context aContext)
    {
        mGestureDetector = new GestureDetector(aContext, mGestureListener, null, true);
    }

    public void setListener(EditableInteractListener aListener)
    {
        mListener = aListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent aEvent)
    {
        // The detector gets the event first; the base View handles it only when the detector does
        // not consume it.
        return mGestureDetector.onTouchEvent(aEvent) || super.onTouchEvent(aEvent);
    }

    protected boolean onDrag(float aDx, float aDy)
    {
        boolean theHandled = true;

        if (!mClockDrawable.isSelectable())
        {
            theHandled = false;
        }
        else
        {
            // The offset the restrict area allows for the current selection bounds is used for the
            // model, the drawable and the listener alike, so all three stay consistent.
            PointF theOffset = mRestrictArea.moveTest(mClockDrawable.selectionBounds(), aDx, aDy);

            // Converts pixels to a fraction of the crop rect: 30 px on a crop 300 px wide adds 0.1
            // to x.
            mDigitalClock.setX(mDigitalClock.getX() + theOffset.x / mCropViewRect.width());
            mDigitalClock.setY(mDigitalClock.getY() + theOffset.y / mCropViewRect.height());
            mClockDrawable.move(theOffset.x, theOffset.y);
            mListener.onMoved(mClockDrawable, theOffset.x, theOffset.y);
            postInvalidate();
        }

        return theHandled;
    }

    protected boolean onFling()
    {
        return false;
    }

    protected boolean onTap(float aX, float aY)
    {
        boolean theHandled = true;

        if (mClockDrawable.isSelectable())
        {
            // Coordinates are truncated to whole pixels, so a touch at 10.7 is tested as 10.
            boolean theTapped = mClockDrawable.selectionBounds().contains((int) aX, (int) aY);
            if (theTapped)
            {
                // A tap on an already selected clock is consumed without notifying the listener
                // again.
                if (!mClockDrawable.isSelected())
                {
                    mClockDrawable.setSelected(true);
                    postInvalidate();
                    mListener.onSelected(mClockDrawable);
                }

                return theHandled;
            }

            // A tap outside deselects and notifies, yet still returns false, leaving the event to
            // the base View.
            if (!theTapped && mClockDrawable.isSelected())
            {
                mClockDrawable.setSelected(false);
                postInvalidate();
                mListener.onUnselected(mClockDrawable);
            }

        }

        return false;
    }

    protected boolean onUp(float aX, float aY)
    {
        return true;
    }

    public void setupCropBounds(RectF aRect)
    {
        // Each edge is truncated toward zero, so an edge at 10.9 becomes 10; the restrict area
        // below keeps the unrounded floats.
        mCropViewRect.set(((int) aRect.left) , ((int) aRect.top) , (int) aRect.right , ((int) aRect.bottom));
        mRestrictArea.setRestrictRect(aRect);
        if (mClockDrawable != null)
        {
            mClockDrawable.setBounds(mCropViewRect);
        }
    }

    public void setAnalogClock(AnalogClockIntf aAnalogClock)
    {
        if (aAnalogClock != null)
        {
            // A new drawable is created only when a different model instance arrives.
            if (mAnalogClock != aAnalogClock)
            {
                mAnalogClock = aAnalogClock;
                mAnalogDrawable = mDrawableFactory.createClock(mAnalogClock);
            }

            setClockDrawable(mAnalogDrawable);
        }
    }

    public void setDigitalClock(DigitalClockIntf aDigitalClock)
    {
        if (aDigitalClock != null)
        {
            mDigitalClock = aDigitalClock;
            mDigitalDrawable = mDrawableFactory.createClock(mDigitalClock);

            setClockDrawable(mDigitalDrawable);
        }
    }

    private void setClockDrawable(ClockDrawableIntf aClockDrawable)
    {
        // The outgoing drawable is deselected and reported first, so the listener never holds a
        // selection on a drawable that is no longer shown.
        if (mClockDrawable != null && mClockDrawable.isSelected())
        {
            mClockDrawable.setSelected(false);
            if (mListener != null)
            {
                mListener.onUnselected(mClockDrawable);
            }
        }

        mClockDrawable = aClockDrawable;

        if (aClockDrawable != null)
        {
            aClockDrawable.setCallback(mCallback);
            aClockDrawable.setDateTimeProvider(mTimeProvider);
            // Uses the current crop rect, which is empty if setupCropBounds has not run yet; that
            // method updates the drawable later.
            mClockDrawable.setBounds(mCropViewRect);

            postInvalidate();
        }
    }

    @Override
    protected void onDraw(Canvas aCanvas)
    {
        super.onDraw(aCanvas);

        if (mClockDrawable != null)
        {
            mClockDrawable.draw(aCanvas);
        }
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        if (!mAttached)
        {
            mAttached = true;
            // The view's handler is available once super has attached it, so the time provider
            // runs on this view's thread.
            mTimeProvider.start(getHandler());
        }
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();

        if (mAttached)
        {
            // Stops the provider started on attach, so it does not keep running after the view
            // leaves the window.
            mTimeProvider.stop();
            mAttached = false;
        }
    }

}
