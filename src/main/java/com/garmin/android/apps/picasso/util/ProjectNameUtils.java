/*
 * Keeps a process-wide set of project names and generates the first unused default name from it.
 * Callers must register and unregister names through addName and removeName for the uniqueness
 * check to reflect real projects.
 */
package com.garmin.android.apps.picasso.util;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class ProjectNameUtils {

    private static final String BASE_NAME_FORMAT = "MyWatchFace%02d";
    private static final Set<String> mProjectNames = new HashSet<String>();

    public static String findUniqueProjectName()
    {
        int theSuffix = 1;
        // Counts up from 1: with "MyWatchFace01" and "MyWatchFace02" taken it returns
        // "MyWatchFace03"; past 99 the two-digit padding simply grows, giving "MyWatchFace100".
        String theRetVal = String.format(Locale.US, BASE_NAME_FORMAT, theSuffix);
        while(!isUniqueName(theRetVal)) {
            theRetVal = String.format(Locale.US, BASE_NAME_FORMAT, ++theSuffix);
        }
        return theRetVal;
    }

    public static boolean isUniqueName(String aName)
    {
        return !mProjectNames.contains(aName);
    }

    public static void addName(String aProjectName)
    {
        mProjectNames.add(aProjectName);
    }

    public static void removeName(String aProjectName)
    {
        mProjectNames.remove(aProjectName);
    }

    public static void removeAllNames()
    {
        mProjectNames.clear();
    }
}
