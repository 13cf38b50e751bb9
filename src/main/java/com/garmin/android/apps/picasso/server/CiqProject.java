/*
 * Groups version, device and app information with an ordered list of layers, serialized under the
 * keys version, device, appInfo and layers.
 */
package com.garmin.android.apps.picasso.server;

import com.garmin.android.apps.picasso.server.layers.AbstractLayer;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CiqProject {

    @SerializedName("version")
    public VersionInfo versionInfo;

    @SerializedName("device")
    public DeviceInfo deviceInfo;

    @SerializedName("appInfo")
    public CiqAppInfo ciqAppInfo;

    @SerializedName("layers")
    public List<AbstractLayer> layers = new ArrayList<>();

    /**
     * Null layers are skipped, and the others are appended in call order; the list itself is
     * public and can still be changed directly.
     */
    public void addLayer(AbstractLayer aLayer) {
        if (aLayer != null) {
            layers.add(aLayer);
        }
    }
}
