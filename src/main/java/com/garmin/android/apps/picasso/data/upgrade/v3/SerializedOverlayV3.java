/*
 * Gson-mapped V3 overlay with up to six optional parts; ProjectUpgraderV3 converts only the
 * non-null ones and turns the analog into an id.
 */
package com.garmin.android.apps.picasso.data.upgrade.v3;

import com.google.gson.annotations.SerializedName;

public class SerializedOverlayV3 {
    @SerializedName("analog")
    public SerializedAnalogV3 mAnalog;
    @SerializedName("battery")
    public SerializedStickerV3 mBattery;
    @SerializedName("date")
    public SerializedStickerV3 mDate;
    @SerializedName("digital")
    public SerializedDigitalV3 mDigital;
    @SerializedName("distance")
    public SerializedStickerV3 mDistance;
    @SerializedName("step")
    public SerializedStickerV3 mStep;
}
