/*
 * Applies a saturation RenderScript kernel whose level is fixed at construction. The bitmap is
 * copied into a script allocation, the kernel writes into an output allocation of the same type,
 * and that allocation is copied into a new bitmap of the same size and config.
 */
package com.garmin.android.apps.picasso.filter.filters;

import android.graphics.Bitmap;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.RenderScript;

import com.garmin.android.apps.picasso.filter.Filter;

public class SaturationFilter implements Filter {

	private final RenderScript mEngine;
	private final ScriptC_Saturation mScript;

	public SaturationFilter(RenderScript engine, float saturation) {
		mEngine = engine;
		mScript = new ScriptC_Saturation(mEngine);
		mScript.set_saturation(saturation);
	}

	@Override
	public Bitmap filter(Bitmap bitmap) {
		Allocation in = Allocation.createFromBitmap(mEngine, bitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
		Allocation out = Allocation.createTyped(mEngine, in.getType(), Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);

		mScript.forEach_root(in, out);

		Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
		out.copyTo(result);
		// Allocations are freed on every call, and the input bitmap is not modified.
		in.destroy();
		out.destroy();

		return result;
	}

}
