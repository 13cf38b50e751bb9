/*
 * Loads analog clock definitions from JSON resources under "analogs" and turns each into an
 * AnalogClock whose color theme is resolved through the color theme data source. The first
 * getAnalogs() call loads everything, and later calls reuse the cached list. Resources are found
 * and read through ResourceLocator and ResourceLoader, and the same pair finds and decodes
 * thumbnails on demand without caching them.
 */
package com.garmin.android.apps.picasso.datasets.analogs;

import android.graphics.Bitmap;

import com.garmin.android.apps.picasso.base.filesystem.File;
import com.garmin.android.apps.picasso.datasets.colors.ColorThemeDataSource;
import com.garmin.android.apps.picasso.datasets.serialization.SerializedAnalog;
import com.garmin.android.apps.picasso.model.AnalogClock;
import com.garmin.android.apps.picasso.model.AnalogClockIntf;
import com.garmin.android.apps.picasso.model.ColorThemeIntf;
import com.garmin.android.apps.picasso.resources.loading.ResourceLoader;
import com.garmin.android.apps.picasso.resources.loading.ResourceLocator;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/* package */ class AnalogRepository implements AnalogDataSource {

    private final ResourceLocator mResourceLocator;

    private final ResourceLoader mResourceLoader;

    private final ColorThemeDataSource mColorThemeDataSource;

    /**
     * Null until the first getAnalogs() call; the null check there is what triggers loading.
     */
    private List<AnalogClockIntf> mAnalogs;

    public AnalogRepository(ResourceLocator resourceLocator, ResourceLoader resourceLoader, ColorThemeDataSource colorThemeDataSource) {
        mResourceLocator = resourceLocator;
        mResourceLoader = resourceLoader;
        mColorThemeDataSource = colorThemeDataSource;
    }

    @Override
    public List<AnalogClockIntf> getAnalogs() {
        if (mAnalogs == null)
            loadAnalogs();

        // Callers get a read-only view over the cached list, so they cannot add or remove clocks
        // from it.
        return Collections.unmodifiableList(mAnalogs);
    }

    @Override
    public Bitmap getAnalogThumbnail(AnalogClockIntf analog) {
        final File file = mResourceLocator.locateResource(analog.getThumbnail());

        return mResourceLoader.getBitmap(file);
    }

    private void loadAnalogs() {
        mAnalogs = new ArrayList<>();

        final List<String> resources = mResourceLocator.enumerateResources("analogs");
        // Sorting the names in place fixes the clock order by resource name, whatever order the
        // locator enumerates them in.
        Collections.sort(resources);

        for (String resource : resources) {
            final File file = mResourceLocator.locateResource(resource);

            final String analogJson = mResourceLoader.getText(file);

            final Gson gson = new GsonBuilder().create();

            // Unlike color theme parsing, a failure here is not caught, so it propagates out of
            // getAnalogs().
            final SerializedAnalog serializedAnalog = gson.fromJson(analogJson, SerializedAnalog.class);

            final AnalogClockIntf analogClock = getDeserializedClock(serializedAnalog);

            mAnalogs.add(analogClock);
        }
    }

    /**
     * Copies each serialized field onto a new AnalogClock unchanged, except the color theme id,
     * which is replaced by the matching theme object.
     */
    public AnalogClockIntf getDeserializedClock(SerializedAnalog serializedAnalog) {
        final AnalogClock deserializedClock = new AnalogClock();

        deserializedClock.setId(serializedAnalog.mId);
        deserializedClock.setThumbnail(serializedAnalog.mThumbnail);
        deserializedClock.setColorTheme(getColorThemeById(serializedAnalog.mColorTheme));
        deserializedClock.setDial(serializedAnalog.mDial);
        deserializedClock.setBaseCircle(serializedAnalog.mBaseCircle);
        deserializedClock.setHourHand(serializedAnalog.mHourHand);
        deserializedClock.setMinuteHand(serializedAnalog.mMinuteHand);
        deserializedClock.setSecondHand(serializedAnalog.mSecondHand);
        deserializedClock.setHourCircle(serializedAnalog.mHourCircle);
        deserializedClock.setMinuteCircle(serializedAnalog.mMinuteCircle);
        deserializedClock.setSecondCircle(serializedAnalog.mSecondCircle);

        return deserializedClock;
    }

    /**
     * Returns the theme whose id equals colorThemeId, otherwise the first theme with no colors,
     * and failing that the first theme in the list. The list must be non-empty, since get(0)
     * throws on an empty one. With ColorThemeRepository, "first" follows its HashMap's iteration
     * order.
     */
    private ColorThemeIntf getColorThemeById(String colorThemeId) {
        ColorThemeIntf defaultColorTheme = null;

        final List<ColorThemeIntf> colorThemes = mColorThemeDataSource.getAllColorThemes();

        for (ColorThemeIntf colorTheme : colorThemes) {
            // getId() is the receiver, so a null colorThemeId never matches and falls through to
            // the default.
            if (colorTheme.getId().equals(colorThemeId)) {
                return colorTheme;
            }
            else if (defaultColorTheme == null && colorTheme.getColors().isEmpty()) {
                defaultColorTheme = colorTheme;
            }
        }

        if (defaultColorTheme == null) {
            defaultColorTheme = colorThemes.get(0);
        }

        return defaultColorTheme;
    }

}
