/*
 * Turns watch face model objects into drawables. Each clock, date and sticker element becomes a
 * builder-configured drawable, and all of them are collected into one overlay. Whole projects
 * become project drawables or rendered thumbnail bitmaps. Every drawable shares the context,
 * resource lookup, fonts and data providers held by the factory, and vector assets are found by
 * path through the locator and then loaded by the loader.
 */
package com.garmin.android.apps.picasso.ui.drawable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.garmin.android.apps.picasso.base.filesystem.File;
import com.garmin.android.apps.picasso.datasets.fonts.FontDataSource;
import com.garmin.android.apps.picasso.model.AnalogClockIntf;
import com.garmin.android.apps.picasso.model.DeviceIntf;
import com.garmin.android.apps.picasso.model.DigitalClockIntf;
import com.garmin.android.apps.picasso.model.OverlayDataIntf;
import com.garmin.android.apps.picasso.model.ProjectIntf;
import com.garmin.android.apps.picasso.model.ShapeImageIntf;
import com.garmin.android.apps.picasso.model.StickerIntf;
import com.garmin.android.apps.picasso.resources.loading.ResourceLoader;
import com.garmin.android.apps.picasso.resources.loading.ResourceLocator;
import com.garmin.android.apps.picasso.ui.drawable.provider.DataProviderManager;
import com.garmin.android.apps.picasso.util.Size;

public class DrawableFactory {

    private final Context mContext;

    private final ResourceLocator mResourceLocator;

    private final ResourceLoader mResourceLoader;

    private final FontDataSource mFontDataSource;

    /**
     * Shared by every drawable the factory builds, so the values they display come from one
     * source. The four-argument constructor uses DataProviderManager.DEFAULT_PROVIDER.
     */
    private final DataProviderManager mDataProviders;

    public DrawableFactory(Context context,
                           ResourceLocator resourceLocator,
                           ResourceLoader resourceLoader,
                           FontDataSource fontDataSource) {
        this(context, resourceLocator, resourceLoader, fontDataSource, DataProviderManager.DEFAULT_PROVIDER);
    }

    public DrawableFactory(Context context,
                           ResourceLocator resourceLocator,
                           ResourceLoader resourceLoader,
                           FontDataSource fontDataSource,
                           DataProviderManager dataProviders) {
        mContext = context;
        mResourceLocator = resourceLocator;
        mResourceLoader = resourceLoader;
        mFontDataSource = fontDataSource;
        mDataProviders = dataProviders;
    }

    /**
     * Adds elements in a fixed order: the analog dial marker first; then date, battery, distance,
     * steps and digital time; then the analog hands last. Absent optional parts are skipped, so a
     * face with none of them yields an overlay with no children.
     */
    public OverlayDrawable createOverlayDrawable(OverlayDataIntf watchFace) {
        OverlayDrawable overlay = new OverlayDrawable(mContext, mDataProviders);

        if (watchFace.getAnalog().isPresent()) {
            overlay.addDrawable(createMarker(watchFace.getAnalog().get()));
        }

        if (watchFace.getDate().isPresent()) {
            // A text format of 0 renders the date through the general text sticker with the DATE
            // type. Any other format uses the dedicated date drawable.
            if (watchFace.getDate().get().getTextFormat() == 0) {
                overlay.addDrawable(createTextSticker(watchFace.getDate().get(), EditableIntf.DATE));
            } else {
                overlay.addDrawable(createDate(watchFace.getDate().get()));
            }
        }

        if (watchFace.getBattery().isPresent()) {
            overlay.addDrawable(createTextSticker(watchFace.getBattery().get(), EditableIntf.BATTERY));
        }

        if (watchFace.getDistance().isPresent()) {
            overlay.addDrawable(createTextSticker(watchFace.getDistance().get(), EditableIntf.DISTANCE));
        }

        if (watchFace.getSteps().isPresent()) {
            overlay.addDrawable(createTextSticker(watchFace.getSteps().get(), EditableIntf.STEP));
        }

        if (watchFace.getDigital().isPresent()) {
            overlay.addDrawable(createDigital(watchFace.getDigital().get()));
        }

        if (watchFace.getAnalog().isPresent()) {
            overlay.addDrawable(createAnalog(watchFace.getAnalog().get()));
        }

        return overlay;
    }

    /**
     * The text color comes from the color theme's primary color, not from a text color field. The
     * font scale becomes the horizontal text stretch.
     */
    public BaseDrawable createDigital(DigitalClockIntf watchFace) {
        return new DigitalDrawable.Builder(mContext)
                .setX(watchFace.getX())
                .setY(watchFace.getY())
                .setTextColor(watchFace.getColorTheme().getPrimaryColor())
                .setStrokeColor(watchFace.getStrokeColor())
                .setStrokeWidth(watchFace.getStrokeWidth())
                .setHorizontalScale(watchFace.getFont().getScale())
                .setTypeface(mFontDataSource.getTypeface(watchFace.getFont()))
                .setHeightPercent(watchFace.getHeight())
                .setDataProviders(mDataProviders)
                .build();
    }

    /**
     * Any part whose path is null is passed on as null, so the analog builder receives only the
     * assets the face defines.
     */
    public BaseDrawable createAnalog(AnalogClockIntf watchFace) {

        return new AnalogDrawable.Builder()
                .setColorTheme(watchFace.getColorTheme())
                .setBaseCircle(getVectorDrawable(watchFace.getBaseCircle()))
                .setHourHand(getVectorDrawable(watchFace.getHourHand()))
                .setMinuteHand(getVectorDrawable(watchFace.getMinuteHand()))
                .setSecondHand(getVectorDrawable(watchFace.getSecondHand()))
                .setHourCircle(getVectorDrawable(watchFace.getHourCircle()))
                .setMinuteCircle(getVectorDrawable(watchFace.getMinuteCircle()))
                .setSecondCircle(getVectorDrawable(watchFace.getSecondCircle()))
                .setDataProviders(mDataProviders)
                .build();
    }

    public BaseDrawable createDate(StickerIntf watchFace) {
        return new DateDrawable.Builder(mContext)
                .setX(watchFace.getX())
                .setY(watchFace.getY())
                .setTextColor(watchFace.getTextColor())
                .setStrokeColor(watchFace.getStrokeColor())
                .setStrokeWidth(watchFace.getStrokeWidth())
                .setScaleX(watchFace.getFont().getScale())
                .setTypeface(mFontDataSource.getTypeface(watchFace.getFont()))
                .setHeight(watchFace.getHeight())
                .setDataProviders(mDataProviders)
                .build();
    }

    /**
     * Wraps only the dial image. The resulting marker can be neither moved nor selected.
     */
    public BaseDrawable createMarker(AnalogClockIntf watchFace) {
        return new MarkerDrawable(getVectorDrawable(watchFace.getDial()));
    }

    /**
     * The type argument tags which kind of data the sticker shows. The icon, its height, and
     * whether text is shown at all come from the model.
     */
    public BaseDrawable createTextSticker(StickerIntf watchFace, @EditableIntf.Type int type) {
        return new TextStickerDrawable.Builder(mContext)
                .setStickerType(type)
                .setX(watchFace.getX())
                .setY(watchFace.getY())
                .setIcon(getVectorDrawable(watchFace.getResource()))
                .setContentHeight(watchFace.getResourceHeight())
                .setEnableText(watchFace.isTextEnabled())
                .setTextColor(watchFace.getTextColor())
                .setStrokeColor(watchFace.getStrokeColor())
                .setStrokeWidth(watchFace.getStrokeWidth())
                .setScaleX(watchFace.getFont().getScale())
                .setTypeface(mFontDataSource.getTypeface(watchFace.getFont()))
                .setHeight(watchFace.getHeight())
                .setTextFormat(watchFace.getTextFormat())
                .setTextAlignment(watchFace.getTextAlignment())
                .setDataProviders(mDataProviders)
                .build();
    }

    /**
     * The device resolution serves as both the background size and the dither size, so the
     * background buffer matches the screen's pixel dimensions.
     */
    public ProjectDrawable createDitheredProjectDrawable(Bitmap bitmap,
                                                         DeviceIntf device,
                                                         OverlayDataIntf watchFace) {
        return new DitheredProjectDrawable(
                mContext,
                mResourceLocator,
                mResourceLoader,
                bitmap,
                device.getShape().getPreviewImage(),
                createOverlayDrawable(watchFace),
                new Size(device.getResolution().getWidth(), device.getResolution().getHeight()),
                device.getResolution());
    }

    /**
     * Renders with the device frame image, using size for both the project drawable and the output
     * bitmap. The drawable's bounds are set to cover the whole bitmap before drawing.
     */
    public Bitmap createProjectThumbnail(ProjectIntf project,
                                         DeviceIntf device,
                                         Size size) {
        Drawable expandedDrawable = createProjectDrawable(project, device.getShape().getFrameImage(), size);

        Bitmap renderedBitmap = Bitmap.createBitmap(size.getWidth(), size.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas renderedCanvas = new Canvas(renderedBitmap);

        expandedDrawable.setBounds(0, 0, renderedCanvas.getWidth(), renderedCanvas.getHeight());
        expandedDrawable.draw(renderedCanvas);

        return renderedBitmap;
    }

    /**
     * The project is passed on as the overlay data, and its cropped background image is given as a
     * file rather than as a bitmap.
     */
    private ProjectDrawable createProjectDrawable(ProjectIntf project,
                                                  ShapeImageIntf deviceImage,
                                                  Size frameSize) {
        return new ProjectDrawable(
                mContext,
                mResourceLocator,
                mResourceLoader,
                new File(project.getBackground().getCroppedImage()),
                deviceImage,
                createOverlayDrawable(project),
                frameSize);
    }


    /**
     * Returns null for a null path without asking the locator, so callers can pass optional asset
     * paths straight through.
     */
    private VectorDrawable getVectorDrawable(String path) {
        if (path == null) {
            return null;
        }

        File resource = mResourceLocator.locateResource(path);

        return mResourceLoader.getVectorDrawable(resource);
    }


}
