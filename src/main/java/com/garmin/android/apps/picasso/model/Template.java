/*
 * Named template with a fixed id and thumbnail, built on overlay slots that start empty.
 */
package com.garmin.android.apps.picasso.model;

public class Template extends OverlayData implements TemplateIntf{

    private String mId;
    private String mThumbnail;

    public Template(final String id, final String thumbnail) {
        mId = id;
        mThumbnail = thumbnail;
    }

    @Override
    public String getId() { return  mId; }

    @Override
    public String getThumbnail() {
        return mThumbnail;
    }
}
