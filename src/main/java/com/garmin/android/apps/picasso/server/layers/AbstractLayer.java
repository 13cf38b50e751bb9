/*
 * Holds the numeric layer kind that every layer model shares, which Gson serializes under the JSON
 * key "type". Subclasses pass one of the constants below to the constructor, and the
 * source-retained IntDef lets lint check that callers use only these values.
 */
package com.garmin.android.apps.picasso.server.layers;

import android.support.annotation.IntDef;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Base layer class.
 */
public class AbstractLayer {

    @IntDef({ CUSTOM_BACKGROUND, DIGITAL, ANALOG, BATTERY, STEP, DISTANCE, DATE })
    @Retention(RetentionPolicy.SOURCE)
    @interface LayerTypes {}

    /**
     * These values, 0 to 6, are what gets written into the "type" field, so changing one changes
     * the JSON produced.
     */
    static final int CUSTOM_BACKGROUND = 0;
    static final int DIGITAL = 1;
    static final int ANALOG = 2;
    static final int BATTERY = 3;
    static final int STEP = 4;
    static final int DATE = 5;
    static final int DISTANCE = 6;

    @SerializedName("type")
    private final int mLayerType;

    public AbstractLayer(@LayerTypes final int type) {
        mLayerType = type;
    }

    @LayerTypes
    public int getLayerType() {
        return mLayerType;
    }

}
