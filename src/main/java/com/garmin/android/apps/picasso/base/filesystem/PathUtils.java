/*
 * Converts between java.io.File and the File, Directory and Path wrappers, and from a wrapper to
 * an Android file URI. Each conversion from java.io.File returns null when given null.
 */
package com.garmin.android.apps.picasso.base.filesystem;

import android.net.Uri;

/**
 * Utility methods to ease conversion of objects to/from {@link Path}.
 *
 */
public class PathUtils {

    /**
     * Chooses the wrapper type by what is on disk; a path that is neither a file nor a directory,
     * such as one that does not exist, yields null.
     */
    public static Path pathFrom(final java.io.File path) {
        if (path == null) {
            return null;
        }
        if (path.isFile()) {
            return fileFrom(path);
        } else if (path.isDirectory()) {
            return directoryFrom(path);
        } else {
            return null;
        }
    }

    public static File fileFrom(final java.io.File path) {
        if (path == null) {
            return null;
        }
        return new File(path.getPath());
    }

    public static Directory directoryFrom(final java.io.File path) {
        if (path == null) {
            return null;
        }
        return new Directory(path.getPath());
    }

    /**
     * Rebuilds the java.io.File from Path.toString, which returns the absolute path, so a wrapper
     * built from a relative path comes back absolute.
     */
    public static java.io.File pathTo(final Path path) {
        return new java.io.File(path.toString());
    }

    public static java.io.File fileTo(final File file) {
        return pathTo(file);
    }

    public static java.io.File directoryTo(final Directory directory) {
        return pathTo(directory);
    }

    public static Uri toUri(final Path path) {
        return Uri.fromFile(pathTo(path));
    }
}
