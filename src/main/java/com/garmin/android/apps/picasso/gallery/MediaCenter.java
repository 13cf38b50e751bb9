/*
 * Reads all images from the shared media store on a background thread, groups them into albums by
 * bucket and posts the album list to the UI thread. loadGallery builds an all-photos album plus
 * one album per bucket. It moves the first bucket under the DCIM Camera folder to the front and
 * sends that bucket's id along with the list through the notification center. An error while
 * reading ends the scan early, and whatever albums were built are still posted.
 */
package com.garmin.android.apps.picasso.gallery;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.garmin.android.apps.picasso.NotificationCenter;
import com.garmin.android.apps.picasso.Picasso;
import com.garmin.android.apps.picasso.PicassoUtilities;
import com.garmin.android.apps.picasso.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class MediaCenter {

    /**
     * Columns requested from the media store. Each column's index is looked up by name, so their
     * order here doesn't matter.
     */
    private static final String[] ProjectionPhotos = {
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DATE_TAKEN,
            MediaStore.Images.Media.ORIENTATION
    };

    private final Context mContext;

    /**
     * Private; every entry point is static.
     */
    private MediaCenter(Context aContext) {
        mContext = aContext;
    }

    /**
     * Entry point to MediaStore photos
     */
    public static void startLoadGallery() {
        // Each call starts a new thread, so two calls load and post the gallery twice.
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadGallery();
            }
        }).start();
    }

    /**
     * Actually pulls the image contents from media store, sorts them into albums and delivers the
     * results to the UI for presentation. Good idea to call in a background thread, but results
     * need to be delivered on the UI thread.
     */
    private static void loadGallery() {
        Cursor theCursor = null;

        AlbumInfo theAllPhotosAlbum = null;

        HashMap<Integer, AlbumInfo> theAlbums = new HashMap<>();
        final ArrayList<AlbumInfo> theAlbumsSorted = new ArrayList<>();

        String theCameraFolder = getCameraFolder();
        Integer theCameraAlbumId = null;

        try {
            Context theAppContext = Picasso.getContext();

            // Before Android M the permission is not checked here; from M on it is checked at run
            // time. Without it the query is skipped and an empty list is posted.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                    || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && theAppContext.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                // Sorted newest first by date taken, so the first photo seen for any album becomes
                // its cover.
                theCursor = MediaStore.Images.Media.query(theAppContext.getContentResolver(),
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        ProjectionPhotos, null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");

                if (theCursor != null) {
                    int imageIdColumn = theCursor.getColumnIndex(MediaStore.Images.Media._ID);
                    int bucketIdColumn = theCursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);
                    int bucketNameColumn = theCursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                    int dataColumn = theCursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    int dateTakenColumn = theCursor.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN);
                    int orientationColumn = theCursor
                            .getColumnIndex(MediaStore.Images.Media.ORIENTATION);

                    while (theCursor.moveToNext()) {

                        int theImageId = theCursor.getInt(imageIdColumn);
                        int theBucketId = theCursor.getInt(bucketIdColumn);
                        String bucketName = theCursor.getString(bucketNameColumn);
                        String path = theCursor.getString(dataColumn);
                        long dateTaken = theCursor.getLong(dateTakenColumn);
                        int orientation = theCursor.getInt(orientationColumn);
                        // Rows without a file path are skipped, since photos and covers are loaded
                        // from this path.
                        if (path == null || path.length() == 0) {
                            continue;
                        }

                        PhotoInfo thePhoto = new PhotoInfo(theBucketId, theImageId, dateTaken, path, orientation);

                        // The all-photos album is created on the first usable row, so with no rows
                        // it never exists. It gets id 0 and is never stored in the bucket map.
                        if (theAllPhotosAlbum == null) {
                            theAllPhotosAlbum = new AlbumInfo(0, theAppContext.getText(R.string.all_photos).toString(), thePhoto);
                            theAlbumsSorted.add(0, theAllPhotosAlbum);
                        }
                        theAllPhotosAlbum.addPhoto(thePhoto);

                        AlbumInfo theAlbum = theAlbums.get(theBucketId);
                        if (theAlbum == null) {
                            theAlbum = new AlbumInfo(theBucketId, bucketName, thePhoto);
                            theAlbums.put(theBucketId, theAlbum);

                            // Only the first bucket whose path starts with the camera folder is
                            // moved to the front. Say the newest photo A is in Camera bucket 5 and
                            // the next, B, is in bucket 7. A creates all-photos at index 0, bucket
                            // 5 is inserted ahead of it, and B's bucket is appended, giving
                            // Camera, all photos, bucket 7.
                            if (theCameraAlbumId == null && theCameraFolder != null && path.startsWith(theCameraFolder)) {
                                theAlbumsSorted.add(0, theAlbum);
                                theCameraAlbumId = theBucketId;
                            } else {
                                theAlbumsSorted.add(theAlbum);
                            }
                        }
                        // Every photo goes into both the all-photos album and its own bucket's
                        // album.
                        theAlbum.addPhoto(thePhoto);
                    }
                }
            }
        } catch (Throwable e) {
            // Ignored; whatever was loaded so far is still delivered
        } finally {
            // The cursor is closed even when the scan failed, and an error while closing is
            // ignored.
            if (theCursor != null) {
                try {
                    theCursor.close();
                } catch (Exception ignored) {
                }
            }
        }

        // Copied to a final local so the anonymous Runnable can capture it. It stays null when no
        // camera bucket was found.
        final Integer theCameraAlbumIdFinal = theCameraAlbumId;
        // Delivery moves to the UI thread, because loading ran on the background thread.
        PicassoUtilities.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Alert the world that we loaded the data, and which albums are where
                NotificationCenter.getInstance().postNotification(NotificationCenter.AlbumsLoaded, theAlbumsSorted, theCameraAlbumIdFinal);
            }
        });
    }

    /**
     * @return path to the "Camera" folder, a foundry ground for user photos on nearly all android devices
     */
    private static String getCameraFolder() {
        @SuppressWarnings("deprecation")
        File theDcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // The trailing slash makes the prefix test in loadGallery match only files inside the
        // Camera folder, not sibling folders whose names start with Camera.
        return theDcim.getAbsolutePath() + "/Camera/";
    }
}
