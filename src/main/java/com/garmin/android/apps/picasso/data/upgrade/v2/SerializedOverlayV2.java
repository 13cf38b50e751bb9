/*
 * Gson-mapped V2 overlay with up to six optional parts: an analog clock, a digital text and four
 * stickers. ProjectUpgraderV2 converts only the non-null ones.
 */
package com.garmin.android.apps.picasso.data.upgrade.v2;

import com.google.gson.annotations.SerializedName;

public class SerializedOverlayV2 {
    @SerializedName("analog")
    public SerializedAnalogV2 mAnalog;
    @SerializedName("battery")
    public SerializedStickerV2 mBattery;
    @SerializedName("date")
    public SerializedStickerV2 mDate;
    @SerializedName("digital")
    public SerializedDigitalV2 mDigital;
    @SerializedName("distance")
    public SerializedStickerV2 mDistance;
    @SerializedName("step")
    public SerializedStickerV2 mStep;
}
