package com.garmin.android.apps.picasso.ui.edit.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.garmin.android.apps.picasso.util.CubicEasing;

/**
 * The photo behind the watch frame. The image always covers the crop bounds: it starts centred at
 * the smallest scale that covers them (the min scale), pinching scales it between the min scale
 * and min scale times the max scale multiplier, dragging moves it, and when the fingers lift it
 * is brought back over the crop bounds, animated with a cubic ease-out.
 */
public class GestureCropImageView extends TransformImageView {

    private static final long DEFAULT_WRAP_ANIM_DURATION = 500;
    private static final float DEFAULT_MAX_SCALE_MULTIPLIER = 10.0f;
    /**
     * Moves below this many pixels, and scale changes below this fraction, are float rounding and
     * are not applied.
     */
    private static final float WRAP_TOLERANCE = 0.01f;
    private static final float SCALE_TOLERANCE = 0.0001f;
    private static final long FRAME_DELAY = 16;

    private final RectF mCropRect = new RectF();
    private float mMinScale;
    private float mMaxScale;
    private float mMaxScaleMultiplier = DEFAULT_MAX_SCALE_MULTIPLIER;
    private long mWrapAnimDuration = DEFAULT_WRAP_ANIM_DURATION;

    private boolean mScaleEnabled = true;
    private boolean mRotateEnabled = true;
    private float mPreviousAngle;

    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;
    private Runnable mWrapCropBoundsRunnable;

    public GestureCropImageView(Context context) {
        this(context, null);
    }

    public GestureCropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GestureCropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        mGestureDetector = new GestureDetector(context, new GestureListener());
    }

    /**
     * Sets the area, in view coordinates, that the image has to cover.
     */
    public void setupCropBounds(RectF cropRect) {
        mCropRect.set(cropRect);
        calculateImageScaleBounds();
    }

    public void setMaxScaleMultiplier(float maxScaleMultiplier) {
        mMaxScaleMultiplier = maxScaleMultiplier;
        calculateImageScaleBounds();
    }

    public void setImageToWrapCropBoundsAnimDuration(long duration) {
        mWrapAnimDuration = duration;
    }

    public void setScaleEnabled(boolean scaleEnabled) {
        mScaleEnabled = scaleEnabled;
    }

    public void setRotateEnabled(boolean rotateEnabled) {
        mRotateEnabled = rotateEnabled;
    }

    /**
     * The scale at which the image just covers the crop bounds.
     */
    public float getMinScale() {
        return mMinScale;
    }

    public void cancelAllAnimations() {
        if (mWrapCropBoundsRunnable != null) {
            removeCallbacks(mWrapCropBoundsRunnable);
            mWrapCropBoundsRunnable = null;
        }
    }

    /**
     * Brings the image back within the max scale and over the whole crop bounds, scaling about the
     * centre of the crop bounds and then moving it the least distance needed. Does nothing before
     * the image is laid out or when it already covers the bounds.
     */
    public void setImageToWrapCropBounds(boolean animate) {
        final Drawable drawable = getDrawable();
        if (!mBitmapLaidOut || drawable == null) {
            return;
        }
        cancelAllAnimations();

        final float imageWidth = drawable.getIntrinsicWidth();
        final float imageHeight = drawable.getIntrinsicHeight();
        final float centerX = mCropRect.centerX();
        final float centerY = mCropRect.centerY();
        final Matrix target = new Matrix(mCurrentImageMatrix);

        float deltaScale = 1f;
        final float currentScale = getCurrentScale();
        if (currentScale > mMaxScale * (1f + SCALE_TOLERANCE)) {
            deltaScale = mMaxScale / currentScale;
            target.postScale(deltaScale, deltaScale, centerX, centerY);
        }

        // The crop bounds seen in image pixels must fit inside the image.
        RectF cropInImage = mapCropRectToImage(target);
        final float cover = Math.max(cropInImage.width() / imageWidth, cropInImage.height() / imageHeight);
        if (cover > 1f + SCALE_TOLERANCE) {
            target.postScale(cover, cover, centerX, centerY);
            deltaScale *= cover;
            cropInImage = mapCropRectToImage(target);
        }

        final float[] shift = new float[]{
                overflow(cropInImage.left, cropInImage.right, imageWidth),
                overflow(cropInImage.top, cropInImage.bottom, imageHeight)};
        // Shifting the crop bounds by +shift over the image means moving the image by -shift.
        target.mapVectors(shift);
        final float deltaX = -shift[0];
        final float deltaY = -shift[1];

        if (deltaScale == 1f && Math.abs(deltaX) < WRAP_TOLERANCE && Math.abs(deltaY) < WRAP_TOLERANCE) {
            return;
        }

        if (animate && mWrapAnimDuration > 0) {
            mWrapCropBoundsRunnable = new WrapCropBoundsRunnable(deltaScale, centerX, centerY, deltaX, deltaY);
            post(mWrapCropBoundsRunnable);
        } else {
            applyWrap(new Matrix(mCurrentImageMatrix), deltaScale, centerX, centerY, deltaX, deltaY, 1f);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mBitmapLaidOut) {
            return super.onTouchEvent(event);
        }

        final int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            cancelAllAnimations();
        }

        mGestureDetector.onTouchEvent(event);
        if (mScaleEnabled) {
            mScaleDetector.onTouchEvent(event);
        }
        if (mRotateEnabled) {
            handleRotation(event);
        }

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            setImageToWrapCropBounds(true);
        }
        return true;
    }

    /**
     * Centres the new image on the crop bounds at the min scale, then reports the load.
     */
    @Override
    protected void onImageLaidOut() {
        final Drawable drawable = getDrawable();
        if (drawable == null || !mBitmapDecoded) {
            return;
        }
        if (mCropRect.isEmpty()) {
            // No bounds given yet: the whole padded view is the crop area.
            mCropRect.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + mThisWidth, getPaddingTop() + mThisHeight);
        }
        calculateImageScaleBounds();

        final float imageWidth = drawable.getIntrinsicWidth();
        final float imageHeight = drawable.getIntrinsicHeight();
        final Matrix matrix = new Matrix();
        matrix.postScale(mMinScale, mMinScale);
        matrix.postTranslate(mCropRect.centerX() - imageWidth * mMinScale / 2,
                mCropRect.centerY() - imageHeight * mMinScale / 2);
        setImageMatrix(matrix);

        super.onImageLaidOut();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelAllAnimations();
    }

    private void calculateImageScaleBounds() {
        final Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        mMinScale = Math.max(mCropRect.width() / drawable.getIntrinsicWidth(),
                mCropRect.height() / drawable.getIntrinsicHeight());
        mMaxScale = mMinScale * mMaxScaleMultiplier;
    }

    private RectF mapCropRectToImage(Matrix imageMatrix) {
        final Matrix inverse = new Matrix();
        imageMatrix.invert(inverse);
        final RectF cropInImage = new RectF();
        // mapRect gives the box around the mapped corners, which also holds for a rotated image.
        inverse.mapRect(cropInImage, mCropRect);
        return cropInImage;
    }

    /**
     * How far [start, end] has to move to lie within [0, size]; it is never larger than size here,
     * because the cover scale was applied first.
     */
    private static float overflow(float start, float end, float size) {
        if (start < 0) {
            return -start;
        } else if (end > size) {
            return size - end;
        }
        return 0;
    }

    /**
     * Sets the matrix to start scaled by 1 + (deltaScale - 1) * progress about (centerX, centerY)
     * and then moved by progress times (deltaX, deltaY), and reports the change.
     */
    private void applyWrap(Matrix start, float deltaScale, float centerX, float centerY,
                           float deltaX, float deltaY, float progress) {
        final float scale = 1f + (deltaScale - 1f) * progress;
        start.postScale(scale, scale, centerX, centerY);
        start.postTranslate(deltaX * progress, deltaY * progress);
        setImageMatrix(start);
        if (mTransformImageListener != null) {
            mTransformImageListener.onScale(getCurrentScale());
            mTransformImageListener.onTranslate(
                    getMatrixValue(mCurrentImageMatrix, Matrix.MTRANS_X),
                    getMatrixValue(mCurrentImageMatrix, Matrix.MTRANS_Y));
        }
    }

    /**
     * Turns the fingers' angle change into a rotation about their midpoint.
     */
    private void handleRotation(MotionEvent event) {
        if (event.getPointerCount() < 2) {
            return;
        }
        final float angle = (float) Math.toDegrees(Math.atan2(
                event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
        final int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE) {
            float delta = angle - mPreviousAngle;
            // Take the short way round when the angle crosses +-180.
            if (delta > 180) {
                delta -= 360;
            } else if (delta < -180) {
                delta += 360;
            }
            postRotate(delta, (event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
        }
        mPreviousAngle = angle;
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            final float currentScale = getCurrentScale();
            final float newScale = Math.max(mMinScale,
                    Math.min(mMaxScale, currentScale * detector.getScaleFactor()));
            postScale(newScale / currentScale, detector.getFocusX(), detector.getFocusY());
            return true;
        }
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            postTranslate(-distanceX, -distanceY);
            return true;
        }
    }

    /**
     * Runs the wrap over mWrapAnimDuration, one step per frame, eased with a cubic ease-out.
     */
    private class WrapCropBoundsRunnable implements Runnable {
        private final Matrix mStartMatrix = new Matrix(mCurrentImageMatrix);
        private final long mStartTime = SystemClock.uptimeMillis();
        private final float mDeltaScale, mCenterX, mCenterY, mDeltaX, mDeltaY;

        WrapCropBoundsRunnable(float deltaScale, float centerX, float centerY, float deltaX, float deltaY) {
            mDeltaScale = deltaScale;
            mCenterX = centerX;
            mCenterY = centerY;
            mDeltaX = deltaX;
            mDeltaY = deltaY;
        }

        @Override
        public void run() {
            final long elapsed = Math.min(mWrapAnimDuration, SystemClock.uptimeMillis() - mStartTime);
            final float progress = CubicEasing.easeOut(elapsed, 0f, 1f, mWrapAnimDuration);
            applyWrap(new Matrix(mStartMatrix), mDeltaScale, mCenterX, mCenterY, mDeltaX, mDeltaY, progress);
            if (elapsed < mWrapAnimDuration) {
                postDelayed(this, FRAME_DELAY);
            } else {
                mWrapCropBoundsRunnable = null;
            }
        }
    }
}
