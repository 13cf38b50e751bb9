/*
 * Draws an overlay drawable within crop bounds and feeds touches to it. A GestureDetector turns a
 * down event into a tap test and scrolls into drags with the distance sign inverted. A TickTimer
 * runs between attach and detach, redrawing on each tick and passing time zone changes to the
 * drawable's time provider. showOverlay and setupCropBounds may arrive in either order, since the
 * stored crop rect is applied by whichever comes second.
 */
package com.garmin.android.apps.picasso.ui.edit.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.garmin.android.apps.picasso.ui.drawable.BaseDrawable;
import com.garmin.android.apps.picasso.ui.drawable.EditableIntf;
import com.garmin.android.apps.picasso.ui.drawable.OverlayDrawable;
import com.garmin.android.apps.picasso.ui.drawable.provider.SystemTimeProvider;
import com.garmin.android.apps.picasso.ui.edit.interfaces.OnOverlayChangeListener;
import com.garmin.android.apps.picasso.ui.widgets.TickTimer;

public class OverlayView extends View implements TickTimer.OnTickListener {

    private TickTimer mTimer;
    private SystemTimeProvider mTimeProvider;   // 用于更新时区
    private GestureDetector mGestureDetector;
    /**
     * Latest crop bounds, truncated to ints and kept so that a drawable shown later gets them.
     */
    private Rect mCropViewRect = new Rect();
    private OverlayDrawable mOverlayDrawable;
    /**
     * Last item reported as selected; it survives a drawable swap and is reselected by type in
     * showOverlay.
     */
    private BaseDrawable mSelected;

    public OverlayView(Context context) {
        this(context, null);
    }

    public OverlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverlayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public OverlayView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mOverlayDrawable != null) {
            mOverlayDrawable.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // If neither the detector nor the superclass consumes the down event, the rest of that
        // gesture is not delivered, so drags only work after onTap returns true.
        return mGestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Ticks go through the window's handler; stopping on detach keeps the timer from
        // invalidating a detached view.
        mTimer.start(getHandler(), this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mTimer.stop();
    }

    private void init() {
        // Called by the constructors that reach a superclass constructor, so each instance sets up
        // its detector and timer once.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        setupGestureDetector(getContext());
        mTimer = new TickTimer(getContext());
    }

    public void showOverlay(OverlayDrawable drawable) {

        mOverlayDrawable = drawable;
        if (mOverlayDrawable != null) {
            // The cast throws ClassCastException if the provider is not a SystemTimeProvider.
            mTimeProvider = (SystemTimeProvider)
                    drawable.getDataProvider().timeProvider();
            mOverlayDrawable.setBounds(mCropViewRect);
            mOverlayDrawable.addListener(new OnOverlayChangeListener() {
                @Override
                public void onSelected(BaseDrawable drawable) {
                    mSelected = drawable;
                    postInvalidate();
                }

                @Override
                public void onMoved(BaseDrawable drawable, float x, float y) {
                    postInvalidate();
                }

                @Override
                public void onUnselected(BaseDrawable drawable) {
                    postInvalidate();
                }
            });

            // Carries the previous selection over to the new drawable.
            if (mSelected != null) {
                mOverlayDrawable.selectItem(mSelected.getType());
            }

        }
        postInvalidate();
    }

    public void deselect() {
        if (mOverlayDrawable != null) {
            mOverlayDrawable.selectItem(EditableIntf.NONE);
        }
    }

    public void setupCropBounds(RectF newRectF) {
        // Casting truncates toward zero, e.g. left 10.7 and right 50.9 become 10 and 50.
        mCropViewRect.set((int)newRectF.left, (int)newRectF.top,
                (int)newRectF.right, (int)newRectF.bottom);
        if (mOverlayDrawable != null) {
            mOverlayDrawable.setBounds(mCropViewRect);
        }
        postInvalidate();
    }

    private final GestureDetector.SimpleOnGestureListener mGestureListener =
            new GestureDetector.SimpleOnGestureListener() {

        // True here is what lets the view keep receiving the moves that become onScroll calls.
        @Override
        public boolean onDown(MotionEvent e) {
            // 单击点
            return mOverlayDrawable != null &&
                    mOverlayDrawable.onTap(new PointF(e.getX(), e.getY()));
        }

        // distanceX/Y are the previous position minus the current one, so negating gives the
        // finger's movement: dragging right by 5 px gives distanceX=-5 and onDrag(5, ...).
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // 滑动的偏移量
            return mOverlayDrawable != null &&
                    mOverlayDrawable.onDrag(-distanceX, -distanceY);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2,
                               float velocityX, float velocityY) {
            // Flings produce no extra movement after the finger lifts.
            return false;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Consumes the tap release; hit testing already happened in onDown.
            return true;
        }

    };

    private void setupGestureDetector(Context context) {
        // With a null handler, the detector uses the looper of the thread that builds it.
        mGestureDetector = new GestureDetector(context, mGestureListener, null, true);
    }

    @Override
    public void onTicked() {
        // 此处用于更新时间
        postInvalidate();
    }

    @Override
    public void onTimeZoneChanged(String zone) {
        // Time zone changes are ignored until showOverlay has set a provider.
        if (mTimeProvider != null) {
            mTimeProvider.changeTimeZone(zone);
            postInvalidate();
        }
    }

}
