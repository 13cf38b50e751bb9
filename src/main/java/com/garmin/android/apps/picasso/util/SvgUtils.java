/*
 * Loads SVG files by bare name from the app's "svg" asset folder and wraps them as drawables.
 * getDrawable builds on getSvgForSvgName and returns null whenever loading fails.
 */
package com.garmin.android.apps.picasso.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.support.annotation.NonNull;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.IOException;

public class SvgUtils {

    public static Drawable getDrawable(@NonNull Context aContext, String aSvgName) {

        SVG theSvg = getSvgForSvgName(aContext, aSvgName);
        if (theSvg == null) {
            return null;
        }

        return new PictureDrawable(theSvg.renderToPicture());
    }

    public static SVG getSvgForSvgName(@NonNull Context aContext, String aSvgName) {

        SVG theSvg = null;
        try {
            // For example, the name "clock" resolves to the asset path "svg/clock.svg".
            theSvg = SVG.getFromAsset(aContext.getApplicationContext().getAssets(), "svg/" + aSvgName + ".svg");
        } catch (SVGParseException theException) {
            theException.printStackTrace();
        } catch (IOException theException) {
            // Dealt with in calling method.
        }

        return theSvg;
    }

}
