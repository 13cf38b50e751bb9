package com.garmin.android.apps.picasso.filter.filters;

import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.RenderScript;

/**
 * The contrast kernel. Written by hand: the .rs source and the class generated from it are not in
 * the tree. Each colour channel c in 0..1 becomes (c - 0.5) * contrast + 0.5, clamped to 0..1, so
 * a contrast above 1 spreads the tones away from mid grey; alpha is kept.
 */
public class ScriptC_Contrast {

    private float mContrast = 1.0f;

    public ScriptC_Contrast(RenderScript rs) {
    }

    public void set_contrast(float contrast) {
        mContrast = contrast;
    }

    /**
     * Runs the kernel on every cell of ain, writing to aout, which must have the same type.
     */
    public void forEach_root(Allocation ain, Allocation aout) {
        final byte[] cells = new byte[ain.getType().getCount() * 4];
        ain.copyTo(cells);
        for (int i = 0; i < cells.length; i += 4) {
            // Bytes R, G, B; the fourth, alpha, is left as it is.
            for (int c = i; c < i + 3; c++) {
                final float value = (cells[c] & 0xff) / 255f;
                cells[c] = toByte((value - 0.5f) * mContrast + 0.5f);
            }
        }
        aout.copyFrom(cells);
    }

    private static byte toByte(float value) {
        return (byte) Math.round(Math.max(0f, Math.min(1f, value)) * 255f);
    }
}
