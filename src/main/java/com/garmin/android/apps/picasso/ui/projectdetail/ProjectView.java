/*
 * Draws a ProjectDrawable inside the view's padding and redraws it on each TickTimer tick while
 * the view is attached to a window. showProject stores the drawable and forces a layout pass,
 * onLayout sizes the drawable to the content area, and onDraw paints it. Time zone changes from
 * the timer go to the drawable's time provider. Before showProject is called nothing is drawn and
 * those changes are ignored.
 */
package com.garmin.android.apps.picasso.ui.projectdetail;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.garmin.android.apps.picasso.ui.drawable.ProjectDrawable;
import com.garmin.android.apps.picasso.ui.drawable.provider.SystemTimeProvider;
import com.garmin.android.apps.picasso.ui.widgets.TickTimer;
import com.google.common.base.Preconditions;

public class ProjectView extends View implements TickTimer.OnTickListener {
    private ProjectDrawable mProjectDrawable;
    /**
     * Set by showProject so the next onLayout recomputes the bounds even when the view size did
     * not change.
     */
    private boolean mContentChanged;
    private TickTimer mTimer;
    private SystemTimeProvider mTimeProvider;

    public ProjectView(Context context) {
        this(context, null);
    }

    public ProjectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProjectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void showProject(ProjectDrawable projectDrawable) {
        mProjectDrawable = Preconditions.checkNotNull(projectDrawable);
        // The drawable's time provider must be a SystemTimeProvider or this cast throws; it is
        // kept so onTimeZoneChanged can update it.
        mTimeProvider = (SystemTimeProvider) mProjectDrawable.getDataProviders().timeProvider();
        mContentChanged = true;
        requestLayout();
        postInvalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed || mContentChanged) {
            int paddingLeft = getPaddingLeft();
            int paddingTop = getPaddingTop();
            // The bounds cover the area inside the padding; for example, a 400x400 view with 16px
            // padding on all sides gives bounds 16,16 to 384,384.
            int contentRight = getWidth() - getPaddingRight();
            int contentBottom = getHeight() - getPaddingBottom();
            if (mProjectDrawable != null) {
                mProjectDrawable.setBounds(paddingLeft, paddingTop, contentRight, contentBottom);
            }
            mContentChanged = false;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mProjectDrawable != null) {
            mProjectDrawable.draw(canvas);
        }
    }

    private void init() {
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        mTimer = new TickTimer(getContext());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        if (widthMode == MeasureSpec.EXACTLY) {
            // nothing to do. we left it as is
        }
        else if (widthMode == MeasureSpec.AT_MOST) {
            // consider width
            if (mProjectDrawable != null) {
                // Height follows the drawable's aspect ratio: a width of 300 with an intrinsic
                // size of 240x320 gives 300*320/240 = 400, and the float math keeps any fraction
                // until the final cast truncates it.
                heightSize = (int) ((float) widthSize * mProjectDrawable.getIntrinsicHeight() / mProjectDrawable.getIntrinsicWidth());
            } else {
                heightSize = widthSize;
            }
        } else {
            heightSize = widthSize;
        }

        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // getHandler returns a handler only once the view is attached, so the timer starts here
        // rather than in init.
        mTimer.start(getHandler(), this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mTimer.stop();
    }

    @Override
    public void onTicked() {
        postInvalidate();
    }

    @Override
    public void onTimeZoneChanged(String timeZoneId) {
        if (mTimeProvider != null) {
            mTimeProvider.changeTimeZone(timeZoneId);
            postInvalidate();
        }
    }
}
