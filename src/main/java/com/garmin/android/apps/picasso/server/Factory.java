/*
 * Converts a ProjectIntf into an IqProject ready for Gson: app info, version info, device info and
 * an ordered list of layers. Positions stored relative to the screen are multiplied by the device
 * resolution to get pixels. Colours lose their alpha byte, and font and analog style ids become
 * small integer codes. The background image is read from disk, fitted to the device size and
 * embedded as URL-safe Base64 text.
 */
package com.garmin.android.apps.picasso.server;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Base64;

import com.garmin.android.apps.picasso.Picasso;
import com.garmin.android.apps.picasso.model.AnalogClockIntf;
import com.garmin.android.apps.picasso.model.DeviceIntf;
import com.garmin.android.apps.picasso.model.DigitalClockIntf;
import com.garmin.android.apps.picasso.model.ProjectIntf;
import com.garmin.android.apps.picasso.model.StickerIntf;
import com.garmin.android.apps.picasso.server.layers.AbstractLayer;
import com.garmin.android.apps.picasso.server.layers.AnalogLayer;
import com.garmin.android.apps.picasso.server.layers.BatteryLayer;
import com.garmin.android.apps.picasso.server.layers.CustomBackgroundLayer;
import com.garmin.android.apps.picasso.server.layers.DateLayer;
import com.garmin.android.apps.picasso.server.layers.DigitalLayer;
import com.garmin.android.apps.picasso.server.layers.DistanceLayer;
import com.garmin.android.apps.picasso.server.layers.StepLayer;
import com.garmin.android.apps.picasso.util.BitmapLoadUtils;
import com.garmin.android.apps.picasso.util.DateFormatUtils;
import com.garmin.android.apps.picasso.util.PackageUtils;

import java.io.FileNotFoundException;

public class Factory {

    /**
     * Layer order is fixed: the background comes first, then digital, analog, date, battery, steps
     * and distance, each added only when the project has that element. The deviceId is stored as
     * given, while the device type comes from the project's device.
     */
    public IqProject createCiqProject(final ProjectIntf project, final long deviceId) throws FileNotFoundException {
        final IqProject result = new IqProject();

        result.ciqAppInfo = createAppInfo(project);
        result.versionInfo = createVersionInfo(project);
        result.deviceInfo = createDeviceInfo(project.getDevice(), deviceId);
        result.addLayer(createBackground(project, project.getDevice()));
        if (project.getDigital().isPresent()) {
            result.addLayer(createDigitalLayer(project.getDigital().get(), project.getDevice()));
        }
        if (project.getAnalog().isPresent()) {
            result.addLayer(createAnalogLayer(project.getAnalog().get()));
        }
        if (project.getDate().isPresent()) {
            result.addLayer(createDateLayer(project.getDate().get(), project.getDevice()));
        }
        if (project.getBattery().isPresent()) {
            result.addLayer(createBatteryLayer(project.getBattery().get(), project.getDevice()));
        }
        if (project.getSteps().isPresent()) {
            result.addLayer(createStepLayer(project.getSteps().get(), project.getDevice()));
        }
        if (project.getDistance().isPresent()) {
            result.addLayer(createDistanceLayer(project.getDistance().get(), project.getDevice()));
        }

        return result;
    }

    private IqAppInfo createAppInfo(final ProjectIntf project) {
        // The UUID is stored in its string form as the app id; the constructor takes the name
        // first.
        return new IqAppInfo(project.getName(), project.getUuid().toString());
    }

    private VersionInfo createVersionInfo(final ProjectIntf project) {
        // The data version is the fixed constant, appVersion is the installed package's version
        // name read through the app context, and the OS text comes from androidVersion().
        final VersionInfo info = new VersionInfo();
        info.version = VersionInfo.CurrentVersionName;
        info.appVersion = PackageUtils.getVersionName(Picasso.getContext());
        info.androidVersion = androidVersion();
        return info;
    }

    private DeviceInfo createDeviceInfo(final DeviceIntf device, final long id) {
        final DeviceInfo result = new DeviceInfo();
        result.deviceId = id;
        result.deviceType = device.getFaceitId();
        return result;
    }

    private AbstractLayer createBackground(final ProjectIntf project, final DeviceIntf device) {
        final Bitmap croppedImage = BitmapFactory.decodeFile(project.getBackground().getCroppedImage());
        final int deviceWidth = device.getResolution().getWidth();
        final int deviceHeight = device.getResolution().getHeight();
        // BitmapLoadUtils produces a bitmap sized to the device width and height, which is then
        // encoded with the URL_SAFE Base64 flag.
        final Bitmap bitmap = BitmapLoadUtils.createScaledBitmap(croppedImage, deviceWidth, deviceHeight);
        final String base64 = BitmapLoadUtils.encodeToBase64(bitmap, Base64.URL_SAFE);
        // Only the Base64 string goes into the layer, so the scaled bitmap is recycled as soon as
        // it has been encoded.
        bitmap.recycle();
        return new CustomBackgroundLayer(base64);
    }

    private AbstractLayer createDigitalLayer(final DigitalClockIntf digital, final DeviceIntf device) {
        final DigitalLayer result = new DigitalLayer();
        // The relative X and Y are multiplied by the resolution and truncated toward zero by the
        // int cast. For example, x 0.25 on a width of 218 gives 54.5, which is stored as 54.
        result.mX = (int) (digital.getX() * device.getResolution().getWidth());
        result.mY = (int) (digital.getY() * device.getResolution().getHeight());
        // Masking with 0x00FFFFFF keeps the RGB bits and drops alpha; for example, 0xFF3366CC
        // becomes 0x3366CC.
        result.color = digital.getColorTheme().getPrimaryColor() & 0x00FFFFFF;
        result.fontType = getFontType(digital.getFont().getId());

        return result;
    }

    private AbstractLayer createAnalogLayer(final AnalogClockIntf analog) {
        final AnalogLayer result = new AnalogLayer();
        // An analog layer carries no position, only its style code and colour.
        result.analogType = getAnalogType(analog.getId());
        result.color = analog.getColorTheme().getPrimaryColor() & 0x00FFFFFF;

        return result;
    }

    /**
     * Battery, step and distance stickers each carry only a pixel position, computed the same way
     * as in createDigitalLayer.
     */
    private AbstractLayer createBatteryLayer(final StickerIntf battery, final DeviceIntf device) {
        final BatteryLayer result = new BatteryLayer();
        result.mX = (int) (battery.getX() * device.getResolution().getWidth());
        result.mY = (int) (battery.getY() * device.getResolution().getHeight());

        return result;
    }

    private AbstractLayer createStepLayer(final StickerIntf steps, final DeviceIntf device) {
        final StepLayer result = new StepLayer();
        result.mX = (int) (steps.getX() * device.getResolution().getWidth());
        result.mY = (int) (steps.getY() * device.getResolution().getHeight());

        return result;
    }

    private AbstractLayer createDistanceLayer(final StickerIntf distance, final DeviceIntf device) {
        final DistanceLayer result = new DistanceLayer();
        result.mX = (int) (distance.getX() * device.getResolution().getWidth());
        result.mY = (int) (distance.getY() * device.getResolution().getHeight());

        return result;
    }

    private AbstractLayer createDateLayer(final StickerIntf date, final DeviceIntf device) {
        final DateLayer result = new DateLayer();
        result.mX = (int) (date.getX() * device.getResolution().getWidth());
        result.mY = (int) (date.getY() * device.getResolution().getHeight());

        // The text colour loses its alpha byte, like the clock colours.
        result.mColor = date.getTextColor() & 0x00FFFFFF;

        // A text format of 0 is passed on as 0. Any other value is replaced by
        // DateFormatUtils.getDateFormat(), so the project's own non-zero value never reaches the
        // output.
        if (date.getTextFormat() == 0) {
            result.mFormat = 0;
        } else {
            result.mFormat = DateFormatUtils.getDateFormat();
        }

        return result;
    }

    private String androidVersion() {
        return "Android " + Build.VERSION.RELEASE;
    }

    /**
     * Known font ids map to codes 1 to 6, and any other id falls back to 1, the same code as
     * league_gothic_regular. fontId must not be null, because switching on a null String throws
     * NullPointerException.
     */
    private int getFontType(final String fontId) {
        switch (fontId) {
            case "league_gothic_regular":
                return 1;
            case "source_san_pro_bold":
                return 2;
            case "roboto_condensed_regular":
                return 3;
            case "bowlby_one_regular":
                return 4;
            case "noto_sans_cjktc_demilight":
                return 5;
            case "qumpellka_no12":
                return 6;
            default:
                return 1;
        }
    }

    /**
     * analog_1 through analog_5 map to their digit; anything else, such as "analog_9", becomes 1.
     * A null id throws NullPointerException.
     */
    private int getAnalogType(final String id) {
        switch (id) {
            case "analog_1":
                return 1;
            case "analog_2":
                return 2;
            case "analog_3":
                return 3;
            case "analog_4":
                return 4;
            case "analog_5":
                return 5;
            default:
                return 1;
        }
    }
}
