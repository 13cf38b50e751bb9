/*
 * Base for editable clock drawables that are fed by a DateTimeProviderIntf; each subclass reports
 * the time it should draw through currentTime.
 */
package com.garmin.android.apps.picasso.ui.drawable;

import android.graphics.drawable.Drawable;

import com.garmin.android.apps.picasso.ui.edit.Editable;
import com.garmin.android.apps.picasso.util.DateTimeProviderIntf;

import java.util.Calendar;

public abstract class ClockDrawableIntf extends Drawable implements Editable {

    protected abstract Calendar currentTime();

    public abstract void setDateTimeProvider(DateTimeProviderIntf aDateTimeProvider);

}
