/*
 * A V2 project as Gson reads it: the overlay parts inherited from SerializedOverlayV2 plus
 * background and metadata. ProjectUpgraderV2 matches the device field against device names and
 * rewrites the template id.
 */
package com.garmin.android.apps.picasso.data.upgrade.v2;

import com.google.gson.annotations.SerializedName;

import java.util.UUID;

public class SerializedProjectV2 extends SerializedOverlayV2 {
    @SerializedName("background")
    public SerializedBackgroundV2 mBackground;
    @SerializedName("creationDate")
    public long mCreationDate;
    @SerializedName("device")
    public String mDeviceName;
    @SerializedName("name")
    public String mName;
    @SerializedName("template")
    public String mTemplate;
    @SerializedName("thumbnail")
    public String mThumbnail;
    @SerializedName("uuid")
    public UUID mUuid;

}
