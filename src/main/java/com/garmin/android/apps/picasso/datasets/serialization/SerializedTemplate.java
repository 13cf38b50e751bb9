package com.garmin.android.apps.picasso.datasets.serialization;

import com.google.gson.annotations.SerializedName;

/**
 * Serialized classes, models used exclusively to transition to and from JSON.
 *
 * This is a representation of a WatchTemplate::WatchTemplate
 *
 */
public class SerializedTemplate extends SerializedOverlay {

    /**
     * Base size is whole numbers; a missing key reads as 0.
     */
    @SerializedName("baseWidth")
    public int  mBaseWidth;
    @SerializedName("baseHeight")
    public int  mBaseHeight;
    /**
     * Must not reuse a key declared in SerializedOverlay, since Gson rejects duplicate names
     * across the hierarchy.
     */
    @SerializedName("id")
    public String   mId;

    @SerializedName("thumbnail")
    public String   mThumbnail;
}
