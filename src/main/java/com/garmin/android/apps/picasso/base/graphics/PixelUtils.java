package com.garmin.android.apps.picasso.base.graphics;

/**
 * Utilities to handle pixels.
 */
public class PixelUtils {

  public static boolean isTransparent(Pixel pixel, int alphaThreshold) {
    // Alpha under the threshold counts as transparent.
    return pixel.alpha() < alphaThreshold;
  }

  /**
   * Gets the distance between two RGBA pixel values, ignoring alpha.
   */
  public static int distance(Pixel first, Pixel second) {
    int dr = first.red() - second.red();
    int dg = first.green() - second.green();
    int db = first.blue() - second.blue();
    // Squared Euclidean distance with no square root. For in-range components the maximum is 3 *
    // 255 * 255 = 195075, well inside int.
    return (dr * dr) + (dg * dg) + (db * db);
  }

  // Precondition: the palette must contain at least one pixel.
  public static Pixel findClosestPaletteColor(Pixel referencePixel, Pixel[] palette) {
    // An empty palette throws ArrayIndexOutOfBoundsException here.
    Pixel closestPixel = palette[0];
    int closestDistance = Integer.MAX_VALUE;
    for (Pixel pixel : palette) {
      int distance = distance(pixel, referencePixel);
      // The strict comparison keeps the earliest entry on ties.
      if (distance < closestDistance) {
        closestDistance = distance;
        closestPixel = pixel;
      }
    }

    return closestPixel;
  }

  public static Pixel clamp(Pixel pixel, int min, int max) {
    return new Pixel(
        clamp(pixel.red(), min, max),
        clamp(pixel.green(), min, max),
        clamp(pixel.blue(), min, max),
        clamp(pixel.alpha(), min, max)
    );
  }

  private static int clamp(int component, int min, int max) {
    // When min exceeds max, the result is always min.
    return Math.max(Math.min(component, max), min);
  }
}
