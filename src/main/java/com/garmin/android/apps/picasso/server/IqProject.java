/*
 * Root object that Gson writes with the keys appInfo, device, version and layers; layers keep the
 * order in which they were added.
 */
package com.garmin.android.apps.picasso.server;

import com.garmin.android.apps.picasso.server.layers.AbstractLayer;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class IqProject {
    @SerializedName("appInfo")
    public IqAppInfo ciqAppInfo;

    @SerializedName("device")
    public DeviceInfo deviceInfo;

    @SerializedName("version")
    public VersionInfo versionInfo;

    @SerializedName("layers")
    public List<AbstractLayer> layers = new ArrayList<>();

    /**
     * A null layer is dropped without error, so callers can pass a builder result without checking
     * it.
     */
    public void addLayer(final AbstractLayer layer) {
        if (layer != null) {
            layers.add(layer);
        }
    }
}
