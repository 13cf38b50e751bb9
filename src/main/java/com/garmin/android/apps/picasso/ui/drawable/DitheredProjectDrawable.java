/*
 * Renders the background through an offscreen bitmap sized to a given dither size, then draws that
 * bitmap stretched into the device rectangle. The bitmap and its canvas are created once in the
 * constructor and reused by every background draw.
 */
package com.garmin.android.apps.picasso.ui.drawable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.garmin.android.apps.picasso.model.ShapeImageIntf;
import com.garmin.android.apps.picasso.resources.loading.ResourceLoader;
import com.garmin.android.apps.picasso.resources.loading.ResourceLocator;
import com.garmin.android.apps.picasso.util.Size;

public class DitheredProjectDrawable extends ProjectDrawable {

    // Scaled size of the screen that the background is drawn at.
    protected Rect mScaledDeviceRect;

    protected Canvas mCanvas;

    protected Bitmap mBackgroundBuffer;

    public DitheredProjectDrawable(Context context, ResourceLocator resourceLocator,
                                   ResourceLoader resourceLoader, Bitmap background,
                                   ShapeImageIntf device, OverlayDrawable overlay,
                                   Size backgroundSize, Size dither) {
        super(context, resourceLocator, resourceLoader, background, device, overlay, backgroundSize);

        // The buffer size comes from dither, not from the device rectangle, so the background is
        // resampled to that size before it is scaled back up on screen.
        mScaledDeviceRect = new Rect(0, 0, dither.getWidth(), dither.getHeight());

        // create buffer page
        mBackgroundBuffer = Bitmap.createBitmap(mScaledDeviceRect.width(), mScaledDeviceRect.height(), Bitmap.Config.ARGB_8888);
        // This canvas stays bound to the buffer for the drawable's whole life, so each background
        // draw overwrites the previous one in place.
        mCanvas = new Canvas(mBackgroundBuffer);
    }

    @Override
    protected void drawBackground(Canvas canvas) {
        mCanvas.save();

        // Draw into the buffer at the scaled size
        mCanvas.drawBitmap(mBackground, null, mScaledDeviceRect, null);

        mCanvas.translate(-mDeviceRect.left, -mDeviceRect.top);
        mCanvas.scale(
                mScaledDeviceRect.width() / mDeviceRect.width(),
                mScaledDeviceRect.height() / mDeviceRect.height(),
                mDeviceRect.left, mDeviceRect.top);
        mCanvas.restore();

        // A null source rectangle makes the whole buffer stretch to fill mDeviceRect.
        canvas.drawBitmap(mBackgroundBuffer, null, mDeviceRect, null);
    }

}
