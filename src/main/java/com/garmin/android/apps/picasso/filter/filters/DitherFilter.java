/*
 * Reduces a bitmap to a fixed palette by Floyd-Steinberg error diffusion. Pixels are read into a
 * row-major int array and wrapped as Pixel objects. They are then walked left to right and top to
 * bottom: each pixel takes its nearest palette color and pushes its rounding error onto neighbours
 * not yet visited. The chosen colors overwrite the int array, which is copied into a new bitmap of
 * the same size and config.
 */
package com.garmin.android.apps.picasso.filter.filters;

import android.graphics.Bitmap;

import com.garmin.android.apps.picasso.base.graphics.Pixel;
import com.garmin.android.apps.picasso.base.graphics.PixelUtils;
import com.garmin.android.apps.picasso.filter.Filter;

public class DitherFilter implements Filter {

    private int[] mColors;

    public DitherFilter(int[] colors) {
        mColors = colors;
    }

    @Override
    public Bitmap filter(Bitmap bitmap) {
        Pixel[] colors = new Pixel[mColors.length];

        // add colors to palette
        for (int i = 0; i < mColors.length; i++) {
            colors[i] = new Pixel(mColors[i]);
        }

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int count = w * h;
        int[] pixels = new int[count];
        // A stride of w gives a packed row-major layout, so pixel (x, y) sits at index y*w + x,
        // the offset used by every loop below.
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);

        Pixel[] image = new Pixel[count];

        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int offset = (y * w) + x;
                image[offset] = new Pixel(pixels[offset]);
            }
        }

        // Floyd-Steinberg error diffusion onto the palette
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int offset = (y * w) + x;

                Pixel old = image[offset];
                // Pixels under half opacity are written as 0 and spread no error to their
                // neighbours.
                if (PixelUtils.isTransparent(old, 128)) {
                    pixels[offset] = 0;
                    continue;
                }

                Pixel newValue = PixelUtils.findClosestPaletteColor(old, colors);
                pixels[offset] = newValue.color();
                // The error is clamped to -255..255 before it is spread.
                Pixel err = PixelUtils.clamp(old.subtract(newValue), -255, 255);

                // The weights are 7/16 to the right, 5/16 below, 3/16 below-left and 1/16
                // below-right. For example, an error of 32 in a channel adds 14, 10, 6 and 2. At
                // the image edges, the share for a missing neighbour is dropped, not
                // redistributed.
                if (x + 1 < w) {
                    image[offset + 1] = image[offset + 1].add(err.multiply(0.4375f));
                }

                if (y + 1 < h) {
                    image[offset + w] = image[offset + w].add(err.multiply(0.3125f));

                    if (x - 1 >= 0) {
                        image[offset + w - 1] = image[offset + w - 1].add(err.multiply(0.1875f));
                    }

                    if (x + 1 < w) {
                        image[offset + w + 1] = image[offset + w + 1].add(err.multiply(0.0625f));
                    }
                }
            }
        }

        Bitmap result = Bitmap.createBitmap(w, h, bitmap.getConfig());
        result.setPixels(pixels, 0, w, 0, 0, w, h);

        return result;
    }

}
