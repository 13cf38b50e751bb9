/*
 * Translates projects, overlays, clocks, stickers, backgrounds and templates between the model
 * interfaces and the Serialized classes that Gson writes. Outgoing, referenced objects such as the
 * device, fonts, color themes and analog clocks are reduced to ids, and colors become hex strings.
 * Incoming, ids are resolved against the four data sources. Unknown font, analog and color theme
 * ids fall back to a default entry instead of failing. Project conversion delegates to the
 * overlay, clock, sticker and background methods, and template loading also rescales positions by
 * the template's base size.
 */
package com.garmin.android.apps.picasso.datasets.serialization;

import com.garmin.android.apps.picasso.datasets.analogs.AnalogDataSource;
import com.garmin.android.apps.picasso.datasets.colors.ColorThemeDataSource;
import com.garmin.android.apps.picasso.datasets.devices.DevicesDataSource;
import com.garmin.android.apps.picasso.datasets.fonts.FontDataSource;
import com.garmin.android.apps.picasso.model.AnalogClockIntf;
import com.garmin.android.apps.picasso.model.Background;
import com.garmin.android.apps.picasso.model.BackgroundIntf;
import com.garmin.android.apps.picasso.model.ColorThemeIntf;
import com.garmin.android.apps.picasso.model.DeviceIntf;
import com.garmin.android.apps.picasso.model.DigitalClock;
import com.garmin.android.apps.picasso.model.DigitalClockIntf;
import com.garmin.android.apps.picasso.model.FontIntf;
import com.garmin.android.apps.picasso.model.OverlayDataIntf;
import com.garmin.android.apps.picasso.model.Project;
import com.garmin.android.apps.picasso.model.ProjectIntf;
import com.garmin.android.apps.picasso.model.Sticker;
import com.garmin.android.apps.picasso.model.StickerIntf;
import com.garmin.android.apps.picasso.model.Template;
import com.garmin.android.apps.picasso.model.TemplateIntf;

import java.util.List;

/**
 * Make conversions between json-model and business-model.
 */
public class Converter implements ConverterIntf {
    /**
     * Sources used to turn stored ids back into model objects; every lookup fetches the whole list
     * and scans it.
     */
    private final AnalogDataSource mAnalogDataSource;
    private final ColorThemeDataSource mColorThemeDataSource;
    private final FontDataSource mFontDataSource;
    private final DevicesDataSource mDevicesDataSource;

    public Converter(DevicesDataSource devicesDataSource,
                     ColorThemeDataSource colorThemeDataSource,
                     FontDataSource fontDataSource,
                     AnalogDataSource analogDataSource) {
        mDevicesDataSource = devicesDataSource;
        mColorThemeDataSource = colorThemeDataSource;
        mFontDataSource = fontDataSource;
        mAnalogDataSource = analogDataSource;
    }

    @Override
    public SerializedProject getSerializedProject(ProjectIntf project) {
        SerializedProject serialized = new SerializedProject();
        serialized.mUuid = project.getUuid();
        serialized.mName = project.getName();
        // Only the device id is stored; getDeserializedProject looks the device up again by this
        // id.
        serialized.mDevice = project.getDevice().getId();
        serialized.mTemplate = project.getTemplate();
        serialized.mCreationDate = project.getCreationDate();
        serialized.mThumbnail = project.getThumbnail();

        // A project without a background leaves mBackground null, which getDeserializedProject
        // checks before restoring one.
        if (project.getBackground() != null) {
            serialized.mBackground = getSerializedBackground(project.getBackground());
        }

        // SerializedProject is passed as the SerializedOverlay target, so the overlay fields are
        // written straight into the project record.
        getSerializedOverlay(project, serialized);
        return serialized;
    }

    /**
     * Absent parts leave their fields untouched. When both clocks are present, mColorTheme keeps the
     * analog clock's theme.
     */
    @Override
    public void getSerializedOverlay(OverlayDataIntf overlay, SerializedOverlay serializedOverlay) {
        if (overlay.getAnalog().isPresent()) {
            // The analog clock is stored by id only, apart from the shared color theme; its other
            // settings come back from the analog data source on load.
            serializedOverlay.mAnalog = overlay.getAnalog().get().getId();
            serializedOverlay.mColorTheme = overlay.getAnalog().get().getColorTheme().getId();
        }

        if (overlay.getDigital().isPresent()) {
            // The digital clock also keeps its own color theme inside SerializedDigital,
            // independent of the overlay-level mColorTheme.
            serializedOverlay.mDigital = getSerializedClock(overlay.getDigital().get());
            if (!overlay.getAnalog().isPresent()) {
                serializedOverlay.mColorTheme = overlay.getDigital().get().getColorTheme().getId();
            }
        }

        if (overlay.getBattery().isPresent()) {
            serializedOverlay.mBattery = getSerializedSticker(overlay.getBattery().get());
        }

        if (overlay.getSteps().isPresent()) {
            serializedOverlay.mStep = getSerializedSticker(overlay.getSteps().get());
        }

        if (overlay.getDate().isPresent()) {
            serializedOverlay.mDate = getSerializedSticker(overlay.getDate().get());
        }

        if (overlay.getDistance().isPresent()) {
            serializedOverlay.mDistance = getSerializedSticker(overlay.getDistance().get());
        }
    }

    @Override
    public SerializedDigital getSerializedClock(DigitalClockIntf digitalClock) {
        SerializedDigital item = new SerializedDigital();

        // Coordinates and height are copied unchanged; only template loading rescales them.
        item.mX = digitalClock.getX();
        item.mY = digitalClock.getY();
        item.mHeight = digitalClock.getHeight();
        item.mFontFamily = digitalClock.getFont().getId();
        item.mColorTheme = digitalClock.getColorTheme().getId();

        // Colors are written as hex text through int2hex; for example, opaque white 0xFFFFFFFF
        // becomes 0xffffffff.
        item.mStrokeColor = int2hex(digitalClock.getStrokeColor());
        item.mStrokeWidth = digitalClock.getStrokeWidth();
        return item;
    }

    @Override
    public SerializedSticker getSerializedSticker(StickerIntf sticker) {
        SerializedSticker item = new SerializedSticker();

        item.mX = sticker.getX();
        item.mY = sticker.getY();
        item.mImage = sticker.getResource();
        item.mImageHeight = sticker.getResourceHeight();
        item.mIsTextEnabled = sticker.isTextEnabled();
        item.mHeight = sticker.getHeight();
        item.mFontFamily = sticker.getFont().getId();
        item.mTextColor = int2hex(sticker.getTextColor());
        item.mStrokeColor = int2hex(sticker.getStrokeColor());
        item.mStrokeWidth = sticker.getStrokeWidth();
        item.mTextFormat = sticker.getTextFormat();
        item.mTextAlignment = sticker.getTextAlignment();
        return item;
    }

    @Override
    public SerializedBackground getSerializedBackground(BackgroundIntf background) {
        SerializedBackground item = new SerializedBackground();
        item.mImage = background.getImage();
        item.mCropped = background.getCroppedImage();
        item.mScale = background.getScale();
        item.mTranslateX = background.getTranslateX();
        item.mTranslateY = background.getTranslateY();
        return item;
    }

    @Override
    public ProjectIntf getDeserializedProject(SerializedProject serialized) {
        // Blocks the calling thread until the devices source emits. toBlocking().first() throws if
        // the Observable completes without a device, so an unknown device id fails the whole load.
        // ProjectsRepository turns that failure into onError or a deleted project.
        DeviceIntf device = mDevicesDataSource.getDeviceById(serialized.mDevice).toBlocking().first();

        Project project = new Project(serialized.mName, device);
        project.setUuid(serialized.mUuid);
        project.setTemplate(serialized.mTemplate);
        project.setCreationDate(serialized.mCreationDate);
        project.setThumbnail(serialized.mThumbnail);

        // Project itself is the OverlayDataIntf target, so clocks and stickers are set directly on
        // it.
        getDeserializedOverlay(serialized, project);

        if (serialized.mBackground != null) {
            project.setBackground(getDeserializedBackground(serialized.mBackground));
        }

        return project;
    }

    @Override
    public TemplateIntf getDeserializedTemplate(SerializedTemplate serialized) {
        Template template = new Template(serialized.mId, serialized.mThumbnail);

        // Template analog clocks are resolved by id, as for projects, and are not rescaled.
        if (serialized.mAnalog != null) {
            template.setAnalog(getDeserializedClock(serialized.mAnalog));
        }

        // positions and sizes are normalized to the template's base size
        if (serialized.mDigital != null) {
            // The division happens in place on the serialized object, so converting the same
            // SerializedTemplate a second time would shrink the values again. X is divided by base
            // width, while Y and heights are divided by base height.
            serialized.mDigital.mX /= serialized.mBaseWidth;
            serialized.mDigital.mY /= serialized.mBaseHeight;
            serialized.mDigital.mHeight /= serialized.mBaseHeight;
            template.setDigital(getDeserializedClock(serialized.mDigital));
        }

        if (serialized.mBattery != null) {
            // Stickers additionally scale mImageHeight by base height, so the image and text
            // heights stay on the same scale.
            serialized.mBattery.mX /= serialized.mBaseWidth;
            serialized.mBattery.mY /= serialized.mBaseHeight;
            serialized.mBattery.mHeight /= serialized.mBaseHeight;
            serialized.mBattery.mImageHeight /= serialized.mBaseHeight;
            template.setBattery(getDeserializedSticker(serialized.mBattery));
        }

        if (serialized.mStep != null) {
            serialized.mStep.mX /= serialized.mBaseWidth;
            serialized.mStep.mY /= serialized.mBaseHeight;
            serialized.mStep.mHeight /= serialized.mBaseHeight;
            serialized.mStep.mImageHeight /= serialized.mBaseHeight;
            template.setSteps(getDeserializedSticker(serialized.mStep));
        }

        if (serialized.mDate != null) {
            serialized.mDate.mX /= serialized.mBaseWidth;
            serialized.mDate.mY /= serialized.mBaseHeight;
            serialized.mDate.mHeight /= serialized.mBaseHeight;
            serialized.mDate.mImageHeight /= serialized.mBaseHeight;
            template.setDate(getDeserializedSticker(serialized.mDate));
        }

        if (serialized.mDistance != null) {
            serialized.mDistance.mX /= serialized.mBaseWidth;
            serialized.mDistance.mY /= serialized.mBaseHeight;
            serialized.mDistance.mHeight /= serialized.mBaseHeight;
            serialized.mDistance.mImageHeight /= serialized.mBaseHeight;
            template.setDistance(getDeserializedSticker(serialized.mDistance));
        }

        return template;
    }

    @Override
    public void getDeserializedOverlay(SerializedOverlay serializedOverlay,
                                       OverlayDataIntf overlay) {
        if (serializedOverlay.mAnalog != null) {
            // The analog found by id is an element of the data source's list, so it is cloned
            // before its color theme is replaced. The theme comes from the overlay-level
            // mColorTheme.
            overlay.setAnalog(getDeserializedClock(serializedOverlay.mAnalog).clone());
            overlay.getAnalog().get().setColorTheme(getColorThemeById(serializedOverlay.mColorTheme));
        }

        if (serializedOverlay.mDigital != null) {
            // The digital clock restores its own theme from SerializedDigital.mColorTheme inside
            // getDeserializedClock.
            overlay.setDigital(getDeserializedClock(serializedOverlay.mDigital));
        }

        if (serializedOverlay.mBattery != null) {
            overlay.setBattery(getDeserializedSticker(serializedOverlay.mBattery));
        }

        if (serializedOverlay.mStep != null) {
            overlay.setSteps(getDeserializedSticker(serializedOverlay.mStep));
        }

        if (serializedOverlay.mDate != null) {
            overlay.setDate(getDeserializedSticker(serializedOverlay.mDate));
        }

        if (serializedOverlay.mDistance != null) {
            overlay.setDistance(getDeserializedSticker(serializedOverlay.mDistance));
        }
    }

    @Override
    public DigitalClockIntf getDeserializedClock(SerializedDigital item) {
        DigitalClock clock = new DigitalClock();
        clock.setFont(getFontById(item.mFontFamily));
        clock.setX(item.mX);
        clock.setY(item.mY);
        clock.setHeight(item.mHeight);
        clock.setColorTheme(getColorThemeById(item.mColorTheme));

        // A null stroke color string becomes 0 through hex2int.
        clock.setStrokeColor(hex2int(item.mStrokeColor));
        clock.setStrokeWidth(item.mStrokeWidth);
        return clock;
    }

    @Override
    public StickerIntf getDeserializedSticker(SerializedSticker item) {
        Sticker sticker = new Sticker();
        sticker.setX(item.mX);
        sticker.setY(item.mY);
        sticker.setResource(item.mImage);
        sticker.setResourceHeight(item.mImageHeight);
        sticker.setTextEnable(item.mIsTextEnabled);
        sticker.setFont(getFontById(item.mFontFamily));
        sticker.setHeight(item.mHeight);
        // As with the stroke color, a null text color string becomes 0.
        sticker.setTextColor(hex2int(item.mTextColor));
        sticker.setStrokeColor(hex2int(item.mStrokeColor));
        sticker.setStrokeWidth(item.mStrokeWidth);
        sticker.setTextFormat(item.mTextFormat);
        sticker.setTextAlignment(item.mTextAlignment);
        return sticker;
    }

    @Override
    public BackgroundIntf getDeserializedBackground(SerializedBackground item) {
        Background background = new Background();
        background.setScale(item.mScale);
        background.setTranslateX(item.mTranslateX);
        background.setTranslateY(item.mTranslateY);
        background.setBackground(item.mImage);
        background.setCroppedImage(item.mCropped);
        return background;
    }

    /**
     * Returns the analog with a matching id, or the first analog for an unknown or null id. An
     * empty analog list throws IndexOutOfBoundsException.
     */
    private AnalogClockIntf getDeserializedClock(String name) {
        List<AnalogClockIntf> analogs = mAnalogDataSource.getAnalogs();
        for (AnalogClockIntf a : analogs) {
            if (a.getId().equals(name)) {
                return a;
            }
        }

        return analogs.get(0);
    }

    /**
     * The search order is an exact id match, then a theme with no colors, then the first theme. A
     * null id goes straight to the fallbacks, and an empty list throws IndexOutOfBoundsException.
     */
    private ColorThemeIntf getColorThemeById(String id) {
        List<ColorThemeIntf> colorThemes = mColorThemeDataSource.getAllColorThemes();

        for (ColorThemeIntf theme : colorThemes) {
            if (theme.getId().equals(id)) {
                return theme;
            }
        }

        // fall back to a theme without colors
        for (ColorThemeIntf theme : colorThemes) {
            if (theme.getColors().isEmpty()) {
                return theme;
            }
        }

        return colorThemes.get(0);
    }

    /**
     * Same fallback as the analog lookup: an unknown or null id yields the first font, and an
     * empty font list throws IndexOutOfBoundsException.
     */
    private FontIntf getFontById(String name) {
        List<FontIntf> fonts = mFontDataSource.getAllFonts();
        for (FontIntf a : fonts) {
            if (a.getId().equals(name)) {
                return a;
            }
        }

        return fonts.get(0);
    }

    /**
     * Integer.toHexString treats the value as unsigned, so negative colors give eight digits; for
     * example, -1 becomes 0xffffffff.
     */
    private String int2hex(int x) {
        return "0x" + Integer.toHexString(x);
    }

    /**
     * Long.decode is used because values like 0xffffffff exceed int, and intValue keeps the low 32
     * bits, turning 4294967295 back into -1. A null string gives 0, and non-numeric text throws
     * NumberFormatException.
     */
    private int hex2int(String x) {
        return x == null ? 0 : Long.decode(x).intValue();
    }

    @Override
    public SerializedTemplate getSerializedTemplate(TemplateIntf template) {
        return null;
    }
}
