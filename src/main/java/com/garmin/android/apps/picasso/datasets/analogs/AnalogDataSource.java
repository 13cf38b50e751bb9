/*
 * Contract for reading the available analog clock definitions and loading the thumbnail bitmap for
 * one of them.
 */
package com.garmin.android.apps.picasso.datasets.analogs;

import android.graphics.Bitmap;

import com.garmin.android.apps.picasso.model.AnalogClockIntf;

import java.util.List;

public interface AnalogDataSource {

    List<AnalogClockIntf> getAnalogs();

    Bitmap getAnalogThumbnail(AnalogClockIntf analog);

}
