package com.garmin.android.apps.picasso.base.filesystem;

import java.io.IOException;

/**
 * Represents a file in the file system. Wraps all java.io.File functions.
 */
public class File extends Path {

    /**
     * Constructor.
     * @see java.io.File#File(String pathname)
     */
    public File(final String pathname) {
        super(pathname);
    }

    /**
     * Constructor.
     * @see java.io.File#File(String parent, String child)
     */
    public File(final String parent, final String child) {
        super(parent, child);
    }

    /**
     * Constructor.
     */
    public File(final Directory parent, final String child) {
        super(parent.toString(), child);
    }

    @Override
    public boolean create() {
        boolean created;
        try {
            // Returns false when the file already exists or an IOException occurs.
            created = mInternalPath.createNewFile();
        } catch (IOException e) {
            created = false;
        }
        return created;
    }

    @Override
    public boolean ensure() {
        boolean exists;
        // The parent directories are made before the file itself.
        if (parent().ensure() || parent().isDirectory()) {
            exists = create();
        } else {
            exists = false;
        }
        return exists;
    }
}
