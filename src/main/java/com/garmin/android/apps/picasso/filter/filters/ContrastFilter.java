/*
 * Applies a contrast RenderScript kernel whose factor is fixed at construction. The bitmap is
 * copied into a script allocation, processed into a second allocation of the same type, and copied
 * out into a new bitmap.
 */
package com.garmin.android.apps.picasso.filter.filters;

import android.graphics.Bitmap;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.RenderScript;

import com.garmin.android.apps.picasso.filter.Filter;

public class ContrastFilter implements Filter {

	private final RenderScript mEngine;
	private final ScriptC_Contrast mScript;

	public ContrastFilter(RenderScript engine, float contrast) {
		mEngine = engine;
		mScript = new ScriptC_Contrast(mEngine);
		mScript.set_contrast(contrast);
	}

	@Override
	public Bitmap filter(Bitmap bitmap) {
		Allocation in = Allocation.createFromBitmap(mEngine, bitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
		Allocation out = Allocation.createTyped(mEngine, in.getType(), Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);

		mScript.forEach_root(in, out);

		// The result keeps the input's width, height and config, so the output allocation's type
		// matches it for the copy.
		Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
		out.copyTo(result);
		// Both allocations are released after each call, and the input bitmap is left unmodified.
		in.destroy();
		out.destroy();

		return result;
	}
}
