/*
 * V3 sticker: SerializedTextV3 styling plus image path, image height and text settings, which
 * ProjectUpgraderV3 copies unchanged into SerializedSticker.
 */
package com.garmin.android.apps.picasso.data.upgrade.v3;

import com.google.gson.annotations.SerializedName;

public class SerializedStickerV3 extends SerializedTextV3 {
    @SerializedName("image")
    public String mImage;
    @SerializedName("imageHeight")
    public float mImageHeight;
    @SerializedName("textEnabled")
    public boolean mIsTextEnabled;
    @SerializedName("textAlignment")
    public int mTextAlignment;
    @SerializedName("textFormat")
    public int mTextFormat;

}
