/*
 * V2 sticker: text styling from SerializedTextV2 plus an image name, image height and text
 * settings, copied by ProjectUpgraderV2 with the image turned into a path.
 */
package com.garmin.android.apps.picasso.data.upgrade.v2;

import com.google.gson.annotations.SerializedName;

public class SerializedStickerV2 extends SerializedTextV2 {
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
