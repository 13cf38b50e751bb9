/*
 * Layer model fixed to type CUSTOM_BACKGROUND that carries its image as a string, serialized under
 * the JSON key "imageString".
 */
package com.garmin.android.apps.picasso.server.layers;

import com.google.gson.annotations.SerializedName;

/**
 * Class defining a custom background.
 */
public class CustomBackgroundLayer extends AbstractLayer {

    @SerializedName("imageString")
    private String mImageData;

    public CustomBackgroundLayer(final String imageData) {
        super(CustomBackgroundLayer.CUSTOM_BACKGROUND);
        mImageData = imageData;
    }
}
