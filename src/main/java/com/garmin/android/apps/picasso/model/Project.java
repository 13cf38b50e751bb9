/*
 * A named project built on the overlay slots of OverlayData, adding an id, background, template
 * name, thumbnail, device and creation time. Its color theme lives on whichever clock slot is
 * filled, and the analog clock takes priority over the digital one.
 */
package com.garmin.android.apps.picasso.model;

import java.util.UUID;

/**
 * Defines a project instance of overlay data
 */
public class Project extends OverlayData implements ProjectIntf {

    /**
     * Stays null until setUuid is called, because the constructor does not assign one.
     */
    private UUID mUuid;
    private String mName;
    private BackgroundIntf mBackground;
    private String mTemplateName;
    private String mThumbnail;
    private DeviceIntf mDevice;
    private long mCreationDate;

    /**
     *
     * @param name The project name
     * @param device The device used for the project
     */
    public Project(final String name, final DeviceIntf device) {
        mName = name;
        mDevice = device;
        // Creation time in milliseconds since the epoch, taken at construction; setCreationDate
        // can replace it.
        mCreationDate = System.currentTimeMillis();
    }
    
    @Override
    public UUID getUuid() {
        return mUuid;
    }

    @Override
    public String getName()
    {
        return mName;
    }

    @Override
    public BackgroundIntf getBackground()
    {
        return mBackground;
    }

    @Override
    public DeviceIntf getDevice() {
        return mDevice;
    }

    public void setUuid(UUID value) {
        mUuid = value;
    }

    @Override
    public void setName(String value)
    {
        mName = value;
    }

    @Override
    public void setBackground(BackgroundIntf value)
    {
        mBackground = value;
    }

    @Override
    public String getTemplate() {
        return mTemplateName;
    }

    @Override
    public String getThumbnail() {
        return mThumbnail;
    }

    @Override
    public long getCreationDate() {
        return mCreationDate;
    }

    public void setDevice(DeviceIntf value) {
        mDevice = value;
    }

    public void setCreationDate(long value) {
        mCreationDate = value;
    }

    public void setTemplate(String value) {
       mTemplateName = value;
    }

    public void setThumbnail(String value) {
        mThumbnail = value;
    }

    @Override
    public ColorThemeIntf getColorTheme()
    {
        // Analog wins over digital; with no clock present the result is null.
        if(getAnalog().isPresent())
            return getAnalog().get().getColorTheme();
        if(getDigital().isPresent())
            return getDigital().get().getColorTheme();
        return null;
    }

    @Override
    public void setColorTheme(ColorThemeIntf value)
    {
        // Only one clock gets the theme. With an analog clock, the digital clock and the date
        // sticker are left untouched, and with no clock nothing changes.
        if(getAnalog().isPresent())
            getAnalog().get().setColorTheme(value);
        else if(getDigital().isPresent())
        {
            getDigital().get().setColorTheme(value);
            if(getDate().isPresent())
            {
                // Only in the digital case does the date sticker's text take the theme's primary
                // color, so value must be non-null when a date sticker is present.
                getDate().get().setTextColor(value.getPrimaryColor());
            }
        }
    }
}
