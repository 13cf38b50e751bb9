/*
 * Plain data holder for one device's description: ids, name, shape, resolution, thumbnail, screen
 * region and supported app types.
 */
package com.garmin.android.apps.picasso.model;

import android.graphics.Rect;

import com.garmin.android.apps.picasso.util.Size;

import java.util.ArrayList;

public class RawXmlDevice {

    public String mId;
    public String mPartNumber;
    public String mName;
    public Size   mResolution;
    public String mThumbnail;
    public Rect   mRegion;
    public String mShape;
    /**
     * The constructor never sets this field, so it stays null until assigned directly.
     */
    public String mTemplateShape;

    /**
     * Holds the list passed to the constructor as the same reference.
     */
    public ArrayList<String> mAppTypes;

    public RawXmlDevice(String aId,
                        String aPartNumber,
                        String aName,
                        String aShape,
                        Size   aResolution,
                        String aThumbnail,
                        Rect   aRegion,
                        ArrayList<String> aAppTypes
    ){
        mId = aId;
        mPartNumber = aPartNumber;
        mName       = aName;
        mResolution = aResolution;
        mThumbnail  = aThumbnail;
        mRegion     = aRegion;
        mShape      = aShape;
        mAppTypes   = aAppTypes;
    }
}
