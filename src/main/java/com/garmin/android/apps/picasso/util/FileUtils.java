/*
 * File helpers. copyFile copies one file's bytes into another through NIO channels, and
 * removeDirectory deletes a file or a whole directory tree depth-first.
 */
package com.garmin.android.apps.picasso.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class FileUtils
{
    public static void copyFile(File theSourceFile, File theDestinationFile) throws IOException
    {
        FileChannel theSource = null;
        FileChannel theDestination = null;

        if (!theDestinationFile.exists()) {
            theDestinationFile.createNewFile();
        }

        try {

            theSource = new FileInputStream(theSourceFile).getChannel();
            // FileOutputStream without append truncates the destination, so an existing file is
            // overwritten rather than extended.
            theDestination = new FileOutputStream(theDestinationFile).getChannel();

            // Copies from position 0 up to the source's size at this moment.
            theDestination.transferFrom(theSource, 0, theSource.size());

        } finally {

            // Both channels are closed in finally even if the copy throws; the null checks cover a
            // failure while opening them.
            if (theSource != null) {
                theSource.close();
            }

            if (theDestination != null) {
                theDestination.close();
            }
        }
    }

    public static void removeDirectory(File aDirectory)
    {
        if (aDirectory.isDirectory()) {

            String[] theChildren = aDirectory.list();

            for (int i = 0; i < theChildren.length; i++) {
                File theChild = new File(aDirectory, theChildren[i]);
                // Children are deleted before the directory itself, because delete only succeeds
                // on an empty directory.
                FileUtils.removeDirectory(theChild);
            }
        }
        aDirectory.delete();
    }
}
