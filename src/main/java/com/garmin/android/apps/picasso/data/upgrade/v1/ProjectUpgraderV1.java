/*
 * Converts a version-1 project, as read by Gson into SerializedProjectV1, into the version-2 form
 * SerializedProjectV2. The conversion rebuilds the project from device and template data. The
 * device is found by name, and its shape selects a template. The template supplies either a
 * digital clock (keeping the old x/y) or an analog clock. Then the old background pan and zoom,
 * which were stored in screen pixels, are re-expressed as fractions of an edit rectangle. That
 * rectangle comes from the screen size minus a fixed top-bar height, which the constructor
 * measures once. The data-source lookups block the calling thread.
 */
package com.garmin.android.apps.picasso.data.upgrade.v1;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.TypedValue;

import com.garmin.android.apps.picasso.Picasso;
import com.garmin.android.apps.picasso.data.upgrade.v2.SerializedAnalogV2;
import com.garmin.android.apps.picasso.data.upgrade.v2.SerializedBackgroundV2;
import com.garmin.android.apps.picasso.data.upgrade.v2.SerializedDigitalV2;
import com.garmin.android.apps.picasso.data.upgrade.v2.SerializedProjectV2;
import com.garmin.android.apps.picasso.datasets.devices.DevicesDataSource;
import com.garmin.android.apps.picasso.datasets.templates.TemplatesDataSource;
import com.garmin.android.apps.picasso.model.AnalogClockIntf;
import com.garmin.android.apps.picasso.model.DeviceIntf;
import com.garmin.android.apps.picasso.model.DigitalClockIntf;
import com.garmin.android.apps.picasso.model.ShapeImageIntf;
import com.garmin.android.apps.picasso.model.ShapeIntf;
import com.garmin.android.apps.picasso.model.TemplateIntf;
import com.garmin.android.apps.picasso.util.DisplayUtils;
import com.garmin.android.apps.picasso.util.Size;

import rx.functions.Func1;

public class ProjectUpgraderV1 {

    private final TemplatesDataSource mTemplatesDataSource;
    private final DevicesDataSource mDevicesDataSource;

    /**
     * This is the screen area left below the top bar, in pixels. It is computed once in the
     * constructor and used by calculateEditRect for every conversion.
     */
    private final Size mEditSize;

    public ProjectUpgraderV1(TemplatesDataSource templatesDataSource, DevicesDataSource devicesDataSource) {
        mTemplatesDataSource = templatesDataSource;
        mDevicesDataSource = devicesDataSource;

        TypedValue tv = new TypedValue();
        Context context = Picasso.getContext();
        int actionBarHeight = 0;
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        }

        // The top bar is the action-bar height plus 107dp plus 16sp, each converted to pixels and
        // truncated. For example, at density 3 and font scale 1 with a 168px action bar: 168 + 321
        // = 489, plus 48 gives 537.
        int topBarSize = (int) ((int) (
                actionBarHeight +
                        107 * TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics())) +
                        16 * TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1, context.getResources().getDisplayMetrics()));

        Size displayPixelSize = DisplayUtils.getDisplayPixelSize(context);
        mEditSize = new Size(displayPixelSize.getWidth(), displayPixelSize.getHeight() - topBarSize);
    }

    /**
     * A null input gives null. If no device matches deviceName, or the shape has no templates, the
     * blocking lookups throw instead of returning.
     */
    public SerializedProjectV2 convert(SerializedProjectV1 oldModel) {
        if (oldModel == null) {
            return null;
        }

        // This is how many templates to skip. A clockType of 1 takes the second template for the
        // shape, and any other value takes the first.
        int digitalWatchface = 0;
        if (oldModel.clockType == 1) {
            digitalWatchface = 1;
        }

        DeviceIntf device = getDeviceByName(oldModel.deviceName);
        ShapeIntf shape = device.getShape();
        // The lookup blocks until the first emitted template arrives. If the skip leaves nothing,
        // first() throws NoSuchElementException.
        TemplateIntf template = mTemplatesDataSource
                .getTemplatesForShape(shape.getId())
                .skip(digitalWatchface)
                .take(1)
                .toBlocking()
                .first();

        SerializedProjectV2 newModel = new SerializedProjectV2();

        newModel.mUuid = oldModel.uuid;
        newModel.mName = oldModel.name;
        newModel.mDeviceName = oldModel.deviceName;
        newModel.mThumbnail = oldModel.thumbnail;
        newModel.mCreationDate = oldModel.creationDate;
        // The template id goes back to the version-2 form that ProjectUpgraderV2 reads ("round_1" to "round_a1").
        newModel.mTemplate = template.getId().replaceFirst("^square_ep92_", "square_a")
                .replaceFirst("^square_vva_", "square_b").replaceFirst("_(\\d)$", "_a$1");

        // If the project was digital but the chosen template has no digital clock, it falls
        // through to the analog clock when one exists. If the template has neither, both clocks
        // stay null.
        if (oldModel.clockType == 1 && template.getDigital().isPresent()) {
            newModel.mDigital = getSerializedClock(template.getDigital().get());
            newModel.mDigital.mX = oldModel.digitalClock.x;
            newModel.mDigital.mY = oldModel.digitalClock.y;
        } else if (template.getAnalog().isPresent()) {
            newModel.mAnalog = getSerializedClock(template.getAnalog().get());
        }

        newModel.mBackground = new SerializedBackgroundV2();
        newModel.mBackground.mImage = oldModel.backgroundImage;
        newModel.mBackground.mCropped = oldModel.croppedBackgroundImage;

        // This must run after the shape is known, because the new translation and scale are
        // measured against that shape's edit image rectangle.
        updateBackground(newModel.mBackground, oldModel, shape);

        return newModel;
    }

    /**
     * Copies the template's eight vector paths, reduced to bare names. Any path not shaped like
     * vectors/….svg makes the whole conversion throw.
     */
    public SerializedAnalogV2 getSerializedClock(AnalogClockIntf analog) {
        SerializedAnalogV2 newModel = new SerializedAnalogV2();

        newModel.mDial = vectorResourceNewToOld(analog.getDial());
        newModel.mBaseCircle = vectorResourceNewToOld(analog.getBaseCircle());
        newModel.mHourHand = vectorResourceNewToOld(analog.getHourHand());
        newModel.mMinuteHand = vectorResourceNewToOld(analog.getMinuteHand());
        newModel.mSecondHand = vectorResourceNewToOld(analog.getSecondHand());
        newModel.mHourCircle = vectorResourceNewToOld(analog.getHourCircle());
        newModel.mMinuteCircle = vectorResourceNewToOld(analog.getMinuteCircle());
        newModel.mSecondCircle = vectorResourceNewToOld(analog.getSecondCircle());

        return newModel;
    }

    public SerializedDigitalV2 getSerializedClock(DigitalClockIntf digital) {
        SerializedDigitalV2 newModel = new SerializedDigitalV2();

        newModel.mX = digital.getX();
        newModel.mY = digital.getY();
        newModel.mHeight = digital.getHeight();

        // Font ids are turned into the old numeric codes, and any unknown id becomes 1. The text
        // colour is taken from the colour theme's primary colour.
        newModel.mFontFamily = fontIdNewToOld(digital.getFont().getId());
        newModel.mTextColor = digital.getColorTheme().getPrimaryColor();
        newModel.mStrokeColor = digital.getStrokeColor();

        newModel.mStrokeWidth = digital.getStrokeWidth();

        return newModel;
    }

    /**
     * Expresses the old pixel pan and zoom relative to the edit rectangle. The scale is divided by
     * the zoom that would just cover the rectangle. The translation becomes the offset from the
     * rectangle's corner as a fraction of its size.
     */
    private void updateBackground(SerializedBackgroundV2 newModel, SerializedProjectV1 oldModel, ShapeIntf shape) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only the image's width and height are read into options. No
        // bitmap is allocated.
        BitmapFactory.decodeFile(oldModel.backgroundImage, options);

        int height = options.outHeight;
        int width = options.outWidth;

        RectF sourceRect = calculateEditRect(shape);
        // This is the smallest zoom at which the image covers the rectangle. For an 800x800 rect
        // and a 1600x1200 image, it is max(0.5, 0.667) = 0.667, so an old scale of 1.333 becomes
        // 2.0.
        float initialScale = Math.max(sourceRect.width() / width, sourceRect.height() / height);

        newModel.mScale = oldModel.scale / initialScale;

        // For example, a rect left of 100, an old translateX of 40 and a width of 800 give (100 -
        // 40) / 800 = 0.075.
        newModel.mTranslateX = (sourceRect.left - oldModel.translateX) / sourceRect.width();
        newModel.mTranslateY = (sourceRect.top - oldModel.translateY) / sourceRect.height();
    }

    /**
     * Fits a 1080:1206 box centred inside mEditSize, then places the shape's edit image inside
     * that box using its offset and size ratios. For 1080x1800, h = 1206, which fits, so y = 297
     * and the box is (0, 297, 1080, 1503). For 1080x1000, h = 1206 > 1000, so w = 895, x = 92, and
     * the box is (92, 0, 987, 1000).
     */
    private RectF calculateEditRect(ShapeIntf shape) {
        Rect sourceRect = new Rect();
        float ratio = 1080f / 1206;
        int h = (int) (mEditSize.getWidth() / ratio);
        if (h > mEditSize.getHeight()) {
            int w = (int) (mEditSize.getHeight() * ratio);
            int x = (mEditSize.getWidth() - w) / 2;
            sourceRect.set(x, 0, x + w, mEditSize.getHeight());
        } else {
            int y = (mEditSize.getHeight() - h) / 2;
            sourceRect.set(0, y, mEditSize.getWidth(), y + h);
        }

        ShapeImageIntf editImage = shape.getEditImage();

        float left = sourceRect.left + editImage.getXOffsetRatio() * sourceRect.width();
        float top = sourceRect.top  + editImage.getYOffsetRatio() * sourceRect.height();
        float right = left + editImage.getWidthRatio() * sourceRect.width();
        float bottom = top + editImage.getHeightRatio() *  sourceRect.height();
        return new RectF(left, top, right, bottom);
    }

    /**
     * Blocks until a device with exactly this name is emitted. If the stream ends with no match,
     * first(predicate) fails with NoSuchElementException.
     */
    private DeviceIntf getDeviceByName(final String deviceName) {
        return mDevicesDataSource.getDevices()
                .first(new Func1<DeviceIntf, Boolean>() {
                    @Override
                    public Boolean call(DeviceIntf deviceIntf) {
                        return deviceIntf.getName().equals(deviceName);
                    }
                })
                .toBlocking()
                .first();
    }

    private int fontIdNewToOld(String newFontId) {
        switch (newFontId) {
            case "bowlby_one_regular": return 1;
            case "league_gothic_regular": return 2;
            case "roboto_condensed_regular": return 3;
            case "source_san_pro_bold": return 4;
        }
        // Unmatched ids fall back to code 1, the same code as the first case.
        return 1;
    }

    /**
     * Strips the 8-character "vectors/" prefix and the 4-character ".svg" suffix, so
     * "vectors/dial_a.svg" becomes "dial_a". A null resource fails on startsWith.
     */
    private String vectorResourceNewToOld(String resource) {
        if (!(resource.startsWith("vectors/") && resource.endsWith(".svg"))) {
            throw new RuntimeException("vector resources should be 'vectors/xxx.svg'");
        }

        return resource.substring(8, resource.length() - 4);
    }
}
