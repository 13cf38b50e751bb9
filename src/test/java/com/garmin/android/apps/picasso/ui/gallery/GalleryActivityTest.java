package com.garmin.android.apps.picasso.ui.gallery;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.garmin.android.apps.picasso.PicassoTestCase;
import com.garmin.android.apps.picasso.R;
import com.garmin.android.apps.picasso.ui.edit.EditActivity;
import com.google.common.util.concurrent.Uninterruptibles;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ContentProviderController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.CountDownLatch;

import standin.MediaStoreStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics mode makes photo's Bitmap.compress write real PNG images, and makes drawing in
 * the activity produce real pixels.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryActivityTest extends PicassoTestCase {

    /**
     * Path of DCIM/Camera/IMG_1.png. The Camera album's first row is expected to be this file, so
     * tapping that row must hand on this path.
     */
    private File mCameraPhoto;

    @Before
    public void setUp() throws Exception {
        // The shared storage: the public folders' parent (the camera's DCIM/Camera among them).
        File storage = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getParentFile();
        // The dates set the modification order, from shot.png (3000, newest) down to old.png (500,
        // oldest). That order is what puts Screenshots ahead of Download in the first test.
        photo(new File(storage, "Pictures/Screenshots/shot.png"), 3000);
        mCameraPhoto = photo(new File(storage, "DCIM/Camera/IMG_1.png"), 2000);
        photo(new File(storage, "DCIM/Camera/IMG_0.png"), 1000);
        photo(new File(storage, "Download/old.png"), 500);
        ContentProviderController.of(new MediaStoreStandIn(storage)).create("media");
    }

    /**
     * Writes a 40 by 30 PNG, creating any missing parent folders, and returns the same file. The
     * modified time is the date times a million milliseconds, so 2000 becomes 2,000,000,000 ms.
     */
    private static File photo(File file, long date) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        file.setLastModified(date * 1000000);
        return file;
    }

    /**
     * With granted false, READ_EXTERNAL_STORAGE is left ungranted so the activity has to ask for
     * it. setup takes the activity through its start-up lifecycle before the controller is
     * returned.
     */
    private ActivityController<GalleryActivity> open(boolean newProject, boolean granted) {
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GalleryActivity.class)
                .putExtra("new_project", newProject).putExtra("device_name", "fenix3");
        return Robolectric.buildActivity(GalleryActivity.class, intent).setup();
    }

    /** Waits for the albums from the photo store, then returns the list the fragment container shows. */
    private static RecyclerView shownList(GalleryActivity activity) throws Exception {
        // Polls at most 200 times at 20 ms, about four seconds, idling the main looper each time
        // so loading results posted back are delivered. The loop stops as soon as the album
        // fragment is found.
        for (int i = 0; i < 200 && activity.getSupportFragmentManager().findFragmentByTag(AlbumFragment.TAG) == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // If the fragment is already found, as on a second call after a tap, the loop never runs
        // and only this idle flushes pending work before the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The list is the container's first child, so whichever fragment's view sits there, albums
        // or photos, supplies it.
        RecyclerView list = (RecyclerView) ((android.view.ViewGroup) activity.findViewById(R.id.fragment_container)).getChildAt(0);
        // A measure and a layout at a fixed 1080 by 1920 make the RecyclerView bind its visible
        // rows as children. Without this pass, getChildCount and getChildAt would see no rows.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * Joins a row's album name and photo count with a space, so "Camera" and "2" give "Camera 2".
     */
    private static String name(RecyclerView albums, int row) {
        return ((TextView) albums.getChildAt(row).findViewById(R.id.albumName)).getText() + " "
                + ((TextView) albums.getChildAt(row).findViewById(R.id.photoCount)).getText();
    }

    @Test
    public void albumsCameraFirstThenAllThenByNewestAndAPhotoStartsTheEditor() throws Exception {
        GalleryActivity activity = open(true, true).get();
        RecyclerView albums = shownList(activity);
        // Four files give four albums. Camera comes first with its two shots, then All Photos with
        // all four files, then Screenshots (3000) ahead of Download (500).
        assertEquals(4, albums.getChildCount());
        assertEquals("Camera 2", name(albums, 0));
        assertEquals("All Photos 4", name(albums, 1));
        assertEquals("Screenshots 1", name(albums, 2));
        assertEquals("Download 1", name(albums, 3));

        albums.getChildAt(0).performClick();
        RecyclerView photos = shownList(activity);
        // The Camera album holds IMG_1 and IMG_0. Row 0 must be IMG_1, whose path is checked
        // below.
        assertEquals(2, photos.getChildCount());
        photos.getChildAt(0).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        assertTrue(edit.getBooleanExtra("new_project", false));
        assertEquals("fenix3", edit.getStringExtra("device_name"));
        assertEquals(mCameraPhoto.getAbsolutePath(), edit.getStringExtra("background_image"));
    }

    @Test
    public void albumsThatArriveWhileTheGalleryIsAwayShowOnReturn() throws Exception {
        // The photo store answers only once the gallery has been left.
        CountDownLatch away = new CountDownLatch(1);
        File storage = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getParentFile();
        ContentProviderController.of(new MediaStoreStandIn(storage) {
            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
                Uninterruptibles.awaitUninterruptibly(away);
                return super.query(uri, projection, selection, selectionArgs, sortOrder);
            }
        }).create("media");
        ActivityController<GalleryActivity> gallery = open(true, true);
        gallery.pause().stop();
        // The latch is released only after stop, so the query returns while the gallery is away.
        // The sleep gives the loading thread time to finish, and the idle runs whatever it posted
        // to the main thread.
        away.countDown();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();

        // After restart and resume, all four albums must be shown, so results that arrived while
        // the gallery was stopped are not lost.
        gallery.restart().resume();
        assertEquals(4, shownList(gallery.get()).getChildCount());
    }

    @Test
    public void changingThePhotoFromTheEditorReturnsItsPath() throws Exception {
        // With new_project false the gallery acts as a picker. Tapping the Camera album and then
        // its first photo must end the activity with RESULT_OK and the photo path, without
        // starting the editor.
        GalleryActivity activity = open(false, true).get();
        shownList(activity).getChildAt(0).performClick();
        shownList(activity).getChildAt(0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(mCameraPhoto.getAbsolutePath(), shadowOf(activity).getResultIntent().getStringExtra("background_image"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void takePhotoGivesTheCameraAFileProviderUriAndEditsTheShot() {
        // Storage permission is left ungranted; the camera path below does not depend on it.
        GalleryActivity activity = open(true, false).get();
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_take_photo));
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.garmin.android.apps.picasso.fileprovider", output.getAuthority());

        // The result carries no data intent. The editor's path therefore has to come from the file
        // in the external cache that was handed to the camera.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(new File(activity.getExternalCacheDir(), "temp/picasso.jpg").getPath(), edit.getStringExtra("background_image"));
    }

    @Test
    public void refusedStoragePermissionShowsThePageWhoseButtonOpensTheAppSettings() {
        ActivityController<GalleryActivity> controller = open(true, false);
        GalleryActivity activity = controller.get();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Request code 1 answers the permission request made during setup with a denial. The pause
        // and resume then run the resume path again with the denial in place.
        activity.onRequestPermissionsResult(1, new String[] {Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_DENIED});
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();

        // Intents started earlier are cleared, so the intent read next comes from the settings
        // button.
        shadowOf(activity).clearNextStartedActivities();
        activity.findViewById(R.id.open_settings).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertNotNull(settings);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings data is "package:" followed by the application id, which opens this app's
        // details page.
        assertEquals("package:com.garmin.android.apps.picasso", settings.getDataString());
    }
}
