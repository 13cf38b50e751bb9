/*
 * Gson-mapped placement numbers for a digital clock: a width, a centre point, and a base width and
 * height, all ints returned unchanged by the getters.
 */
package com.garmin.android.apps.picasso.datasets.clocks.model;

import com.google.gson.annotations.SerializedName;

public class DigitalPositionData {
    /**
     * A key missing from the JSON leaves its field at 0, since all five fields are primitive ints
     * with no initializer.
     */
    @SerializedName(value = "width")
    private int mWidth;
    @SerializedName(value = "centerX")
    private int mCenterX;
    @SerializedName(value = "centerY")
    private int mCenterY;
    @SerializedName(value = "baseWidth")
    private int mBaseWidth;
    @SerializedName(value = "baseHeight")
    private int mBaseHeight;

    public int getWidth() {
        return mWidth;
    }

    public int getCenterX() {
        return mCenterX;
    }

    public int getCenterY() {
        return mCenterY;
    }

    public int getBaseWidth() {
        return mBaseWidth;
    }

    public int getBaseHeight() {
        return mBaseHeight;
    }
}
