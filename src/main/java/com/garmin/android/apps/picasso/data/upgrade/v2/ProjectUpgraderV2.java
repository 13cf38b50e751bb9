/*
 * Converts a V2 serialized project into a new SerializedProjectV3 and only reads the V2 object. It
 * first converts the overlay parts that are present: one analog clock, one digital text and four
 * stickers. It then copies the project metadata and background. Along the way, part and image
 * names become "vectors/<name>.svg" paths, int font ids become font file paths, and int colors
 * become "0x" hex strings. The device name is turned into a device id through the
 * DevicesDataSource, which is the only state the class holds, and the template id is rewritten.
 */
package com.garmin.android.apps.picasso.data.upgrade.v2;

import com.garmin.android.apps.picasso.data.upgrade.v3.SerializedAnalogV3;
import com.garmin.android.apps.picasso.data.upgrade.v3.SerializedBackgroundV3;
import com.garmin.android.apps.picasso.data.upgrade.v3.SerializedDigitalV3;
import com.garmin.android.apps.picasso.data.upgrade.v3.SerializedOverlayV3;
import com.garmin.android.apps.picasso.data.upgrade.v3.SerializedProjectV3;
import com.garmin.android.apps.picasso.data.upgrade.v3.SerializedStickerV3;
import com.garmin.android.apps.picasso.data.upgrade.v3.SerializedTextV3;
import com.garmin.android.apps.picasso.datasets.devices.DevicesDataSource;
import com.garmin.android.apps.picasso.model.DeviceIntf;

import rx.functions.Func1;

public class ProjectUpgraderV2 {

    /**
     * Queried on every conversion to turn the V2 device name into a device id.
     */
    private final DevicesDataSource mDevicesDataSources;

    public ProjectUpgraderV2(DevicesDataSource devicesDataSources) {
        this.mDevicesDataSources = devicesDataSources;
    }

    /**
     * The V2 project must carry a background and a template, since both are read without null
     * checks.
     */
    public SerializedProjectV3 convert(SerializedProjectV2 oldProject) {
        SerializedProjectV3 newProject = new SerializedProjectV3();
        convertProject(newProject, oldProject);
        return newProject;
    }

    private void convertProject(SerializedProjectV3 projectV3, SerializedProjectV2 project) {
        // The project object is passed as the overlay because SerializedProjectV3 extends
        // SerializedOverlayV3 and SerializedProjectV2 extends SerializedOverlayV2.
        convertOverlay(projectV3, project);
        projectV3.mUuid = project.mUuid;
        projectV3.mName = project.mName;
        projectV3.mDevice = deviceIdOldToNew(project.mDeviceName);
        projectV3.mThumbnail = project.mThumbnail;
        projectV3.mCreationDate = project.mCreationDate;
        projectV3.mTemplate = templateIdOldToNew(project.mTemplate);

        SerializedBackgroundV3 backgroundV3 = new SerializedBackgroundV3();
        projectV3.mBackground = backgroundV3;
        convertBackground(backgroundV3, project.mBackground);
    }

    /**
     * Each of the six parts is created in V3 only when it is present in V2, so absent parts stay
     * null in the result.
     */
    private void convertOverlay(SerializedOverlayV3 overlayV3, SerializedOverlayV2 overlay) {
        if (overlay.mAnalog != null) {
            SerializedAnalogV3 analogV3 = new SerializedAnalogV3();
            overlayV3.mAnalog = analogV3;
            convertAnalog(analogV3, overlay.mAnalog);
        }

        if (overlay.mDigital != null) {
            SerializedDigitalV3 digitalV3 = new SerializedDigitalV3();
            overlayV3.mDigital = digitalV3;
            convertDigital(digitalV3, overlay.mDigital);
        }

        if (overlay.mBattery != null) {
            SerializedStickerV3 batteryV3 = new SerializedStickerV3();
            overlayV3.mBattery = batteryV3;
            // The battery alone goes through convertBattery, which adds default text styling on
            // top of the plain sticker copy.
            convertBattery(batteryV3, overlay.mBattery);
        }

        if (overlay.mStep != null) {
            SerializedStickerV3 stepV3 = new SerializedStickerV3();
            overlayV3.mStep = stepV3;
            convertSticker(stepV3, overlay.mStep);
        }

        if (overlay.mDate != null) {
            SerializedStickerV3 dateV3 = new SerializedStickerV3();
            overlayV3.mDate = dateV3;
            convertSticker(dateV3, overlay.mDate);
        }

        if (overlay.mDistance != null) {
            SerializedStickerV3 distanceV3 = new SerializedStickerV3();
            overlayV3.mDistance = distanceV3;
            convertSticker(distanceV3, overlay.mDistance);
        }
    }

    /**
     * Digital text has no fields of its own, so only the shared text fields are converted.
     */
    private void convertDigital(SerializedDigitalV3 digitalV3, SerializedDigitalV2 digital) {
        convertText(digitalV3, digital);
    }

    private void convertAnalog(SerializedAnalogV3 analogV3, SerializedAnalogV2 analog) {
        analogV3.mDial = vectorResourceOldToNew(analog.mDial);
        analogV3.mBaseCircle = vectorResourceOldToNew(analog.mBaseCircle);
        analogV3.mHourHand = vectorResourceOldToNew(analog.mHourHand);
        analogV3.mHourCircle = vectorResourceOldToNew(analog.mHourCircle);
        analogV3.mMinuteHand = vectorResourceOldToNew(analog.mMinuteHand);
        analogV3.mMinuteCircle = vectorResourceOldToNew(analog.mMinuteCircle);
        analogV3.mSecondHand = vectorResourceOldToNew(analog.mSecondHand);
        analogV3.mSecondCircle = vectorResourceOldToNew(analog.mSecondCircle);
    }

    private void convertBattery(SerializedStickerV3 batteryV3, SerializedStickerV2 battery) {
        convertSticker(batteryV3, battery);
        // Battery text was optional before; enable it with default styling
        if (!batteryV3.mIsTextEnabled) {
            // These defaults overwrite the font, colors, height, scale and stroke that
            // convertSticker copied. Position, image and image height keep their converted values.
            // The colors use the same form colorToHexString produces; for example -1 gives
            // "0xffffffff".
            batteryV3.mIsTextEnabled = true;
            batteryV3.mTextAlignment = 1;
            batteryV3.mTextFormat = 0;
            batteryV3.mFontFamily = "fonts/Roboto-Black.ttf";
            batteryV3.mStrokeColor = "0xff000000";
            batteryV3.mTextColor = "0xffffffff";
            batteryV3.mHeight = 0.05f;
            batteryV3.mScaleX = 1f;
            batteryV3.mStrokeWidth = 2f;
        }
    }

    private void convertSticker(SerializedStickerV3 stickerV3, SerializedStickerV2 sticker) {
        // The shared text fields are copied first, then the sticker-only fields, with the image
        // name turned into an SVG path.
        convertText(stickerV3, sticker);
        stickerV3.mImage = vectorResourceOldToNew(sticker.mImage);
        stickerV3.mImageHeight = sticker.mImageHeight;
        stickerV3.mIsTextEnabled = sticker.mIsTextEnabled;
        stickerV3.mTextFormat = sticker.mTextFormat;
        stickerV3.mTextAlignment = sticker.mTextAlignment;
    }

    private void convertText(SerializedTextV3 textV3, SerializedTextV2 text) {
        // Font ids become file paths and int colors become hex strings; sizes, scale and position
        // are copied unchanged.
        textV3.mFontFamily = fontIdToFontResourceFile(text.mFontFamily);
        textV3.mTextColor = colorToHexString(text.mTextColor);
        textV3.mStrokeColor = colorToHexString(text.mStrokeColor);
        textV3.mStrokeWidth = text.mStrokeWidth;
        textV3.mHeight = text.mHeight;
        textV3.mX = text.mX;
        textV3.mY = text.mY;
        textV3.mScaleX = text.mScaleX;
    }

    private void convertBackground(SerializedBackgroundV3 backgroundV3, SerializedBackgroundV2 background) {
        backgroundV3.mScale = background.mScale;
        backgroundV3.mTranslateX = background.mTranslateX;
        backgroundV3.mTranslateY = background.mTranslateY;
        backgroundV3.mImage = background.mImage;
        backgroundV3.mCropped = background.mCropped;
    }

    /**
     * For example "hand_1" becomes "vectors/hand_1.svg"; null stays null, so missing analog parts
     * or sticker images remain unset.
     */
    private String vectorResourceOldToNew(String oldResource) {
        if (oldResource == null) {
            return null;
        }
        return "vectors" + "/" + oldResource + ".svg";
    }

    private String deviceIdOldToNew(final String oldDeviceId) {
        // Blocks on the device observable and takes the first device whose getName() equals the V2
        // value, then stores that device's getId().
        return mDevicesDataSources.getDevices()
                .filter(new Func1<DeviceIntf, Boolean>() {
                    @Override
                    public Boolean call(DeviceIntf deviceIntf) {
                        return deviceIntf.getName().equals(oldDeviceId);
                    }
                }).toBlocking().firstOrDefault(null).getId();
    }

    private String templateIdOldToNew(String oldTemplateId) {
        // Ids starting with round, semi_round or tall drop their second-to-last character, so
        // "round_a1" becomes "round_1". Any other id becomes a square id chosen by that character:
        // "xa2" becomes "square_ep92_2" and "xb2" becomes "square_vva_2".
        if (!oldTemplateId.startsWith("round") &&
            !oldTemplateId.startsWith("semi_round") &&
            !oldTemplateId.startsWith("tall")) {
            if (oldTemplateId.charAt(oldTemplateId.length() - 2) == 'a') {
                return "square_ep92_" + oldTemplateId.substring(oldTemplateId.length() - 1);
            } else {
                return "square_vva_" + oldTemplateId.substring(oldTemplateId.length() - 1);
            }
        }

        return oldTemplateId.substring(0, oldTemplateId.length() - 2) + oldTemplateId.substring(oldTemplateId.length() - 1);
    }


    private String colorToHexString(int color) {
        // Integer.toHexString gives the unpadded two's-complement digits: -16777216 becomes
        // "0xff000000", while 0x00123456 becomes "0x123456".
        return "0x" + Integer.toHexString(color);
    }

    private String fontIdToFontResourceFile(int fontId) {
        // Ids 1 to 5 map to fixed font files; any other id, including 0, falls back to Brawler,
        // the same file as id 1.
        switch (fontId) {
            case 1:
                return "fonts/Brawler.otf";
            case 2:
                return "fonts/LeagueGothic-Regular.otf";
            case 3:
                return "fonts/RobotoCondensed-Regular.ttf";
            case 4:
                return "fonts/SourceSansPro-Bold.otf";
            case 5:
                return "fonts/Roboto-Black.ttf";
            default:
                return "fonts/Brawler.otf";
        }
    }
}
