/*
 * Decodes a background image sized to the display, holds it as the current bitmap, and renders it
 * into a bitmap the size of the device resolution using the user's scale and offset.
 * setDeviceResolution and setOrReplaceBitmap must both be called before cropBitmap. The manager
 * owns the held bitmap and recycles it when replaced or when recycle is called.
 */
package com.garmin.android.apps.picasso.ui.edit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.garmin.android.apps.picasso.base.filesystem.File;
import com.garmin.android.apps.picasso.ui.edit.model.BackgroundState;
import com.garmin.android.apps.picasso.util.BitmapUtils;
import com.garmin.android.apps.picasso.util.DisplayUtils;
import com.garmin.android.apps.picasso.util.Size;

import java.io.FileNotFoundException;

public class EditBackgroundManager {
    private final Context mContext;
    private Size mDeviceResolution;
    private Bitmap mBitmap;

    EditBackgroundManager(Context context) {
        mContext = context;
    }

    public Bitmap decodeBitmap(File file) {
        // The decode limit is the display diagonal for both width and height, so a bitmap of that
        // size still covers the screen at any orientation.
        final int bitmapSize = calculateMaxBitmapSize();

        Bitmap bitmap;
        try {
            bitmap = BitmapUtils.decodeBitmap(mContext, file, bitmapSize, bitmapSize, true);
        } catch (FileNotFoundException e) {
            // A missing file yields null instead of an exception, so callers must check the
            // result.
            bitmap = null;
        }
        return bitmap;
    }

    // Setters -------------------------------------------------------------------------------------

    void setDeviceResolution(Size deviceResolution) {
        // Copies the size so later changes to the caller's object don't affect cropping.
        mDeviceResolution = new Size(deviceResolution);
    }

    void setOrReplaceBitmap(Bitmap bitmap) {
        // The previous bitmap is recycled first, so callers must not use the old bitmap after
        // replacing it.
        recycleBitmap();
        mBitmap = bitmap;
    }

    // Process -------------------------------------------------------------------------------------


    Bitmap cropBitmap(BackgroundState backgroundState) {
        final int width = mDeviceResolution.getWidth();
        final int height = mDeviceResolution.getHeight();
        Bitmap cropedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        float scaleWidth = width / (float) mBitmap.getWidth();
        float scaleHeight = height / (float) mBitmap.getHeight();
        // Taking the larger ratio makes the image cover the whole target. For a 240x240 target and
        // a 480x360 image, the ratios are 0.5 and 0.667, so the scale is 0.667 and the image is
        // drawn 320x240 before the user's scale is applied.
        float scale = Math.max(scaleWidth, scaleHeight);
        scale = scale * backgroundState.mScale;

        // The stored offsets are fractions of the target size, e.g. mTranslateX 0.1 on a
        // 240-pixel-wide target shifts the image 24 pixels to the left.
        final float translationX = backgroundState.mTranslateX * width;
        final float translationY = backgroundState.mTranslateY * height;

        Matrix matrix = new Matrix();
        matrix.reset();
        // Scale is applied before translation, so the offset is in target pixels rather than
        // source pixels.
        matrix.postScale(scale, scale);
        matrix.postTranslate(-translationX, -translationY);
        Canvas canvas = new Canvas(cropedBitmap);
        canvas.drawBitmap(mBitmap, matrix, null);

        return cropedBitmap;
    }

    // Utils ---------------------------------------------------------------------------------------

    void recycle() {
        recycleBitmap();
    }

    // Helpers -------------------------------------------------------------------------------------

    private void recycleBitmap() {
        // The guard makes repeated calls harmless when there is no bitmap or it is already
        // recycled.
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
        }
    }

    private int calculateMaxBitmapSize() {
        final Size displayPixelSize = DisplayUtils.getDisplayPixelSize(mContext);

        // Diagonal of the display in pixels, truncated: 1080x1920 gives sqrt(4852800) ≈ 2202.9, so
        // 2202.
        final double bitmapSide = Math.sqrt(
                Math.pow(displayPixelSize.getWidth(), 2) + Math.pow(displayPixelSize.getHeight(), 2));

        return (int) bitmapSide;
    }
}
