/*
 * Returns typefaces for a small set of font family codes. Each bundled font file is loaded from
 * the "fonts" asset folder once and cached by file name for later calls. Family codes other than
 * the four bundled ones fall back to the platform default for the requested style, and the style
 * is used only on that path. The cache is static, so loaded fonts live as long as the process.
 */
package com.garmin.android.apps.picasso.util;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;

import java.util.Hashtable;

public class TypefaceCache {

    public static final int FAMILY_DEFAULT = 0;
    public static final int FAMILY_BRAWLER = 1;
    public static final int FAMILY_LEAGUEGOTHIC = 2;
    public static final int FAMILY_ROBOTOCONDENSED = 3;
    public static final int FAMILY_SOURCESANSPRO = 4;

    /**
     * Keyed by font file name; Hashtable synchronizes each single get or put.
     */
    private static final Hashtable<String, Typeface> mTypefaceCache = new Hashtable<String, Typeface>();

    public static Typeface getTypeface(Context aContext) {
        // Default family with normal style, so this resolves to
        // Typeface.defaultFromStyle(Typeface.NORMAL).
        return getTypeface(aContext, FAMILY_DEFAULT, Typeface.NORMAL);
    }

    public static Typeface getTypeface(@NonNull Context aContext, int aFamily, int aFontStyle) {
        Typeface theRetVal;
        if (aFamily == FAMILY_BRAWLER) {
            String theFile = "Brawler.otf";
            theRetVal = getTypefaceForTypefaceName(aContext, theFile);
        } else if (aFamily == FAMILY_LEAGUEGOTHIC) {
            String theFile = "LeagueGothic-Regular.otf";
            theRetVal = getTypefaceForTypefaceName(aContext, theFile);
        } else if (aFamily == FAMILY_ROBOTOCONDENSED) {
            String theFile = "RobotoCondensed-Regular.ttf";
            theRetVal = getTypefaceForTypefaceName(aContext, theFile);
        } else if (aFamily == FAMILY_SOURCESANSPRO) {
            String theFile = "SourceSansPro-Bold.otf";
            theRetVal = getTypefaceForTypefaceName(aContext, theFile);
        } else {
            theRetVal = Typeface.defaultFromStyle(aFontStyle);
        }

        return theRetVal;
    }

    protected static Typeface getTypefaceForTypefaceName(@NonNull Context aContext, @NonNull String aTypefaceName) {

        // A null from createFromAsset is not cached, so the lookup below returns null and the next
        // call tries to load the font again.
        if (!mTypefaceCache.containsKey(aTypefaceName)) {
            Typeface theTypeface = Typeface.createFromAsset(
                    aContext.getApplicationContext().getAssets(),
                    "fonts/" + aTypefaceName);
            if (theTypeface != null) {
                mTypefaceCache.put(aTypefaceName, theTypeface);
            }
        }

        return mTypefaceCache.get(aTypefaceName);
    }
}
