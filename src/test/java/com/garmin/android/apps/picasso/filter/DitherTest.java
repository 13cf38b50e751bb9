/*
 * Checks the dither filter from FilterServiceModule in two ways. The first test maps a three-pixel
 * row onto a four-colour palette. The second dithers a flat mid grey onto black and white and
 * counts the white pixels. Both read results back through pixels, which flattens a bitmap row by
 * row.
 */
package com.garmin.android.apps.picasso.filter;

import android.graphics.Bitmap;

import com.garmin.android.apps.picasso.PicassoTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DitherTest extends PicassoTestCase {

    /**
     * Built once per test instance from the Robolectric application, and both tests call dither on
     * it directly.
     */
    private final FilterService mFilters = new FilterServiceModule().provideFilterService(RuntimeEnvironment.getApplication());

    /**
     * Returns every ARGB pixel in row-major order with a stride equal to the width, so index y *
     * width + x holds pixel (x, y).
     */
    private static int[] pixels(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return pixels;
    }

    @Test
    public void eachOpaquePixelTakesTheNearestPaletteColourAndTransparentOnesStayEmpty() {
        Bitmap image = Bitmap.createBitmap(3, 1, Bitmap.Config.ARGB_8888);
        // The middle pixel (F0, 10, 10) lies nearest to pure red. The third has alpha 0, and the
        // expected result for it is 0 rather than the palette white nearest its RGB.
        image.setPixels(new int[] {0xFF0055AA, 0xFFF01010, 0x00FFFFFF}, 0, 3, 0, 0, 3, 1);

        int[] palette = {0xFF000000, 0xFF0055AA, 0xFFFF0000, 0xFFFFFFFF};
        assertArrayEquals(new int[] {0xFF0055AA, 0xFFFF0000, 0}, pixels(mFilters.dither(image, palette)));
    }

    @Test
    public void errorDiffusionMixesPaletteColoursToTheToneInBetween() {
        Bitmap grey = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        grey.eraseColor(0xFF808080);

        int white = 0;
        for (int pixel : pixels(mFilters.dither(grey, new int[] {0xFF000000, 0xFFFFFFFF}))) {
            assertTrue(pixel == 0xFF000000 || pixel == 0xFFFFFFFF);
            white += pixel == 0xFFFFFFFF ? 1 : 0;
        }
        // Grey 0x80 is 128 of 255, about half, so about half of the 256 pixels should end up
        // white; the delta of 16 accepts 112 to 144.
        assertEquals(128, white, 16);
    }
}
