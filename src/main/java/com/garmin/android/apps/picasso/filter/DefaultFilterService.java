/*
 * Implements the filter service with two paths. adjust runs a bitmap through a fixed chain of
 * contrast and then saturation filters. dither maps the bitmap onto a palette supplied by the
 * caller. Both RenderScript filters share the one context created in the constructor.
 */
package com.garmin.android.apps.picasso.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v8.renderscript.RenderScript;

import com.garmin.android.apps.picasso.filter.filters.CompositeFilter;
import com.garmin.android.apps.picasso.filter.filters.ContrastFilter;
import com.garmin.android.apps.picasso.filter.filters.DitherFilter;
import com.garmin.android.apps.picasso.filter.filters.SaturationFilter;

class DefaultFilterService implements FilterService {
	
	private final RenderScript mRenderEngine;
	private final CompositeFilter mCroppedImageFilter;

	public DefaultFilterService(Context context) {
		// Each service instance owns its own RenderScript context, and the factory builds a new
		// service on every get.
		mRenderEngine = RenderScript.create(context);
		mCroppedImageFilter = new CompositeFilter();
		// Children run in the order they are added, so contrast (factor 1.5) is applied before
		// saturation (200).
		mCroppedImageFilter.addChild(new ContrastFilter(mRenderEngine, 1.5f));
		mCroppedImageFilter.addChild(new SaturationFilter(mRenderEngine, 200));
	}
	
	@Override
	public Bitmap dither(Bitmap bitmap, int[] colors) {
		return new DitherFilter(colors).filter(bitmap);
	}

	@Override
	public Bitmap adjust(Bitmap bitmap) {
		return mCroppedImageFilter.filter(bitmap);
	}
}
