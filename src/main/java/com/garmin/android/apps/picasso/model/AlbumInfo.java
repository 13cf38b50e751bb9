/*
 * Serializable album record: a bucket id and name, a cover photo, and its photos kept both in
 * insertion order and indexed by image id.
 */
package com.garmin.android.apps.picasso.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class AlbumInfo implements Serializable {

    public long mBucketId;
    public String mBucketName;

    public PhotoInfo mCoverPhoto;

    public ArrayList<PhotoInfo> mPhotos = new ArrayList<>();
    public HashMap<Integer, PhotoInfo> mPhotosMap = new HashMap<>( );

    public AlbumInfo( int bucketId, String bucketName, PhotoInfo coverPhoto ) {
        mBucketId = bucketId;
        mBucketName = bucketName;
        mCoverPhoto = coverPhoto;
    }

    public void addPhoto( PhotoInfo photo ) {
        mPhotos.add( photo );
        // A second photo with the same image id replaces the map entry but stays in the list, so
        // the two collections can differ in size.
        mPhotosMap.put( photo.mImageId, photo );
    }

}
