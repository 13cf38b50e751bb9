/*
 * Converts a V3 serialized project into a new SerializedProject and only reads the V3 input. The
 * overlay parts that are present are converted first, then the metadata and background are copied
 * as they are. Three values become ids looked up in data sources: the analog clock's eight paths
 * become an analog id, each font file path becomes a font id, and the digital text color becomes a
 * color theme id. When nothing matches, each lookup falls back to the first entry of its source,
 * so each source needs at least one entry.
 */
package com.garmin.android.apps.picasso.data.upgrade.v3;

import com.garmin.android.apps.picasso.datasets.analogs.AnalogDataSource;
import com.garmin.android.apps.picasso.datasets.colors.ColorThemeDataSource;
import com.garmin.android.apps.picasso.datasets.fonts.FontDataSource;
import com.garmin.android.apps.picasso.datasets.serialization.SerializedBackground;
import com.garmin.android.apps.picasso.datasets.serialization.SerializedDigital;
import com.garmin.android.apps.picasso.datasets.serialization.SerializedOverlay;
import com.garmin.android.apps.picasso.datasets.serialization.SerializedProject;
import com.garmin.android.apps.picasso.datasets.serialization.SerializedSticker;
import com.garmin.android.apps.picasso.datasets.serialization.SerializedText;
import com.garmin.android.apps.picasso.model.AnalogClockIntf;
import com.garmin.android.apps.picasso.model.ColorThemeIntf;
import com.garmin.android.apps.picasso.model.FontIntf;
import com.google.common.base.Objects;

import java.util.List;

public class ProjectUpgraderV3 {

    /**
     * The three sources are read again on every conversion; no lookup result is kept between
     * calls.
     */
    private final FontDataSource mFontDataSource;
    private final AnalogDataSource mAnalogDataSource;
    private final ColorThemeDataSource mColorThemeDataSource;

    public ProjectUpgraderV3(FontDataSource fontDataSource, AnalogDataSource analogDataSource,
                             ColorThemeDataSource colorThemeDataSource) {
        mFontDataSource = fontDataSource;
        mAnalogDataSource = analogDataSource;
        mColorThemeDataSource = colorThemeDataSource;
    }

    /**
     * A V3 project made by ProjectUpgraderV2 always has a background, which convertBackground
     * reads without a null check.
     */
    public SerializedProject convert(SerializedProjectV3 oldProject) {
        SerializedProject newProject = new SerializedProject();
        convertProject(newProject, oldProject);
        return newProject;
    }

    private void convertProject(SerializedProject project, SerializedProjectV3 projectV3) {
        // The project is passed as the overlay because SerializedProject is used here as a
        // SerializedOverlay and SerializedProjectV3 extends SerializedOverlayV3.
        convertOverlay(project, projectV3);
        project.mUuid = projectV3.mUuid;
        project.mName = projectV3.mName;
        project.mDevice = projectV3.mDevice;
        project.mThumbnail = projectV3.mThumbnail;
        project.mCreationDate = projectV3.mCreationDate;
        project.mTemplate = projectV3.mTemplate;

        SerializedBackground background = new SerializedBackground();
        project.mBackground = background;
        convertBackground(background, projectV3.mBackground);
    }

    private void convertOverlay(SerializedOverlay overlay, SerializedOverlayV3 overlayV3) {
        if (overlayV3.mAnalog != null) {
            // The analog clock is no longer stored part by part; only the id of the matching
            // analog from the data source is kept.
            overlay.mAnalog = analogIdFromOldAnalog(overlayV3.mAnalog);
        }

        if (overlayV3.mDigital != null) {
            SerializedDigital  digital = new SerializedDigital();
            overlay.mDigital = digital;
            convertDigital(digital, overlayV3.mDigital);
        }

        if (overlayV3.mBattery != null) {
            SerializedSticker battery = new SerializedSticker();
            overlay.mBattery = battery;
            // All four stickers, battery included, go through the same convertSticker.
            convertSticker(battery, overlayV3.mBattery);
        }

        if (overlayV3.mStep != null) {
            SerializedSticker step = new SerializedSticker();
            overlay.mStep = step;
            convertSticker(step, overlayV3.mStep);
        }

        if (overlayV3.mDate != null) {
            SerializedSticker date = new SerializedSticker();
            overlay.mDate = date;
            convertSticker(date, overlayV3.mDate);
        }

        if (overlayV3.mDistance != null) {
            SerializedSticker distance = new SerializedSticker();
            overlay.mDistance = distance;
            convertSticker(distance, overlayV3.mDistance);
        }
    }

    private void convertDigital(SerializedDigital digital, SerializedDigitalV3 digitalV3) {
        // The color theme comes from the digital text color: "0xffffffff" decodes to -1 and
        // selects the first theme with colors whose primary color is -1.
        digital.mColorTheme = colorFromV3toV4(digitalV3.mTextColor);
        convertText(digital, digitalV3);
    }


    private void convertSticker(SerializedSticker sticker, SerializedStickerV3 stickerV3) {
        convertText(sticker, stickerV3);
        sticker.mImage = stickerV3.mImage;
        sticker.mImageHeight = stickerV3.mImageHeight;
        sticker.mIsTextEnabled = stickerV3.mIsTextEnabled;
        sticker.mTextFormat = stickerV3.mTextFormat;
        sticker.mTextAlignment = stickerV3.mTextAlignment;
    }

    private void convertText(SerializedText text, SerializedTextV3 textV3) {
        // Font paths become font ids; colors stay as hex strings, and stroke width, height and
        // position are copied unchanged.
        text.mFontFamily = fontIdFromV3toV4(textV3.mFontFamily);
        text.mTextColor = textV3.mTextColor;
        text.mStrokeColor = textV3.mStrokeColor;
        text.mStrokeWidth = textV3.mStrokeWidth;
        text.mHeight = textV3.mHeight;
        text.mX = textV3.mX;
        text.mY = textV3.mY;
    }

    private void convertBackground(SerializedBackground background, SerializedBackgroundV3 backgroundV3) {
        background.mScale = backgroundV3.mScale;
        background.mTranslateX = backgroundV3.mTranslateX;
        background.mTranslateY = backgroundV3.mTranslateY;
        background.mImage = backgroundV3.mImage;
        background.mCropped = backgroundV3.mCropped;
    }

    private String analogIdFromOldAnalog(SerializedAnalogV3 oldAnalog) {
        // All eight paths must match, with null counted as equal to null by Objects.equal; the
        // first matching analog in data-source order wins.
        List<AnalogClockIntf> allAnalogs = mAnalogDataSource.getAnalogs();
        for (AnalogClockIntf analog : allAnalogs) {
            boolean equals = Objects.equal(analog.getBaseCircle(), oldAnalog.mBaseCircle) &&
                    Objects.equal(analog.getHourHand(), oldAnalog.mHourHand) &&
                    Objects.equal(analog.getMinuteHand(), oldAnalog.mMinuteHand) &&
                    Objects.equal(analog.getSecondHand(), oldAnalog.mSecondHand) &&
                    Objects.equal(analog.getHourCircle(), oldAnalog.mHourCircle) &&
                    Objects.equal(analog.getMinuteCircle(), oldAnalog.mMinuteCircle) &&
                    Objects.equal(analog.getSecondCircle(), oldAnalog.mSecondCircle) &&
                    Objects.equal(analog.getDial(), oldAnalog.mDial);
            if (equals)
                return analog.getId();
        }

        // No matching analog: fall back to the first one
        return allAnalogs.get(0).getId();
    }

    private String fontIdFromV3toV4(String fontFile) {

        String fontId = "noto_sans_cjktc_demilight";  // used for unmapped font files
        // Only four paths are mapped. Any other path keeps the default id, including
        // "fonts/Roboto-Black.ttf", which ProjectUpgraderV2 sets for font id 5 and for battery
        // defaults.
        switch (fontFile) {
            case "fonts/Brawler.otf":
                fontId = "bowlby_one_regular";
                break;
            case "fonts/LeagueGothic-Regular.otf":
                fontId = "league_gothic_regular";
                break;
            case "fonts/RobotoCondensed-Regular.ttf":
                fontId = "roboto_condensed_regular";
                break;
            case "fonts/SourceSansPro-Bold.otf":
                fontId = "source_san_pro_bold";
                break;
        }

        // The chosen id is returned only if the font source lists it; otherwise the first listed
        // font is used.
        for (FontIntf font : mFontDataSource.getAllFonts()) {
            if (font.getId().equals(fontId))
                return font.getId();
        }

        // Not found? Return first available font
        return mFontDataSource.getAllFonts().get(0).getId();
    }

    private String colorFromV3toV4(String colorV3) {
        // Long.decode accepts the "0x" prefix and values beyond int range, and intValue keeps the
        // low 32 bits. So "0xff000000" becomes 4278190080 and then -16777216, the int that
        // ProjectUpgraderV2 started from.
        int colorAsInt = Long.decode(colorV3).intValue();

        // Find first theme with colors whose primary color matches the color from V3
        List<ColorThemeIntf> allThemes = mColorThemeDataSource.getAllColorThemes();
        for (ColorThemeIntf theme : allThemes) {
            // Themes with an empty color list are skipped in this pass and can only be picked by
            // the fallback below.
            if (theme.getColors().isEmpty())
                continue;
            if (theme.getPrimaryColor() == colorAsInt)
                return theme.getId();
        }

        // Color not found? Return first theme without colors
        for (ColorThemeIntf theme : allThemes) {
            if (theme.getColors().isEmpty())
                return theme.getId();
        }

        // Fallback: return first color theme
        return allThemes.get(0).getId();
    }
}
