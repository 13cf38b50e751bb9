/*
 * Parses color theme JSON resources under "colors" into ColorTheme objects keyed by id, loading
 * them the first time either query method is called. A device's theme ids are resolved against
 * that map, and the full list is copied out of it. Unreadable or malformed files are skipped
 * rather than failing the load.
 */
package com.garmin.android.apps.picasso.datasets.colors;

import com.garmin.android.apps.picasso.base.filesystem.File;
import com.garmin.android.apps.picasso.model.ColorTheme;
import com.garmin.android.apps.picasso.model.ColorThemeIntf;
import com.garmin.android.apps.picasso.model.DeviceIntf;
import com.garmin.android.apps.picasso.resources.loading.ResourceLoader;
import com.garmin.android.apps.picasso.resources.loading.ResourceLocator;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/* package */ class ColorThemeRepository implements ColorThemeDataSource {

    private final ResourceLocator mResourceLocator;

    private final ResourceLoader mResourceLoader;

    /**
     * Null until first use; keyed by theme id, so a later file in sorted resource order with a
     * duplicate id replaces the earlier one.
     */
    private Map<String, ColorThemeIntf> mColorThemes;

    public ColorThemeRepository(ResourceLocator resourceLocator, ResourceLoader resourceLoader) {
        mResourceLocator = resourceLocator;
        mResourceLoader = resourceLoader;
    }

    @Override
    public List<ColorThemeIntf> getColorThemesForDevice(DeviceIntf device) {
        if (mColorThemes == null)
            parseAllColorThemes();

        final List<ColorThemeIntf> colors = new ArrayList<>();

        // The result keeps the device's id order; ids with no loaded theme are dropped, so an
        // unknown id yields a shorter list.
        for (String colorTheme : device.getColorThemes()) {
            final ColorThemeIntf resolvedColorTheme = mColorThemes.get(colorTheme);

            if (resolvedColorTheme != null)
                colors.add(resolvedColorTheme);
        }

        return colors;
    }

    @Override
    public List<ColorThemeIntf> getAllColorThemes() {
        if (mColorThemes == null)
            parseAllColorThemes();

        // Returns a new list on each call, in the HashMap's iteration order rather than resource
        // order.
        return new ArrayList<>(mColorThemes.values());
    }

    private void parseAllColorThemes() {
        mColorThemes = new HashMap<>();

        final List<String> resources = mResourceLocator.enumerateResources("colors");
        Collections.sort(resources);

        for (String resource : resources) {
            try {
                final File file = mResourceLocator.locateResource(resource);
                final ColorThemeIntf colorTheme = parseColorTheme(file);
                mColorThemes.put(colorTheme.getId(), colorTheme);
            }
            catch (Exception e) {
                // Ignore invalid files
            }
        }
    }

    private ColorThemeIntf parseColorTheme(File file) throws JsonSyntaxException, NullPointerException {
        final String colorThemeJson = mResourceLoader.getText(file);

        final JsonObject object = (JsonObject) new JsonParser().parse(colorThemeJson);

        final String id = object.get("id").getAsString();
        final String thumbnail = object.get("thumbnail").getAsString();

        final ColorTheme colorTheme = new ColorTheme(id, thumbnail);

        final JsonArray colors = object.get("colors").getAsJsonArray();

        for (int i = 0; i < colors.size(); ++i) {
            // Long.decode accepts forms such as "0xFF00FF00" or "#FF00FF00". Parsing as long lets
            // values above Integer.MAX_VALUE decode, and the int cast keeps the low 32 bits, so
            // 0xFF00FF00 (4278255360) becomes -16711936.
            final long rgb = Long.decode(colors.get(i).getAsString());
            final int color = (int) rgb;

            colorTheme.addColor(color);
        }

        return colorTheme;
    }

}
