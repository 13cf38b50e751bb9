/*
 * Builds a preview from a background bitmap, the overlay drawn over it, and a device frame
 * drawable drawn last. The frame is loaded from the shape image's resource. The bitmap comes
 * either ready-made or decoded from a file in the constructor. A failed decode leaves mReady
 * false, and then draw and onBoundsChange do nothing. On a bounds change, setRect fits the frame's
 * aspect ratio, centered, into the bounds. It then places the background and the overlay in a
 * sub-rect given by the shape image's ratios.
 */
package com.garmin.android.apps.picasso.ui.drawable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.garmin.android.apps.picasso.base.filesystem.File;
import com.garmin.android.apps.picasso.base.filesystem.PathUtils;
import com.garmin.android.apps.picasso.model.ShapeImageIntf;
import com.garmin.android.apps.picasso.resources.loading.ResourceLoader;
import com.garmin.android.apps.picasso.resources.loading.ResourceLocator;
import com.garmin.android.apps.picasso.ui.drawable.provider.DataProviderManager;
import com.garmin.android.apps.picasso.util.BitmapLoadUtils;
import com.garmin.android.apps.picasso.util.Size;
import com.google.common.base.Preconditions;

import timber.log.Timber;

public class ProjectDrawable extends Drawable {
    /**
     * Area that receives the background and the overlay, derived in setRect from the shape image's
     * offset and size ratios.
     */
    protected RectF mDeviceRect = new RectF();
    /**
     * Largest centered rect with the device drawable's aspect ratio that fits the bounds; the
     * frame is stretched over it.
     */
    protected RectF mAvailableRect = new RectF();

    protected Bitmap mBackground = null;
    protected Drawable mDevice;
    protected File mBackgroundFilePath;
    protected final Context mContext;
    /**
     * Gates drawing and layout; it is false only after a failed file decode.
     */
    protected boolean mReady = false;

    protected OverlayDrawable mOverlay;

    protected final ShapeImageIntf mShapeImage;
    /**
     * Only the width is read, as the requested decode size for both dimensions.
     */
    protected Size mSize;

    public ProjectDrawable(Context context,
                           ResourceLocator resourceLocator,
                           ResourceLoader resourceLoader,
                           Bitmap originalBitmap,
                           ShapeImageIntf shapeImage,
                           OverlayDrawable overlay,
                           Size aspect) {
        // The bitmap variant is ready at once.
        mContext = Preconditions.checkNotNull(context);
        mOverlay = overlay;
        mShapeImage = Preconditions.checkNotNull(shapeImage);
        mSize = Preconditions.checkNotNull(aspect);
        mBackground =  Preconditions.checkNotNull(originalBitmap);
        mDevice = resourceLoader.getDrawable(resourceLocator.locateResource(mShapeImage.getImage()));
        mReady = true;
    }

    public ProjectDrawable(Context context,
                           ResourceLocator resourceLocator,
                           ResourceLoader resourceLoader,
                           File filePath,
                           ShapeImageIntf shapeImage,
                           OverlayDrawable overlay,
                           Size aspect) {
        mContext = Preconditions.checkNotNull(context);
        mOverlay = overlay;
        mShapeImage = Preconditions.checkNotNull(shapeImage);
        mSize = Preconditions.checkNotNull(aspect);
        mBackgroundFilePath = Preconditions.checkNotNull(filePath);
        // The device drawable is resolved from the shape image before the background decode, which
        // runs synchronously here.
        mDevice = resourceLoader.getDrawable(resourceLocator.locateResource(mShapeImage.getImage()));
        setupData();
    }

    @Override
    public void draw(Canvas canvas) {
        if (mReady) {
            // The frame is drawn last so it covers the edges of the background and the overlay.
            drawBackground(canvas);
            drawOverlay(canvas);
            drawDevice(canvas);
        }
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        // When not ready, the rects stay empty and nothing is laid out.
        if (mReady) {
            setRect(bounds);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        // Do nothing
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // Do nothing
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }

    @Override
    public int getIntrinsicWidth() {
        // -1 is the Drawable convention for "no intrinsic size".
        if (mDevice != null) {
            return mDevice.getIntrinsicWidth();
        }
        return -1;
    }

    @Override
    public int getIntrinsicHeight() {
        if (mDevice != null) {
            return mDevice.getIntrinsicHeight();
        }
        return -1;
    }

    public DataProviderManager getDataProviders() {
        return mOverlay.getDataProvider();
    }

    private void setupData() {
        // The decode request is square: width × width.
        int requestedSize = mSize.getWidth();
        try {
            mBackground = BitmapLoadUtils.decodeBitmap(mContext, PathUtils.toUri(mBackgroundFilePath), requestedSize, requestedSize, true);
            mReady = true;
        } catch (Exception e) {
            Timber.e(e, "Failed to decode background bitmap");
            mReady = false;
        }
    }

    private void setRect(Rect bounds) {
        // Example: a 300x400 device gives aspect 0.75. Bounds 600x600 give proportionalHeight 800
        // > 600, so width is 450, left is 75, and the available rect is (75,0,525,600). Bounds
        // 300x800 give height 400, top 200, and the rect (0,200,300,600).
        final float watchAspect = (float) mDevice.getIntrinsicWidth() / mDevice.getIntrinsicHeight();
        int proportionalHeight = (int) (bounds.width() / watchAspect);
        final int left;
        final int top;

        if (proportionalHeight > bounds.height()) {
            // Use the height to contain the watch.
            int proportionalWidth = (int) (bounds.height() * watchAspect);
            left = (bounds.width() - proportionalWidth) / 2;
            mAvailableRect.set(left, 0, left + proportionalWidth, bounds.height());
        } else  {
            // Use the width to contain the watch.
            top = (bounds.height() - proportionalHeight) / 2;
            mAvailableRect.set(0, top, bounds.width(), top + proportionalHeight);
        }

        // Offsets and sizes are fractions of the available rect. Example: 450 wide at left 75,
        // with x ratio 0.1 and width ratio 0.8, gives dx 45 and width 360, so the device rect
        // spans 120 to 480.
        final float dx = mAvailableRect.width() * mShapeImage.getXOffsetRatio();
        final float dy = mAvailableRect.height() * mShapeImage.getYOffsetRatio();

        final float width = mAvailableRect.width() * mShapeImage.getWidthRatio();
        final float height = mAvailableRect.height() * mShapeImage.getHeightRatio();

        mDeviceRect.set(mAvailableRect.left + dx,
                mAvailableRect.top + dy,
                mAvailableRect.left + width + dx,
                mAvailableRect.top + height + dy);

        // The frame covers the whole available rect, not just the device rect.
        mDevice.setBounds((int) mAvailableRect.left,
                (int) mAvailableRect.top,
                (int) mAvailableRect.right,
                (int) mAvailableRect.bottom);

        if (mOverlay != null) {
            // Truncated to ints; the overlay then translates its children to this rect's top-left.
            mOverlay.setBounds((int) mDeviceRect.left, (int) mDeviceRect.top, (int) mDeviceRect.right, (int) mDeviceRect.bottom);
        }

    }

    protected void drawBackground(Canvas canvas) {
        if (mBackground != null) {
            // A null source rect uses the whole bitmap, scaled to fill mDeviceRect even if the
            // aspect ratios differ.
            canvas.drawBitmap(mBackground, null, mDeviceRect, null);
        }
    }

    protected void drawDevice(Canvas canvas) {
        if (mDevice != null) {
            mDevice.draw(canvas);
        }
    }

    protected void drawOverlay(Canvas canvas) {
        if (mOverlay != null) {
            mOverlay.draw(canvas);
        }
    }
}
