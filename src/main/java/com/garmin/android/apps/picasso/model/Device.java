/*
 * Immutable device description: two ids, a name, shape, thumbnail, bit depth, minimum firmware
 * version, an int palette, and string arrays of color themes and fonts. All values are set once in
 * the constructor. The resolution is not stored but read from the shape.
 */
package com.garmin.android.apps.picasso.model;

import com.garmin.android.apps.picasso.util.Size;

public class Device implements DeviceIntf {
    
    private final String mId;
    private final String mFaceitId;
    
    private final String mName;
    private final ShapeIntf mShape;
    private final String mThumbnail;
    private final int mBpp;
    private final int mMinVersion;
    
    private final int[] mPalette;
    private final String[] mColorThemes;
    private final String[] mFonts;
    
    @Override
    public String getId() {
        return mId;
    }
    
    @Override
    public String getFaceitId() {
        return mFaceitId;
    }
    
    @Override
    public String getName() {
        return mName;
    }
    
    @Override
    public ShapeIntf getShape() {
        return mShape;
    }
    
    @Override
    public String getThumbnail() {
        return mThumbnail;
    }
    
    @Override
    public Size getResolution() {
        // Builds a new Size from the shape's width and height on each call, so it always follows
        // the shape, and mShape must be non-null.
        return new Size(mShape.getWidth(), mShape.getHeight());
    }
    
    @Override
    public int getBpp() {
        return mBpp;
    }
    
    @Override
    public int getMinFirmwareVersion() {
        return mMinVersion;
    }
    
    @Override
    public int[] getPalette() {
        // The stored arrays are handed out as they are. The fields are final, but the arrays are
        // not copied, so a caller writing into one changes this device's data.
        return mPalette;
    }
    
    @Override
    public String[] getColorThemes() {
        return mColorThemes;
    }
    
    @Override
    public String[] getFonts() {
        return mFonts;
    }
    
    public Device(final String id,
                  final String faceitId,
                  final String name,
                  final ShapeIntf shape,
                  final String thumbnail,
                  final int bpp,
                  final int minVersion,
                  final int[] palette,
                  final String[] colorThemes,
                  final String[] fonts) {
        mId = id;
        mFaceitId = faceitId;
        
        mName = name;
        mShape = shape;
        mThumbnail = thumbnail;
        mBpp = bpp;
        mMinVersion = minVersion;
        
        mPalette = palette;
        mColorThemes = colorThemes;
        mFonts = fonts;
    }
}
