/*
 * Builds the photo album list from the device's MediaStore images and announces it through
 * NotificationCenter. startLoadGallery runs loadGallery on a new background thread. loadGallery
 * reads every image row newest first and groups the photos into an all-photos album plus one album
 * per media bucket. The first album found under the DCIM Camera folder is moved to the front.
 * Whatever was collected is posted on the UI thread as AlbumsLoaded, together with the camera
 * album's bucket id or null; this holds even for an empty list after a denied permission or a
 * failure part way through.
 */
package com.garmin.android.apps.picasso.datasets.media;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.garmin.android.apps.picasso.Picasso;
import com.garmin.android.apps.picasso.PicassoUtilities;
import com.garmin.android.apps.picasso.R;
import com.garmin.android.apps.picasso.base.filesystem.Directory;
import com.garmin.android.apps.picasso.base.filesystem.PathUtils;
import com.garmin.android.apps.picasso.eventbus.NotificationCenter;
import com.garmin.android.apps.picasso.model.AlbumInfo;
import com.garmin.android.apps.picasso.model.PhotoInfo;

import java.util.ArrayList;
import java.util.HashMap;

public class MediaCenter {
    /**
     * Columns requested from MediaStore; loadGallery looks up each column's index by name, so
     * their order here does not matter.
     */
    private static final String[] ProjectionPhotos = {
        MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
        MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_TAKEN, MediaStore.Images.Media.ORIENTATION};

    private final Context mContext;

    private MediaCenter(Context context) {
        mContext = context;
    }

    /**
     * Returns at once, and results arrive only through the AlbumsLoaded notification. Each call
     * starts another thread and another full scan.
     */
    public static void startLoadGallery() {
        // Request gallery asynchronously
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadGallery();
            }
        }).start();
    }

    private static void loadGallery() {
        // Bucket id to album, so each bucket gets a single album however many photos it holds.
        HashMap<Integer, AlbumInfo> mapAlbum = new HashMap<Integer, AlbumInfo>();
        // This is the list that gets posted, and insertion order is display order. Albums not
        // moved to the front appear in the order of their newest photo.
        final ArrayList<AlbumInfo> theAlbumsSorted = new ArrayList<AlbumInfo>();

        String camera = getCameraFolder();
        // Stays null when no bucket under the camera folder is seen, and that null is what gets
        // posted.
        Integer theCameraAlbumId = null;

        Cursor theCursor = null;

        try {
            final Context context = Picasso.getContext();

            // Below Android 6.0 the permission is granted at install, so only newer versions check
            // it at runtime. Without it the query is skipped and an empty list is posted.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                    || context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                // Sorted by DATE_TAKEN descending, so the first photo met for any album is its
                // newest one and photos are added newest first.
                theCursor = MediaStore.Images.Media.query(context.getContentResolver(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ProjectionPhotos, null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");

                if (theCursor != null) {
                    int idIdx = theCursor.getColumnIndex(MediaStore.Images.Media._ID);
                    int bucketIdIdx = theCursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);
                    int bucketNameIdx = theCursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                    int dataIdx = theCursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    int dateIdx = theCursor.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN);
                    int orientationIdx = theCursor.getColumnIndex(MediaStore.Images.Media.ORIENTATION);

                    AlbumInfo allPhotosAlbum = null;

                    while (theCursor.moveToNext()) {
                        int id = theCursor.getInt(idIdx);
                        int bucketId = theCursor.getInt(bucketIdIdx);
                        String bucketName = theCursor.getString(bucketNameIdx);
                        String data = theCursor.getString(dataIdx);
                        long date = theCursor.getLong(dateIdx);
                        int orientation = theCursor.getInt(orientationIdx);

                        // Rows with no file path are dropped from every album, including all
                        // photos.
                        if (data == null || data.length() == 0) {
                            continue;
                        }

                        PhotoInfo currPhoto = new PhotoInfo(bucketId, id, date, data, orientation);

                        // Created lazily from the first valid row, so no all-photos album exists
                        // when there are no photos; id 0 marks it.
                        if (allPhotosAlbum == null) {
                            final String title = context.getText(R.string.all_photos).toString();
                            allPhotosAlbum = new AlbumInfo(0, title, currPhoto);

                            theAlbumsSorted.add(0, allPhotosAlbum);
                        }

                        allPhotosAlbum.addPhoto(currPhoto);

                        AlbumInfo currAlbum = mapAlbum.get(bucketId);

                        if (currAlbum == null) {
                            // the first album found in the camera folder goes to the front
                            currAlbum = new AlbumInfo(bucketId, bucketName, currPhoto);

                            mapAlbum.put(bucketId, currAlbum);

                            // Only the first new bucket whose photo path starts with the camera
                            // folder is moved forward; later matching buckets keep their normal
                            // place.
                            if (theCameraAlbumId == null && camera != null && data.startsWith(camera)) {
                                // Inserted at index 0 ahead of the all-photos album, which was
                                // added earlier, giving the order camera, all photos, then the
                                // rest.
                                theAlbumsSorted.add(0, currAlbum);
                                theCameraAlbumId = bucketId;
                            }
                            else {
                                theAlbumsSorted.add(currAlbum);
                            }
                        }

                        currAlbum.addPhoto(currPhoto);
                    }
                }
            }
        }
        catch (Throwable e) {
            // report whatever has been loaded so far
        }
        finally {
            // Closed even after a failure, and a close error is ignored, so the partial list is
            // still posted.
            if (theCursor != null) {
                try {
                    theCursor.close();
                }
                catch (Exception e) {
                    // nothing
                }
            }
        }

        // Copied into a final local so the anonymous Runnable can capture it.
        final Integer theCameraAlbumIdFinal = theCameraAlbumId;
        // Listeners of AlbumsLoaded therefore run on the UI thread rather than on the loader
        // thread.
        PicassoUtilities.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NotificationCenter.getInstance().postNotification(NotificationCenter.AlbumsLoaded, theAlbumsSorted, theCameraAlbumIdFinal);
            }
        });
    }

    /**
     * Gives the Camera folder inside the public DCIM directory as a string, which loadGallery
     * compares by prefix against each photo's DATA path.
     */
    private static String getCameraFolder() {
        Directory dcim = PathUtils.directoryFrom(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));

        return new Directory(dcim, "Camera").toString();
    }
}
