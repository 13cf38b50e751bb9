/*
 * Serves font metadata, typefaces and thumbnails from resources. getAllFonts reads and parses
 * every file under the fonts directory once and keeps the list. getFontsForDevice filters that
 * list by the device's font ids, getTypeface loads font files through a ten-entry LRU cache, and
 * getFontThumbnail loads the image anew on every call.
 */
package com.garmin.android.apps.picasso.datasets.fonts;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.util.LruCache;

import com.garmin.android.apps.picasso.base.filesystem.File;
import com.garmin.android.apps.picasso.model.DeviceIntf;
import com.garmin.android.apps.picasso.model.Font;
import com.garmin.android.apps.picasso.model.FontIntf;
import com.garmin.android.apps.picasso.resources.loading.ResourceLoader;
import com.garmin.android.apps.picasso.resources.loading.ResourceLocator;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class FontRepository implements FontDataSource {
    private final ResourceLocator             mResourceLocator;
    private final ResourceLoader              mResourceLoader;
    private final LruCache<FontIntf, Typeface> mCachedTypefaces;
    private List<FontIntf> mFonts;

    public FontRepository(ResourceLocator resourceLocator, ResourceLoader resourceLoader) {
        mResourceLocator = resourceLocator;
        mResourceLoader = resourceLoader;

        // Default LruCache sizing counts entries, so at most 10 typefaces stay cached, and the
        // least recently used is evicted first.
        mCachedTypefaces = new LruCache<>(10);
    }

    @Override
    public List<FontIntf> getAllFonts() {
        if (mFonts == null) {
            mFonts = new ArrayList<>();

            // Sorted in place so fonts are listed in file name order
            final List<String> fontNames = mResourceLocator.enumerateResources("fonts");
            Collections.sort(fontNames);
            for (String fontName : fontNames) {
                final File fontPath = mResourceLocator.locateResource(fontName);
                final String json = mResourceLoader.getText(fontPath);
                final FontIntf font = parseFont(json);
                if (font != null) {
                    mFonts.add(font);
                }
            }
        }
        // Callers get a read-only view of the shared list, so they cannot add or remove fonts.
        return Collections.unmodifiableList(mFonts);
    }

    @Override
    public List<FontIntf> getFontsForDevice(DeviceIntf device) {
        final List<FontIntf> fontsForDevice = new ArrayList<>();
        // The result follows the device's font id order, and ids matching no font are skipped:
        // device fonts ["b", "a", "z"] against loaded fonts a and b yield [b, a]. A repeated id
        // yields that font twice.
        for (String fontId : device.getFonts()) {
            for (FontIntf font : getAllFonts()) {
                if (font.getId().equals(fontId)) {
                    fontsForDevice.add(font);
                    break;
                }
            }
        }
        return fontsForDevice;
    }

    @Override
    public Typeface getTypeface(FontIntf font) {
        // The FontIntf itself is the cache key, so a hit needs a key equal to the one stored.
        Typeface typeface = mCachedTypefaces.get(font);
        if (typeface == null) {
            final File fontPath = mResourceLocator.locateResource(font.getFontFile());
            typeface = mResourceLoader.getFont(fontPath);
            mCachedTypefaces.put(font, typeface);
        }
        return typeface;
    }

    @Override
    public Bitmap getFontThumbnail(FontIntf font) {
        final File imagePath = mResourceLocator.locateResource(font.getThumbnail());
        return mResourceLoader.getBitmap(imagePath);
    }

    /**
     * Requires the id, serverid, font and thumbnail keys; scale is optional and defaults to 1.0.
     * Any failure, such as a missing key, a root that is not an object or unparsable JSON, returns
     * null, which getAllFonts drops.
     */
    private FontIntf parseFont(String json) {
        try {
            final JsonObject obj = (JsonObject)new JsonParser().parse(json);
            return new Font(obj.get("id").getAsString(),
                             obj.get("serverid").getAsString(),
                             obj.get("font").getAsString(),
                             obj.get("thumbnail").getAsString(),
                             obj.has("scale") ? obj.get("scale").getAsFloat() : 1.0f);
        } catch (Exception ignored) {
            // Malformed font descriptions are skipped
        }
        return null;
    }
}
