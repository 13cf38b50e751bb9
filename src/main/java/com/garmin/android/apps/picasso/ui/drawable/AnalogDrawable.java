/*
 * Renders an analog clock face as a stack of up to seven vector layers: a base circle, three hands
 * and three hub circles, all centered in the bounds. The Builder collects the layers, color theme
 * and data providers into an Argument. The constructor copies them, applies the theme to each
 * non-null layer and fetches the time provider once. Each draw reads the current time, recenters
 * the layers only after a bounds change, scales the stack to fit and rotates each hand inside its
 * own save/restore pair. A layer left null is skipped everywhere.
 */
package com.garmin.android.apps.picasso.ui.drawable;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.garmin.android.apps.picasso.model.ColorThemeIntf;
import com.garmin.android.apps.picasso.ui.drawable.provider.DataProviderManager;
import com.garmin.android.apps.picasso.ui.interfaces.DateTimeProviderIntf;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AnalogDrawable extends BaseDrawable {
	
	
	private final VectorDrawable mHourHand;
	private final VectorDrawable mSecondHand;
	private final VectorDrawable mMinuteHand;
	
	private final VectorDrawable mBaseCircle;
	private final VectorDrawable mHourCircle;
	private final VectorDrawable mMinuteCircle;
	private final VectorDrawable mSecondCircle;
	private final DateTimeProviderIntf mTimeProvider;
	
	/**
	 * Null layers are kept in this list, and every loop over it skips them. The order here affects
	 * only the sizing loops, because draw paints the layers in its own explicit order.
	 */
	private final List<VectorDrawable> mAllDrawables = new ArrayList<>();
	/**
	 * Set by onBoundsChange and cleared in draw once the layers are recentered, so the layout work
	 * runs once per bounds change rather than on every frame.
	 */
	private boolean mBoundsChanged;
	
	
	
	AnalogDrawable(Builder builder){
		
		// A clock face can be neither selected nor moved, which overrides BaseDrawable's defaults
		// of true for all three flags.
		mSupportSelect = false;
		mSupportMove = false;
		mIsSelected = false;
		
		Builder.Argument args = builder.mArguments;
		
		mHourHand = args.mHourHand;
		mSecondHand = args.mSecondHand;
		mMinuteHand = args.mMinuteHand;
		
		mBaseCircle = args.mBaseCircle;
		mHourCircle = args.mHourCircle;
		mMinuteCircle = args.mMinuteCircle;
		mSecondCircle = args.mSecondCircle;
		
		mDataProviders = args.mDataProviders;
		
		// Building without setDataProviders leaves mDataProviders null, so this call throws.
		mTimeProvider = mDataProviders.timeProvider();
		
		mAllDrawables.add(mBaseCircle);
		mAllDrawables.add(mHourHand);
		mAllDrawables.add(mSecondHand);
		mAllDrawables.add(mMinuteHand);
		mAllDrawables.add(mHourCircle);
		mAllDrawables.add(mMinuteCircle);
		mAllDrawables.add(mSecondCircle);
		
		for(VectorDrawable v : mAllDrawables){
			if (v != null) v.setColorTheme(args.mColorTheme);
		}
		
		
		// The position is a fraction of the bounds, so 0.5/0.5 is the center.
		mPosition = new PointF(0.5f, 0.5f);
	}
	
	
	@Override public float getX(){
		return mPosition.x;
	}
	
	@Override public float getY(){
		return mPosition.y;
	}

	@Override
	public void draw(Canvas canvas) {
		
		Calendar calendar = mTimeProvider.provideTime();
		
		// A null time skips the whole frame, including any pending recentering of the layers.
		if (calendar == null){
			return;
		}

		Rect bounds = getBounds();
		
		float seconds = calendar.get(Calendar.SECOND);
		// The hands sweep smoothly because the larger units carry fractions. For example, 15:30:00
		// gives minutes 30.0 and hours 15.5. Seconds are whole numbers, so the second hand moves
		// in steps.
		float minutes = calendar.get(Calendar.MINUTE) + seconds / 60f;
		float hours = calendar.get(Calendar.HOUR_OF_DAY) + minutes / 60f;
		
		int xc = bounds.centerX();
		int yc = bounds.centerY();
		
		if (mBoundsChanged){
			
			for(Drawable drawable : mAllDrawables){
				if (drawable == null){
					continue;
				}
				int w = drawable.getIntrinsicWidth();
				int h = drawable.getIntrinsicHeight();
				// Each layer keeps its intrinsic size and only the canvas is scaled. Integer
				// halving trims odd sizes, so a width of 101 yields a rect 100 wide.
				drawable.setBounds(xc - w / 2, yc - h / 2, xc + w / 2, yc + h / 2);
			}
			
			mBoundsChanged = false;
		}
		
		
		canvas.save();
		
		float factor = calculateScaleFactor();
		// The canvas is scaled about the center, so the centered layers stay centered.
		canvas.scale(factor, factor, xc, yc);
		
		
		if (mBaseCircle != null) mBaseCircle.draw(canvas);

		canvas.save();
		// HOUR_OF_DAY runs up to 23, so the angle can exceed 360. For 15.5 hours the angle is
		// 465°, which is the same as 105°, the position for 3:30.
		canvas.rotate((hours / 12f) * 360f , xc, yc);
		if (mHourHand != null) mHourHand.draw(canvas);
		canvas.restore();
		
		if (mHourCircle != null) mHourCircle.draw(canvas);
		
		
		canvas.save();
		// The minute hand turns 6° per minute. For example, 30.5 minutes gives 183°.
		canvas.rotate(minutes * 360f / 60.0f , xc, yc);
		if (mMinuteHand != null) mMinuteHand.draw(canvas);
		canvas.restore();
		
		if (mMinuteCircle != null) mMinuteCircle.draw(canvas);

		
		canvas.save();
		canvas.rotate(seconds * 360f / 60.0f , xc, yc);
		if (mSecondHand != null) mSecondHand.draw(canvas);
		canvas.restore();
		
		if (mSecondCircle != null) mSecondCircle.draw(canvas);
		
		
		canvas.restore();
	}
	
	/**
	 * Finds the largest intrinsic width and height among the non-null layers and returns the
	 * smaller of the two bounds-to-size ratios, so the largest layer fits in both directions. For
	 * bounds of 400×300 and a largest size of 200×200, sx is 2.0 and sy is 1.5, so the result is
	 * 1.5.
	 */
	private float calculateScaleFactor(){
		
		int max_w = Integer.MIN_VALUE;
		int max_h = Integer.MIN_VALUE;
		
		for (Drawable v : mAllDrawables){
			if (v == null){
				continue;
			}
			int w = v.getIntrinsicWidth();
			int h = v.getIntrinsicHeight();
			
			if (w > max_w) max_w = w;
			if (h > max_h) max_h = h;
		}
		
		Rect rect = getBounds();
		float sy = rect.height() / (float) max_h;
		float sx = rect.width() / (float) max_w;
		
		return Math.min(sx, sy);
		
	}
	
	
	@Override
	public void onBoundsChange(Rect bounds)
	{
		// Only raises the flag. The layer bounds are applied in the next draw, where the centre is
		// read from getBounds().
		mBoundsChanged = true;
	}
	
	
	@Override public int getType(){ return EditableIntf.ANALOG; }
	
	
	/**
	 * The setters may be called in any order, and any layer left unset stays null. The constructor
	 * copies the values, so changing the builder afterwards does not alter a drawable that was
	 * already built.
	 */
	public static class Builder
	{
		private final Argument mArguments;

		public Builder(){
			mArguments = new Argument();
		}

		public Builder setColorTheme(ColorThemeIntf theme){
			mArguments.mColorTheme = theme;
			return this;
		}

		public Builder setSecondHand(VectorDrawable drawable){
			mArguments.mSecondHand = drawable;
			return this;
		}

		public Builder setMinuteHand(VectorDrawable drawable){
			mArguments.mMinuteHand = drawable;
			return this;
		}

		public Builder setHourHand(VectorDrawable drawable){
			mArguments.mHourHand = drawable;
			return this;
		}
		
		public Builder setBaseCircle(VectorDrawable drawable){
			mArguments.mBaseCircle = drawable;
			return this;
		}
		
		public Builder setHourCircle(VectorDrawable drawable){
			mArguments.mHourCircle = drawable;
			return this;
		}
		
		public Builder setMinuteCircle(VectorDrawable drawable){
			mArguments.mMinuteCircle = drawable;
			return this;
		}
		
		public Builder setSecondCircle(VectorDrawable drawable){
			mArguments.mSecondCircle = drawable;
			return this;
		}

		public Builder setDataProviders(DataProviderManager providers){
			mArguments.mDataProviders = providers;
			return this;
		}

		public AnalogDrawable build(){
			return new AnalogDrawable(this);
		}
		

		private static class Argument
		{	
			VectorDrawable mHourHand;
			VectorDrawable mSecondHand;
			VectorDrawable mMinuteHand;
			
			VectorDrawable mBaseCircle;
			VectorDrawable mHourCircle;
			VectorDrawable mMinuteCircle;
			VectorDrawable mSecondCircle;
			
			ColorThemeIntf mColorTheme;
			DataProviderManager mDataProviders;
		}
	}
	
	
	
	
}
