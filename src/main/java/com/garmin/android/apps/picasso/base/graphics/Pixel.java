/*
 * Holds one color as four separate int channels, unpacked from or packed into an ARGB int, with
 * arithmetic that always returns a new instance instead of changing this one.
 */
package com.garmin.android.apps.picasso.base.graphics;

/**
 * Represents an RGBA32 immutable pixel.
 */
public class Pixel {

  /**
   * Channels are not range checked, so add, subtract and multiply can leave them below 0 or above
   * 255; only color() clamps them back.
   */
  private final int mRed;
  private final int mGreen;
  private final int mBlue;
  private final int mAlpha;

  public Pixel() {
    this(0);
  }

  public Pixel(int color) {
    // The shift copies the sign bit, and the 0xFF mask drops it again; 0x80FF2010 gives alpha 128,
    // red 255, green 32, blue 16.
    mAlpha = (color >> 24) & 0xFF;
    mRed = (color >> 16) & 0xFF;
    mGreen = (color >> 8) & 0xFF;
    mBlue = (color) & 0xFF;
  }

  public Pixel(int red, int green, int blue, int alpha) {
    mAlpha = alpha;
    mRed = red;
    mGreen = green;
    mBlue = blue;
  }

  public int red() {
    return mRed;
  }

  public int green() {
    return mGreen;
  }

  public int blue() {
    return mBlue;
  }

  public int alpha() {
    return mAlpha;
  }

  /**
   * The cast truncates toward zero, so a red of 255 times 0.5 becomes 127.
   */
  public Pixel multiply(float constant) {
    return new Pixel(
        (int) (mRed * constant),
        (int) (mGreen * constant),
        (int) (mBlue * constant),
        (int) (mAlpha * constant)
    );
  }

  public Pixel add(Pixel other) {
    return new Pixel(
        other.mRed + mRed,
        other.mGreen + mGreen,
        other.mBlue + mBlue,
        other.mAlpha + mAlpha
    );
  }

  public Pixel subtract(Pixel other) {
    return new Pixel(
        mRed - other.mRed,
        mGreen - other.mGreen,
        mBlue - other.mBlue,
        mAlpha - other.mAlpha
    );
  }

  /**
   * A red of 300 is packed as 255 and a red of -20 as 0.
   */
  public int color() {
    return (clamp(mAlpha) << 24) | (clamp(mRed) << 16) | (clamp(mGreen) << 8) | clamp(mBlue);
  }

  private int clamp(int component) {
    return Math.max(0, Math.min(255, component));
  }
}
