package com.garmin.android.apps.picasso.base.filesystem;

/**
 * Represents a directory in the file system. Wraps java.io.File directory functions.
 */
public class Directory extends Path {

    /**
     * Constructor.
     * @see java.io.File#File(String pathname)
     */
    public Directory(final String pathname) {
        super(pathname);
    }

    /**
     * Constructor.
     * @see java.io.File#File(String parent, String child)
     */
    public Directory(final String parent, final String child) {
        super(parent, child);
    }

    /**
     * Constructor.
     */
    public Directory(final Directory parent, final String child) {
        super(parent.toString(), child);
    }

    @Override
    public boolean create() {
        // Makes only the last level; it fails when the parent is missing or the directory already
        // exists.
        return mInternalPath.mkdir();
    }

    @Override
    public boolean ensure() {
        // Makes any missing parent directories too; returns false when the directory already
        // exists.
        return mInternalPath.mkdirs();
    }

    @Override
    public boolean delete() {
        boolean deleted;
        // java.io.File deletes only empty directories, so the contents are removed first,
        // recursively through Directory.delete.
        if (clear()) {
            deleted = mInternalPath.delete();
        } else {
            deleted = false;
        }
        return deleted;
    }

    /**
     * @return A string array that is a list of the names of the files and directories in this directory.
     * @see java.io.File#list()
     */
    public String[] list() {
        String[] fileNames = mInternalPath.list();
        // java.io.File.list() returns null when this path is not a directory or cannot be read; an
        // empty array is returned instead.
        if (fileNames == null) {
            fileNames = new String[0];
        }
        return fileNames;
    }

    /**
     * Enumerates the files and directories of this directory.
     *
     * @return A list of files and directories.
     */
    public Path[] enumerate() {
        final String[] files = list();
        final Path[] paths = new Path[files.length];
        for (int i = 0; i < files.length; i++) {
            final java.io.File internalPath = new java.io.File(mInternalPath, files[i]);
            // An entry that is neither a file nor a directory when checked leaves a null slot in
            // the array.
            if (internalPath.isFile()) {
                paths[i] = new File(this, files[i]);
            } else if (internalPath.isDirectory()) {
                paths[i] = new Directory(this, files[i]);
            }
        }
        return paths;
    }

    /**
     * Deletes all the files in this directory.
     * The directory itself is not deleted.
     * @return True if everything was deleted.
     */
    public boolean clear() {
        boolean deleted = true;
        final Path[] paths = enumerate();
        for (final Path filePath : paths) {
            // The non-short-circuit &= keeps deleting after a failure, so every entry is
            // attempted.
            deleted &= filePath != null && filePath.delete();
        }
        return deleted;
    }

    /**
     * Get the system's root storage directory.
     * @return returns the root storage directory.
     */
    public static Directory root() {
        // Takes the first filesystem root reported by java.io.File.
        return new Directory(java.io.File.listRoots()[0].getPath());
    }
}
