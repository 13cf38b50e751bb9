package com.garmin.android.apps.picasso.filter.filters;

import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.RenderScript;

/**
 * The saturation kernel. Written by hand: the .rs source and the class generated from it are not
 * in the tree. The saturation is a percentage: 100 keeps the colours, 0 gives grey and 200 doubles
 * each colour's distance from its grey. The grey of a pixel is its luma with the Rec. 601 weights
 * (0.299 R + 0.587 G + 0.114 B); channels are clamped to 0..1 and alpha is kept.
 */
public class ScriptC_Saturation {

    private static final float LUMA_R = 0.299f;
    private static final float LUMA_G = 0.587f;
    private static final float LUMA_B = 0.114f;

    private float mSaturation = 100f;

    public ScriptC_Saturation(RenderScript rs) {
    }

    public void set_saturation(float saturation) {
        mSaturation = saturation;
    }

    /**
     * Runs the kernel on every cell of ain, writing to aout, which must have the same type.
     */
    public void forEach_root(Allocation ain, Allocation aout) {
        final float factor = mSaturation / 100f;
        final byte[] cells = new byte[ain.getType().getCount() * 4];
        ain.copyTo(cells);
        for (int i = 0; i < cells.length; i += 4) {
            final float r = (cells[i] & 0xff) / 255f;
            final float g = (cells[i + 1] & 0xff) / 255f;
            final float b = (cells[i + 2] & 0xff) / 255f;
            final float grey = LUMA_R * r + LUMA_G * g + LUMA_B * b;
            cells[i] = toByte(grey + (r - grey) * factor);
            cells[i + 1] = toByte(grey + (g - grey) * factor);
            cells[i + 2] = toByte(grey + (b - grey) * factor);
        }
        aout.copyFrom(cells);
    }

    private static byte toByte(float value) {
        return (byte) Math.round(Math.max(0f, Math.min(1f, value)) * 255f);
    }
}
