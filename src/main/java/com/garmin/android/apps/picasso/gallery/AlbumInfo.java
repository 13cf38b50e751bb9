/*
 * Holds one album's photos both as an ordered list and keyed by image id. It is serializable so
 * albums can travel in fragment arguments.
 */
package com.garmin.android.apps.picasso.gallery;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class AlbumInfo implements Serializable {
    public long mBucketId;
    public String mBucketName;
    public PhotoInfo mCoverPhoto;
    public ArrayList<PhotoInfo> mPhotos = new ArrayList<>();
    public HashMap<Integer, PhotoInfo> mPhotosMap = new HashMap<>();

    /**
     * The int bucket id is widened to long.
     */
    public AlbumInfo(int aBucketId, String aBucketName, PhotoInfo aCoverPhoto) {
        mBucketId = aBucketId;
        mBucketName = aBucketName;
        mCoverPhoto = aCoverPhoto;
    }

    /**
     * Both collections are updated together. A repeated image id appears twice in the list, but
     * only the later photo stays in the map.
     */
    public void addPhoto(PhotoInfo aPhoto) {
        mPhotos.add(aPhoto);
        mPhotosMap.put(aPhoto.mImageId, aPhoto);
    }
}
