package com.garmin.android.apps.picasso.filter;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.garmin.android.apps.picasso.PicassoTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FilterServiceTest extends PicassoTestCase {

    /**
     * The cropped photo's adjustment: contrast 1.5 spreads each channel away from mid grey, then
     * saturation 200 doubles each channel's distance from the pixel's grey, so greys stay grey.
     */
    @Test
    public void adjustRaisesContrastThenSaturation() {
        Bitmap photo = Bitmap.createBitmap(3, 1, Bitmap.Config.ARGB_8888);
        photo.setPixels(new int[]{Color.rgb(64, 64, 64), Color.rgb(191, 191, 191), Color.rgb(100, 150, 200)}, 0, 3, 0, 0, 3, 1);

        Bitmap adjusted = new FilterServiceModule().provideFilterService(RuntimeEnvironment.getApplication()).adjust(photo);

        assertEquals(Color.rgb(32, 32, 32), adjusted.getPixel(0, 0));
        assertEquals(Color.rgb(223, 223, 223), adjusted.getPixel(1, 0));
        // Contrast gives (86, 161, 236), whose grey is 147; blue is clamped.
        assertEquals(Color.rgb(25, 175, 255), adjusted.getPixel(2, 0));
    }
}
