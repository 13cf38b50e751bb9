/*
 * Describes a background layer whose kind is CUSTOM_BACKGROUND and whose image string Gson writes
 * under the key imageString.
 */
package com.garmin.android.apps.picasso.server.layers;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class CustomBackground extends AbstractLayer {
    @SerializedName("imageString")
    private String mImageData;

    public CustomBackground(@NonNull String aImageData) {
        super(CUSTOM_BACKGROUND);
        this.mImageData = aImageData;
    }
}
