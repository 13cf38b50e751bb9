/*
 * Loads the bundled date icon through the app's resource locator and loader, then draws it into a
 * bitmap larger than the SVG. It checks the colour near the box's corner before and after applying
 * the red colour theme.
 */
package com.garmin.android.apps.picasso.ui.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.garmin.android.apps.picasso.Picasso;
import com.garmin.android.apps.picasso.PicassoTestCase;
import com.garmin.android.apps.picasso.dagger.components.AppComponent;
import com.garmin.android.apps.picasso.model.ColorThemeIntf;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VectorDrawableTest extends PicassoTestCase {

    /** Draws into a 150 px box, larger than the SVG's 100, and reads a pixel near the box's corner. */
    private static int nearCorner(VectorDrawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, 150, 150);
        drawable.draw(new Canvas(bitmap));
        // The SVG is 100 units drawn into 150 px, so a rectangle reaching 86 units ends at 129 px.
        // (125, 125) is inside it only if the drawable scales to its bounds.
        return bitmap.getPixel(125, 125);
    }

    @Test
    public void theSvgFillsItsBoundsAndAColourThemeRecoloursIt() {
        AppComponent app = ((Picasso) RuntimeEnvironment.getApplication()).getAppComponent();
        // The date sticker's icon: one "color0" rectangle, white in the file, reaching 86 of 100.
        VectorDrawable date = app.getResourceLoader().getVectorDrawable(
                app.getResourceLocator().locateResource("vectors/date.svg"));
        assertEquals(Color.WHITE, nearCorner(date));

        // Only the theme with id red is applied, recolouring color0 on later draws.
        for (ColorThemeIntf theme : app.getColorThemeDataSource().getAllColorThemes()) {
            if (theme.getId().equals("red")) {
                date.setColorTheme(theme);
            }
        }
        // Drawn again into a fresh bitmap with the same bounds, so only the colour differs from
        // the first check.
        assertEquals(0xFFFF3B30, nearCorner(date));
    }
}
