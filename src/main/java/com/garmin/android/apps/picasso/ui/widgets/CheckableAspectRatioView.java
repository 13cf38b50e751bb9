/*
 * Adds a checked flag to the aspect-ratio frame and exposes it as the state_checked drawable
 * state, so state-list drawables on the view can reflect it. setChecked and toggle change the flag
 * and request a drawable-state refresh. That refresh calls back into onCreateDrawableState, which
 * merges in the extra state while the view is checked.
 */
package com.garmin.android.apps.picasso.ui.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.Checkable;

public class CheckableAspectRatioView extends AspectRatioView implements Checkable {

    /**
     * Single-entry state array that is merged into the drawable state only while the view is
     * checked.
     */
    private static final int[] CHECKED_STATE_SET = {
            android.R.attr.state_checked
    };

    private boolean mIsChecked = false;

    public CheckableAspectRatioView(Context context) {
        super(context);
    }

    public CheckableAspectRatioView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public CheckableAspectRatioView(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CheckableAspectRatioView(Context context, AttributeSet attr, int defStyleAttr, int defStyleRes) {
        super(context, attr, defStyleAttr, defStyleRes);
    }

    @Override
    public void setChecked(boolean checked) {
        // Does nothing when the value is unchanged, so repeated calls do not rebuild the drawable
        // state.
        if (mIsChecked != checked) {
            mIsChecked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public boolean isChecked() {
        return mIsChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mIsChecked);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Reserves one extra slot, so mergeDrawableStates has room to append the checked state.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }
}
