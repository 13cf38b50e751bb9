/*
 * Reads, writes and copies files by converting the wrapper paths to java.io.File. read passes
 * IOException on to the caller, while write logs it and swallows it, so callers of write get no
 * failure signal. copyDirectory walks the tree recursively and calls copyFile for each regular
 * file.
 */
package com.garmin.android.apps.picasso.base.filesystem;

import com.google.common.io.Files;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;

import timber.log.Timber;

public class FileUtils {

    public static String read(final File file, final Charset charset) throws IOException {
        return Files.toString(PathUtils.fileTo(file), charset);
    }

    public static void write(final File file, final String content, final Charset charset) {
        try {
            Files.write(content, PathUtils.fileTo(file), charset);
        } catch (final IOException e) {
            Timber.e(e, "Failed to save project: %s", file);
        }
    }

    public static void copyFile(final File sourceFile, final File targetFile) throws IOException {

        // Creates the target if it is missing, without checking the result; opening the output
        // stream below also creates or truncates it.
        if (!targetFile.exists()) {
            targetFile.create();
        }

        FileChannel source = null;
        FileChannel destination = null;

        try {
            source = (new FileInputStream(PathUtils.fileTo(sourceFile))).getChannel();
            destination = (new FileOutputStream(PathUtils.fileTo(targetFile))).getChannel();
            // Copies from position 0 up to the source's current size, and the finally block closes
            // both channels even when the transfer throws.
            destination.transferFrom(source, 0, source.size());
        } finally {
            if (source != null) {
                source.close();
            }
            if (destination != null) {
                destination.close();
            }
        }
    }

    public static void copyDirectory(final Directory srcDir, final Directory dstDir) throws IOException {

        // A source that is not a directory copies nothing. dstDir is made with a single mkdir, so
        // its parent must already exist; the recursion keeps this true because each child
        // directory is created inside one that was just made.
        if (srcDir.isDirectory()) {

            if (!dstDir.exists()) {
                dstDir.create();
            }

            final Path[] files = srcDir.enumerate();

            for (final Path file : files) {
                if (file.isFile()) {
                    copyFile((File) file, new File(dstDir, file.name()));
                } else if (file.isDirectory()) {
                    copyDirectory((Directory) file, new Directory(dstDir, file.name()));
                }
            }
        }
    }
}
