/*
 * Serializable record of one photo: bucket id, image id, date taken, file path and orientation, so
 * it can travel inside an album placed in a Bundle.
 */
package com.garmin.android.apps.picasso.gallery;

import java.io.Serializable;

public class PhotoInfo implements Serializable {

    public int mBucketId;
    public int mImageId;
    public long mDateTaken;
    public String mPath;
    public int mOrientation;

    public PhotoInfo(int aBucketId, int aImageId, long aDateTaken, String aPath, int aOrientation) {
        mBucketId = aBucketId;
        mImageId = aImageId;
        mDateTaken = aDateTaken;
        mPath = aPath;
        mOrientation = aOrientation;
    }

}
