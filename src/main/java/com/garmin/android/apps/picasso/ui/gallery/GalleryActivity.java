/*
 * Lets the user pick a photo from device albums, or take a new one with the camera, and passes the
 * chosen image path on to the edit screen. Once storage access is granted, loading starts through
 * MediaCenter. The result arrives as an AlbumsLoaded notification, which is observed only between
 * onStart and onStop and swaps an AlbumFragment into the container. Tapping an album replaces it
 * with a PhotoFragment, and tapping a photo ends in startEditActivity. Runtime storage permission
 * is handled across mayRequestExternalStorage, onRequestPermissionsResult and
 * mayShowPermissionDeniedPage, which share mPermissionRequestedAndDenied and
 * mHasStoragePermission.
 */
package com.garmin.android.apps.picasso.ui.gallery;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmin.android.apps.picasso.R;
import com.garmin.android.apps.picasso.base.filesystem.File;
import com.garmin.android.apps.picasso.base.filesystem.PathUtils;
import com.garmin.android.apps.picasso.datasets.media.MediaCenter;
import com.garmin.android.apps.picasso.eventbus.NotificationCenter;
import com.garmin.android.apps.picasso.model.AlbumInfo;
import com.garmin.android.apps.picasso.model.PhotoInfo;
import com.garmin.android.apps.picasso.paths.Paths;
import com.garmin.android.apps.picasso.ui.base.DaggerActivity;
import com.garmin.android.apps.picasso.ui.edit.EditActivity;
import com.garmin.android.apps.picasso.ui.widgets.PermissionDeniedFragment;
import com.garmin.android.apps.picasso.util.FragmentUtils;

import java.util.ArrayList;

import javax.inject.Inject;

import timber.log.Timber;

public class GalleryActivity extends DaggerActivity implements
        NotificationCenter.NotificationCenterDelegate,
        AlbumFragment.AlbumInteractionListener,
        PhotoFragment.PhotoInteractionListener {

    /**
     * Request codes let onActivityResult and onRequestPermissionsResult tell their own callbacks
     * apart.
     */
    private static final int REQUEST_CAMERA = 0;
    private static final int REQUEST_READ_EXTERNAL_STORAGE = 1;

    // dagger injected members
    @Inject
    Paths mPaths;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.progress)
    ProgressBar mProgressView;

    /**
     * Null until an AlbumsLoaded notification arrives. onStart and mayShowPermissionDeniedPage
     * read null as "no albums yet" when deciding whether to load again.
     */
    private ArrayList<AlbumInfo> mAlbumsSorted = null;
    /**
     * Starts true so the take-photo action is visible until a denial is seen. It is read by
     * onPrepareOptionsMenu.
     */
    private boolean mHasStoragePermission = true;
    /**
     * Set when the user rejects the storage prompt. It lets mayShowPermissionDeniedPage tell a
     * real denial from a permission simply not yet asked for.
     */
    private boolean mPermissionRequestedAndDenied;
    /**
     * Set in onStop so onStart can tell a return from the first start.
     */
    private boolean mWasStopped;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
        // Views must be bound before setupViews and setupData use mToolbar and mProgressView.
        ButterKnife.bind(this);

        // Injection must come before anything calls getCameraOutputFile, which reads the injected
        // mPaths.
        initializeInjector();
        setupViews();
        setupData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_album, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (menu != null && menu.findItem(R.id.action_take_photo) != null) {
            // Hides the camera action while storage access is missing, and is re-run by the
            // invalidateOptionsMenu call in mayShowPermissionDeniedPage.
            menu.findItem(R.id.action_take_photo).setVisible(mHasStoragePermission);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_take_photo:
                startCamera();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Albums are received only between onStart and onStop. An AlbumsLoaded posted while
        // stopped is not seen, so a pending load is started again.
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.AlbumsLoaded);
        // Example: a load shows the progress bar, then the activity is stopped before AlbumsLoaded
        // arrives. On return, mWasStopped is true, the albums are null and progress is visible, so
        // the load is restarted. On the first start mWasStopped is false, so the load begun in
        // onCreate is not repeated.
        if (mWasStopped && mAlbumsSorted == null && mProgressView.getVisibility() == View.VISIBLE) {
            MediaCenter.startLoadGallery();
        }
        mWasStopped = false;
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Runs after each resume, so the permission state is checked again when the user comes
        // back, for example from system settings.
        mayShowPermissionDeniedPage();
    }

    @Override
    protected void onStop() {
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.AlbumsLoaded);
        mWasStopped = true;

        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
            // The camera was told to write to this same fixed file in startCamera, so its path is
            // what gets edited.
            startEditActivity(getCameraOutputFile().toString());
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Clears what the superclass just saved, so a recreated activity restores no fragments or
        // view state and reloads the gallery from onCreate.
        outState.clear();
    }

    @Override
    public void onReceivedNotification(int id, Object... args) {
        if (id == NotificationCenter.AlbumsLoaded) {
            // The progress bar is hidden even when the payload is null; in that case no album list
            // is shown.
            mProgressView.setVisibility(View.GONE);
            // Unchecked cast; the first argument of AlbumsLoaded must be the album list.
            mAlbumsSorted = (ArrayList<AlbumInfo>) args[0];
            if (mAlbumsSorted != null) {
                showAlbum(mAlbumsSorted);
            }
        }
    }

    @Override
    public void onAlbumSelected(AlbumInfo album) {
        showPhoto(album);
    }

    @Override
    public void onPhotoSelected(PhotoInfo photo) {
        startEditActivity(photo.mPath);
    }

    @Override
    public void onBackPressed() {
        // Marks the result as cancelled so a caller waiting on this screen sees no image was
        // chosen.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    private void initializeInjector() {
        DaggerGalleryComponent.builder()
                .appComponent(getAppComponent())
                .build()
                .inject(this);
    }

    private void setupViews() {
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.ic_action_back);
    }

    private void setupData() {
        startLoadGallery();
    }

    private void showAlbum(ArrayList<AlbumInfo> albums) {
        // Each load replaces whatever is in the container with a new AlbumFragment holding the
        // full list.
        FragmentUtils.replaceFragment(getSupportFragmentManager(),
                R.id.fragment_container,
                AlbumFragment.newInstance(albums),
                false,
                AlbumFragment.TAG);
    }

    private void showPhoto(AlbumInfo album) {
        // Replaces the album list with the photo grid for the tapped album, passing true where
        // showAlbum passes false.
        FragmentUtils.replaceFragment(getSupportFragmentManager(),
                R.id.fragment_container,
                PhotoFragment.newInstance(album),
                true,
                PhotoFragment.TAG);
    }

    private void startCamera() {
        // The camera app writes into the temp file through a content URI from the app's
        // FileProvider, whose authority string must match the provider's declaration.
        Uri outputUri = FileProvider.getUriForFile(this, "com.garmin.android.apps.picasso.fileprovider", PathUtils.fileTo(getCameraOutputFile()));

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        // Requested with startActivityForResult, so onActivityResult receives the outcome under
        // REQUEST_CAMERA.
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);

        try {
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (ActivityNotFoundException e) {
            // When no app can take pictures, the failure is only logged and the screen stays as it
            // is.
            Timber.w(e);
        }
    }

    private File getCameraOutputFile() {
        // Always the same name in the temp directory, so each capture overwrites the last one, and
        // startCamera and onActivityResult agree on the path.
        return new File(mPaths.getTempDirectory(), "picasso.jpg");
    }

    private void startEditActivity(String imagePath) {
        Intent intent = new Intent(this, EditActivity.class);
        // The launching intent decides the mode. With new_project true, EditActivity is started
        // with the image and device name, and this screen stays open. Otherwise the image path
        // goes back to the caller as RESULT_OK and this screen finishes.
        boolean isNewProject = getIntent().getBooleanExtra("new_project", false);
        intent.putExtra("new_project", isNewProject);
        intent.putExtra("background_image", imagePath);
        if (isNewProject) {
            intent.putExtra("device_name", getIntent().getStringExtra("device_name"));
            startActivity(intent);
        } else {
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private void startLoadGallery() {
        // When permission must still be asked for, loading is deferred until
        // onRequestPermissionsResult grants it.
        if (!mayRequestExternalStorage()) {
            return;
        }
        // The visible progress bar also serves as the "load pending" marker checked in onStart.
        mProgressView.setVisibility(View.VISIBLE);
        MediaCenter.startLoadGallery();
    }

    private boolean mayRequestExternalStorage() {
        // Below Android M, permissions are granted at install time, so no runtime check is needed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                REQUEST_READ_EXTERNAL_STORAGE);
        // False means a prompt is now showing and the caller should wait for its result.
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        if (requestCode == REQUEST_READ_EXTERNAL_STORAGE
                && grantResults.length == 1) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startLoadGallery();
            } else {
                // The denial is acted on later, in mayShowPermissionDeniedPage after resume, which
                // shows the denied page.
                mPermissionRequestedAndDenied = true;
            }
        }
    }

    private void mayShowPermissionDeniedPage() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }

        int permissionStatus = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        // A denial the user has already answered replaces the content with the denied page and
        // hides the camera action.
        if (permissionStatus == PackageManager.PERMISSION_DENIED
                && mPermissionRequestedAndDenied) {
            showPermissionDeniedPage();
            mHasStoragePermission = false;
        }

        // Covers a permission granted after an earlier denial, such as from system settings. The
        // gallery is loaded only if no albums are held yet.
        if (permissionStatus == PackageManager.PERMISSION_GRANTED
                && mPermissionRequestedAndDenied
                && mAlbumsSorted == null) {
            startLoadGallery();
            mHasStoragePermission = true;
        }

        // Makes onPrepareOptionsMenu re-apply mHasStoragePermission to the take-photo item.
        invalidateOptionsMenu();
    }

    private void showPermissionDeniedPage() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        PermissionDeniedFragment pdf = (PermissionDeniedFragment) fragmentManager
                .findFragmentByTag("PermissionDeniedFragment");
        // The tag lookup keeps repeated resumes from replacing an already-shown denied page with a
        // new one.
        if (pdf == null) {
            FragmentUtils.replaceFragment(fragmentManager,
                    R.id.fragment_container,
                    PermissionDeniedFragment.newInstance(),
                    false,
                    "PermissionDeniedFragment");
        }
    }

}
