/*
 * Inflates a layout with a gesture crop image view, a device overlay and an overlay view. It wires
 * them so that each valid-bounds update from the device overlay is pushed to the other two,
 * keeping the crop area and the overlay drawing aligned with the device's visible region.
 */
package com.garmin.android.apps.picasso.ui.edit.widget;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.garmin.android.apps.picasso.R;

public class EditView extends FrameLayout {

    private final GestureCropImageView mGestureCropImageView;
    private final DeviceImageView mDeviceOverlay;
    private final OverlayView mOverlayView;

    public EditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Attaches the layout's children to this frame; the casts below depend on the layout's ids
        // and view types.
        LayoutInflater.from(context).inflate(R.layout.edit_view, this, true);
        mGestureCropImageView = (GestureCropImageView)findViewById(R.id.background_image);
        mDeviceOverlay = (DeviceImageView)findViewById(R.id.device_overlay);
        mOverlayView = (OverlayView)findViewById(R.id.overlay_view);

        // Runs whenever the device overlay lays out its image, so both other views follow size
        // changes and new backgrounds.
        mDeviceOverlay.addValidBoundsChangeListener(new DeviceImageView.ValidBoundsChangeListener() {
            @Override
            public void onValidBoundsChanged(RectF newRectF) {

                // findViewById returns null when an id is absent from the layout, so these checks
                // skip that view.
                if (mGestureCropImageView != null) {
                    mGestureCropImageView.setupCropBounds(newRectF);
                }

                if (mOverlayView != null) {
                    mOverlayView.setupCropBounds(newRectF);
                }

            }
        });
    }

    public GestureCropImageView getCropImageView() {
        return mGestureCropImageView;
    }

    public DeviceImageView getDeviceOverlayView() {
        return mDeviceOverlay;
    }

    public OverlayView getOverlayView() {
        return mOverlayView;
    }

    /**
     * Returning false marks this as a non-scrolling container, so children show their pressed
     * state without delay.
     */
    @Override
    public boolean shouldDelayChildPressedState() {
        return false;
    }

}
