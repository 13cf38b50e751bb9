package com.garmin.android.apps.picasso.base.filesystem;

/**
 * Abstract base class for {@link File} and {@link Directory}.
 */
public abstract class Path {

    protected java.io.File mInternalPath;
    /**
     * Only stored and returned here; every constructor resets it to false.
     */
    protected boolean mInAsserts;

    /**
     * Constructor.
     *
     * @see java.io.File#File(String pathname)
     */
    public Path(final String pathname) {
        mInternalPath = new java.io.File(pathname);
        mInAsserts = false;
    }

    /**
     * Constructor.
     *
     * @see java.io.File#File(String parent, String child)
     */
    public Path(final String parent, final String child) {
        mInternalPath = new java.io.File(parent, child);
        mInAsserts = false;
    }


    /**
     * Creates the file specified by this path.
     *
     * @return True if the file was created.
     */
    public abstract boolean create();

    /**
     * Ensures that the file specified by this path exists. This path will be
     * created if it does not already exist.
     *
     * @return true if the file exists.
     */
    public abstract boolean ensure();

    /**
     * @return The name of the file specified by this path.
     * @see java.io.File#getName()
     */
    public String name() {
        return mInternalPath.getName();
    }

    /**
     * @return The directory containing the file specified by this path.
     * @see java.io.File#getParent()
     */
    public Directory parent() {
        // A path with no parent passes null to java.io.File, which throws NullPointerException.
        return new Directory(mInternalPath.getParent());
    }

    /**
     * @return The file's absolute path.
     * @see java.io.File#getAbsolutePath()
     */
    @Override
    public String toString() {
        // Child constructors in File and Directory build on this absolute form, so relative paths
        // resolve against the working directory.
        return mInternalPath.getAbsolutePath();
    }

    /**
     * @return True if the path points to an actual file in the file system.
     * @see java.io.File#exists()
     */
    public boolean exists() {
        return mInternalPath.exists();
    }

    /**
     * @return True if the path points to a directory.
     * @see java.io.File#isDirectory()
     */
    public boolean isDirectory() {
        return mInternalPath.isDirectory();
    }

    /**
     * @return True if the path points to a file.
     * @see java.io.File#isFile()
     */
    public boolean isFile() {
        return mInternalPath.isFile();
    }

    /**
     * @return The size of the file in bytes.
     * @see java.io.File#length()
     */
    public long size() {
        // java.io.File reports 0 for a path that does not exist.
        return mInternalPath.length();
    }

    /**
     * @return The date of the file's last modification, in milliseconds from January 1, 1970.
     * @see java.io.File#lastModified()
     */
    public long lastModified() {
        // java.io.File reports 0 for a path that does not exist.
        return mInternalPath.lastModified();
    }

    /**
     * Changes the name of the file or directory pointed at by this path.
     *
     * @return True if the renaming succeeded.
     * @see java.io.File#renameTo(java.io.File)
     */
    public boolean rename(final String newName) {
        // Keeps the same parent directory; this object still points to the old name afterwards.
        return mInternalPath.renameTo(new java.io.File(mInternalPath.getParentFile(), newName));
    }

    /**
     * Deletes the file or directory pointed at by this path.
     *
     * @return False if deletion failed.
     * @see java.io.File#delete()
     */
    public boolean delete() {
        return mInternalPath.delete();
    }

    public void setInAsserts(final boolean inAsserts) {
        mInAsserts = inAsserts;
    }

    public boolean inAsserts() {
        return mInAsserts;
    }
}
