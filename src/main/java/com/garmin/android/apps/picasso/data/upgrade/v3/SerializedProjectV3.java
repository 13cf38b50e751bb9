/*
 * V3 project: overlay parts from SerializedOverlayV3 plus background and metadata.
 * ProjectUpgraderV2 fills in a device id and a rewritten template id, which ProjectUpgraderV3
 * copies as they are.
 */
package com.garmin.android.apps.picasso.data.upgrade.v3;

import com.google.gson.annotations.SerializedName;

import java.util.UUID;

public class SerializedProjectV3 extends SerializedOverlayV3 {
    @SerializedName("background")
    public SerializedBackgroundV3 mBackground;
    @SerializedName("creationDate")
    public long mCreationDate;
    @SerializedName("device")
    public String mDevice;
    @SerializedName("name")
    public String mName;
    @SerializedName("template")
    public String mTemplate;
    @SerializedName("thumbnail")
    public String mThumbnail;
    @SerializedName("uuid")
    public UUID mUuid;

}
