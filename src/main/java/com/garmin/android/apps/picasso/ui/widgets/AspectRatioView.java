/*
 * A FrameLayout whose height is computed from the width it is offered divided by a ratio read from
 * the aspectRatio styled attribute. Every constructor reaches init, which reads that attribute and
 * throws if it is missing or zero. Because of that check, onMeasure can divide by the ratio
 * without guarding against zero.
 */
package com.garmin.android.apps.picasso.ui.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.garmin.android.apps.picasso.R;

public class AspectRatioView extends FrameLayout {

    /**
     * Width divided by height. It is 0 only until init runs, and init throws rather than leave it
     * at 0.
     */
    private float mAspectRatio = 0.0f;

    public AspectRatioView(Context context) {
        this(context, null);
    }

    public AspectRatioView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public AspectRatioView(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        init(context, attr, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AspectRatioView(Context context, AttributeSet attr, int defStyleAttr, int defStyleRes) {
        super(context, attr, defStyleAttr, defStyleRes);
        init(context, attr, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Use aspect ratio to override width/height measurements.
        if (mAspectRatio != 0) {
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            // Example: a 300 px width with ratio 1.5 gives 200 px. The cast truncates, so ratio
            // 1.6 gives 187 rather than 187.5.
            int heightSize = (int) (widthSize / mAspectRatio);

            // Both specs are forced to EXACTLY, so the children are measured at the derived size
            // whatever mode the parent passed in.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void init(Context context, AttributeSet attr, int defStyleAttr) {
        // The default style resource is passed as 0, so only the XML attributes, defStyleAttr and
        // the theme can supply the ratio.
        TypedArray ta = context.obtainStyledAttributes(attr, R.styleable.AspectRatioView, defStyleAttr, 0);
        // An unset attribute reads as 0.
        mAspectRatio = ta.getFloat(R.styleable.AspectRatioView_aspectRatio, 0.0f);
        // Construction fails outright, so code-only construction with no attributes throws unless
        // the theme supplies a ratio.
        if (mAspectRatio == 0.0f) {
            throw new IllegalArgumentException("Aspect ratio must specified when using AspectRatioView.");
        }
        ta.recycle();
    }
}
