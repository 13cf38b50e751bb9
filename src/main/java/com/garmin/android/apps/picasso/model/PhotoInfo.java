/*
 * Serializable record of one photo, held in public mutable fields that the constructor fills
 * without checks.
 */
package com.garmin.android.apps.picasso.model;

import java.io.Serializable;

/**
 * Represents Photo info
 */
public class PhotoInfo implements Serializable
{
    public int mImageId;
    public int mBucketId;
    public long mDateTaken;
    public String mPath;
    public int mOrientation;

    /**
     * The arguments put the bucket id before the image id.
     */
    public PhotoInfo(final int bucketId, final int imageId, final long dateTaken, final String path, final int orientation)
    {
        mBucketId = bucketId;
        mImageId = imageId;
        mDateTaken = dateTaken;
        mPath =  path;
        mOrientation = orientation;
    }
}
