/*
 * Chains filters so that each child receives the previous child's output, in the order the
 * children were added.
 */
package com.garmin.android.apps.picasso.filter.filters;

import android.graphics.Bitmap;

import com.garmin.android.apps.picasso.filter.Filter;

import java.util.ArrayList;
import java.util.List;

public class CompositeFilter implements Filter {
	
	List<Filter> mChildren;
	
	public CompositeFilter() {
		mChildren = new ArrayList<Filter>();
	}
	
	public void addChild(Filter child) {
		mChildren.add(child);
	}
	
	@Override
	public Bitmap filter(Bitmap bitmap) {
		// With no children, the input bitmap object itself is returned unchanged.
		Bitmap result = bitmap;

		for(Filter child : mChildren) {
			result = child.filter(result);
		}
		
		return result;
	}

}
