/*
 * V3 template as Gson reads it: the SerializedOverlayV3 parts plus an id, base width and height,
 * and a thumbnail.
 */
package com.garmin.android.apps.picasso.data.upgrade.v3;

import com.google.gson.annotations.SerializedName;

public class SerializedTemplateV3 extends SerializedOverlayV3 {
    @SerializedName("baseHeight")
    public int mBaseHeight;
    @SerializedName("baseWidth")
    public int mBaseWidth;
    @SerializedName("id")
    public String mId;
    @SerializedName("thumbnail")
    public String mThumbnail;

}
