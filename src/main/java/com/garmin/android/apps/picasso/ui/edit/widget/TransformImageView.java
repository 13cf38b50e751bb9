package com.garmin.android.apps.picasso.ui.edit.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose image is placed by a matrix that can be scaled, translated and rotated.
 * Every change is reported to the TransformImageListener. A new bitmap is laid out on the next
 * layout pass, after which onLoadComplete is called.
 */
public class TransformImageView extends ImageView {

    protected final float[] mMatrixValues = new float[9];
    protected final Matrix mCurrentImageMatrix = new Matrix();

    /**
     * Size of the area inside the padding, set on each layout of a new image or a new view size.
     */
    protected int mThisWidth, mThisHeight;

    protected TransformImageListener mTransformImageListener;

    /**
     * A bitmap was set and waits for the next layout pass to be placed.
     */
    protected boolean mBitmapDecoded;
    /**
     * The current bitmap has been placed; transforms and wrapping act only after this.
     */
    protected boolean mBitmapLaidOut;

    /**
     * Callbacks for image loading and for every change of the image matrix.
     */
    public interface TransformImageListener {

        void onLoadComplete();

        void onLoadFailure(Exception e);

        void onRotate(float currentAngle);

        void onScale(float currentScale);

        void onTranslate(float translateX, float translateY);
    }

    public TransformImageView(Context context) {
        this(context, null);
    }

    public TransformImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TransformImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ScaleType.MATRIX);
    }

    public void setTransformImageListener(TransformImageListener transformImageListener) {
        mTransformImageListener = transformImageListener;
    }

    /**
     * The bitmap is shown at once but placed on the next layout pass. A null bitmap is reported as
     * a load failure.
     */
    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        mBitmapLaidOut = false;
        if (bitmap == null) {
            mBitmapDecoded = false;
            if (mTransformImageListener != null) {
                mTransformImageListener.onLoadFailure(new IllegalArgumentException("No bitmap to show"));
            }
            return;
        }
        mBitmapDecoded = true;
        requestLayout();
    }

    /**
     * Keeps a copy, so the matrix passed in can be reused by the caller.
     */
    @Override
    public void setImageMatrix(Matrix matrix) {
        super.setImageMatrix(matrix);
        mCurrentImageMatrix.set(matrix);
    }

    /**
     * The scale of the image, whatever its rotation.
     */
    public float getCurrentScale() {
        final float scaleX = getMatrixValue(mCurrentImageMatrix, Matrix.MSCALE_X);
        final float skewY = getMatrixValue(mCurrentImageMatrix, Matrix.MSKEW_Y);
        return (float) Math.sqrt(scaleX * scaleX + skewY * skewY);
    }

    /**
     * The rotation of the image in degrees, from -180 to 180.
     */
    public float getCurrentAngle() {
        final float scaleX = getMatrixValue(mCurrentImageMatrix, Matrix.MSCALE_X);
        final float skewY = getMatrixValue(mCurrentImageMatrix, Matrix.MSKEW_Y);
        return (float) Math.toDegrees(Math.atan2(skewY, scaleX));
    }

    /**
     * Scales the image by deltaScale about (px, py) in view coordinates.
     */
    public void postScale(float deltaScale, float px, float py) {
        if (deltaScale != 0) {
            mCurrentImageMatrix.postScale(deltaScale, deltaScale, px, py);
            setImageMatrix(mCurrentImageMatrix);
            if (mTransformImageListener != null) {
                mTransformImageListener.onScale(getCurrentScale());
            }
        }
    }

    /**
     * Moves the image by (deltaX, deltaY) view pixels.
     */
    public void postTranslate(float deltaX, float deltaY) {
        if (deltaX != 0 || deltaY != 0) {
            mCurrentImageMatrix.postTranslate(deltaX, deltaY);
            setImageMatrix(mCurrentImageMatrix);
            if (mTransformImageListener != null) {
                mTransformImageListener.onTranslate(
                        getMatrixValue(mCurrentImageMatrix, Matrix.MTRANS_X),
                        getMatrixValue(mCurrentImageMatrix, Matrix.MTRANS_Y));
            }
        }
    }

    /**
     * Rotates the image by deltaAngle degrees about (px, py) in view coordinates.
     */
    public void postRotate(float deltaAngle, float px, float py) {
        if (deltaAngle != 0) {
            mCurrentImageMatrix.postRotate(deltaAngle, px, py);
            setImageMatrix(mCurrentImageMatrix);
            if (mTransformImageListener != null) {
                mTransformImageListener.onRotate(getCurrentAngle());
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (changed || (mBitmapDecoded && !mBitmapLaidOut)) {
            mThisWidth = getWidth() - getPaddingRight() - getPaddingLeft();
            mThisHeight = getHeight() - getPaddingBottom() - getPaddingTop();
            onImageLaidOut();
        }
    }

    /**
     * Called on the layout pass that places a new image or follows a size change. Subclasses set
     * the starting matrix and then call this, which reports the load as complete.
     */
    protected void onImageLaidOut() {
        if (getDrawable() == null || !mBitmapDecoded) {
            return;
        }
        mBitmapLaidOut = true;
        if (mTransformImageListener != null) {
            mTransformImageListener.onLoadComplete();
        }
    }

    protected float getMatrixValue(Matrix matrix, int valueIndex) {
        matrix.getValues(mMatrixValues);
        return mMatrixValues[valueIndex];
    }
}
