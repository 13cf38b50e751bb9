/*
 * Maps device image URLs to short device ids and resolves those ids to drawable resource ids.
 * deviceUrlToDeviceId strips the path, extension and hyphens from the URL's file name and looks
 * the result up in a fixed table. getDeviceThumbnailId then turns an id into an "img_" mipmap
 * resource name.
 */
package com.garmin.android.apps.picasso.util;

import android.content.Context;

import com.google.common.io.Files;

import java.util.HashMap;
import java.util.Map;

public class DeviceUtils
{
    private static final Map<String, String> mDeviceMap = new HashMap<>();

    static {
        mDeviceMap.put("d2bravo", "d2bravo");
        mDeviceMap.put("epix", "epix");
        mDeviceMap.put("fenix3hr", "fenix3_hr");
        mDeviceMap.put("fenix3", "fenix3");
        mDeviceMap.put("quatix3", "quatix3");
        mDeviceMap.put("tactixbravo", "tactix_bravo");
        mDeviceMap.put("forerunner230", "fr230");
        mDeviceMap.put("forerunner235", "fr235");
        mDeviceMap.put("forerunner630", "fr630");
        mDeviceMap.put("forerunner920xt", "fr920xt");
        mDeviceMap.put("vivoactive", "vivoactive");
        mDeviceMap.put("vivoactivehr", "vivoactive_hr");
        mDeviceMap.put("forerunner735xt", "fr735xt");
        mDeviceMap.put("d2bravotitanium", "d2bravo_titanium");
    }

    public static String deviceUrlToDeviceId(String aDeviceImageUrl)
    {
        // For example "images/fenix-3-hr.png" becomes "fenix3hr", which maps to "fenix3_hr"; names
        // not in the table give an empty string.
        String theName = Files.getNameWithoutExtension(aDeviceImageUrl).replace("-", "");

        return mDeviceMap.containsKey(theName) ? mDeviceMap.get(theName) : "";
    }

    public static int getDeviceThumbnailId(Context aContext, String aDeviceId)
    {
        // For example "fenix3_hr" looks up the mipmap resource "img_fenix3_hr" in this app's
        // package.
        return getResourceId(aContext, "img_"+aDeviceId, "mipmap");
    }

    public static int getResourceId(Context aContext, String aVariableName, String aResourceName)
    {
        int theId;
        try {
            // getIdentifier returns 0 when no such resource exists; -1 comes only from an
            // exception.
            theId = aContext.getResources().getIdentifier(aVariableName, aResourceName, aContext.getPackageName());
        }catch (Exception aException){
            aException.printStackTrace();
            theId = -1;
        }
        return theId;
    }
}
