package com.garmin.android.apps.picasso.datasets.serialization;

import com.google.gson.annotations.SerializedName;

import java.util.UUID;

/**
 * Serialized classes, models used exclusively to transition to and from JSON.
 *
 * This is a representation of a model::Project
 *
 */

public class SerializedProject extends SerializedOverlay {

    /**
     * Gson writes and reads UUID as its string form.
     */
    @SerializedName("uuid")
    public UUID mUuid;

    /**
     * Subclass keys must not repeat one in SerializedOverlay, or Gson rejects the class for
     * duplicate field names.
     */
    @SerializedName("device")
    public String mDevice;

    @SerializedName("name")
    public String mName;

    @SerializedName("template")
    public String mTemplate;

    /**
     * Read as 0 when absent.
     */
    @SerializedName("creationDate")
    public long mCreationDate;

    /**
     * Null when the key is missing.
     */
    @SerializedName("background")
    public SerializedBackground mBackground;

    @SerializedName("thumbnail")
    public String   mThumbnail;
}
