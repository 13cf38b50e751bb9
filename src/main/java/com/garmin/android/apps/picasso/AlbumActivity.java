/*
 * Screen where the user picks a gallery photo or takes a camera photo and turns it into a new
 * project opened in EditActivity. onCreate reads the required device name extra. If read-storage
 * permission is held, it shows the progress bar and asks MediaCenter to load albums; the albums
 * arrive as an AlbumsLoaded notification, which hides the bar and shows AlbumFragment. Choosing an
 * album shows PhotoFragment; choosing a photo, or a successful camera capture, creates an empty
 * project, copies the image in as its background and starts EditActivity. A refused permission is
 * remembered so that onResume can show a denial page or retry the load.
 */
package com.garmin.android.apps.picasso;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garmin.android.apps.picasso.dagger.DaggerActivity;
import com.garmin.android.apps.picasso.dagger.components.DaggerProjectComponent;
import com.garmin.android.apps.picasso.gallery.AlbumFragment;
import com.garmin.android.apps.picasso.gallery.AlbumInfo;
import com.garmin.android.apps.picasso.gallery.MediaCenter;
import com.garmin.android.apps.picasso.gallery.PhotoFragment;
import com.garmin.android.apps.picasso.gallery.PhotoInfo;
import com.garmin.android.apps.picasso.model.ProjectIntf;
import com.garmin.android.apps.picasso.path.PathIntf;
import com.garmin.android.apps.picasso.projects.ProjectCreatorIntf;
import com.garmin.android.apps.picasso.projects.ProjectEditorIntf;
import com.garmin.android.apps.picasso.ui.edit.EditActivity;
import com.garmin.android.apps.picasso.util.FileUtils;
import com.garmin.android.apps.picasso.util.FragmentUtils;
import com.garmin.android.apps.picasso.util.ProjectNameUtils;
import com.garmin.android.apps.picasso.view.PermissionDeniedFragment;

import java.io.File;
import java.util.ArrayList;

import javax.inject.Inject;

import timber.log.Timber;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;

public class AlbumActivity extends DaggerActivity implements AlbumFragment.AlbumInteractionListener,
		PhotoFragment.PhotoInteractionListener, NotificationCenter.NotificationCenterDelegate {

	private static final int CAMERA_REQUEST = 0;
	private static final int REQUEST_READ_EXTERNAL_STORAGE = 1;
	private static final String EXTRA_DEVICE_NAME = "device_name";
	private static final String EXTRA_PROJECT_UUID = "project_uuid";
	private static final String EXTRA_NEW_PROJECT = "new_project";
	private static final String ALBUM_FRAGMENT = "AlbumFragment";
	private static final String PHOTO_FRAGMENT = "PhotoFragment";
	private static final String PERMISSION_DENIED_FRAGMENT = "PermissionDeniedFragment";
	/**
	 * Albums from the last AlbumsLoaded notification. Null means loading has not finished, which
	 * onStart and mayShowPermissionDeniedPage rely on.
	 */
	private ArrayList<AlbumInfo> mAlbumsSorted = null;
	private String mSelectedDeviceName;

	@Bind(R.id.loading) ProgressBar mProgressView;
	@Bind(R.id.toolbar) Toolbar mToolbar;
	@Inject ProjectCreatorIntf mProjectCreator;
	@Inject ProjectEditorIntf mProjectEditor;
	@Inject PathIntf mPath;

	/**
	 * Drives the take-photo menu item. It starts true and changes only in
	 * mayShowPermissionDeniedPage.
	 */
	private boolean mHasStoragePermission = true;
	/**
	 * Set once the user refuses the storage request and never reset, so every later resume keeps
	 * rechecking the permission.
	 */
	private boolean mPermissionRequestedAndDenied;
	/**
	 * Set in onStop so onStart can tell a return from the first start.
	 */
	private boolean mWasStopped;

	@Override
	protected void setupComponent() {
		// Fills the three @Inject fields from a newly built component.
		DaggerProjectComponent.builder().build().inject(this);
	}

	@Override
	protected void onCreate(Bundle aSavedInstanceState) {
		super.onCreate(aSavedInstanceState);

		setContentView(R.layout.activity_album);
		// Must follow setContentView so the bound views exist; setupData must come after it
		// because startLoadGallery uses mProgressView.
		ButterKnife.bind(this);
		setupViews();
		setupData();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu aMenu) {
		MenuInflater theInflater = getMenuInflater();
		theInflater.inflate(R.menu.menu_album, aMenu);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu aMenu) {
		// Guards against a menu without the take-photo item. The item is hidden while storage
		// permission is known to be refused.
		if (aMenu != null)
			if (aMenu.findItem(R.id.action_take_photo) != null) {
				aMenu.findItem(R.id.action_take_photo).setVisible(mHasStoragePermission);
			}
		return super.onPrepareOptionsMenu(aMenu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem aItem) {
		// Home and take-photo are consumed here; any other item goes to the superclass.
		boolean theResult = true;
		int theId = aItem.getItemId();

		switch (theId) {
			case android.R.id.home: {
				onBackPressed();
				break;
			}
			case R.id.action_take_photo: {
				startCamera();
				break;
			}
			default: {
				theResult = super.onOptionsItemSelected(aItem);
			}
		}

		return theResult;
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Registered here and removed in onStop, so the center holds no stopped activity. An
		// AlbumsLoaded posted while stopped is not received, so a pending load is started again.
		NotificationCenter.getInstance().addObserver(this, NotificationCenter.AlbumsLoaded);
		// Example: the user leaves while the bar is visible and no albums have arrived, then
		// returns, so the load restarts. If permission was missing, the bar never became visible
		// and nothing restarts here.
		if (mWasStopped && mAlbumsSorted == null && mProgressView.getVisibility() == View.VISIBLE) {
			MediaCenter.startLoadGallery();
		}
		mWasStopped = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Checked on every resume because the permission can be changed in system settings while
		// the activity is in the background.
		mayShowPermissionDeniedPage();
	}

	@Override
	protected void onStop() {
		NotificationCenter.getInstance().removeObserver(this, NotificationCenter.AlbumsLoaded);
		mWasStopped = true;
		super.onStop();
	}

	@Override
	protected void onActivityResult(int aRequestCode, int aResultCode, Intent aData) {
		// Only a successful capture is used. The camera wrote to the fixed temp file that
		// startCamera passed as EXTRA_OUTPUT, so the path is rebuilt here rather than read from
		// aData.
		if (aResultCode == RESULT_OK && aRequestCode == CAMERA_REQUEST) {

			Uri theImageUri = Uri.fromFile(getCameraOutputFile());
			startEditActivity(theImageUri);
		}
	}

	@Override
	public void onReceivedNotification(int aId, Object... aArgs) {
		if (aId == NotificationCenter.AlbumsLoaded) {
			// Expects the album list as the first argument; the cast is unchecked.
			mAlbumsSorted = (ArrayList<AlbumInfo>) aArgs[0];

			mProgressView.setVisibility(View.GONE);
			showAlbum(mAlbumsSorted);
		}
	}

	@Override
	public void onAlbumSelected(AlbumInfo aAlbum) {
		showPhoto(aAlbum);
	}

	@Override
	public void onPhotoSelected(PhotoInfo aPhoto) {

		// The photo's file path becomes the source for the new project's background.
		Uri theImageUri = Uri.fromFile(new File(aPhoto.mPath));

		if (theImageUri != null) {
			startEditActivity(theImageUri);
		}
	}

	private void setupViews() {
		setupAppBar();
	}

	private void setupAppBar() {
		setSupportActionBar(mToolbar);
		mToolbar.setNavigationIcon(R.drawable.ic_action_back);
	}

	private void setupData() {
		Bundle theData = getIntent().getExtras();

		// The device name is required because it is given to every project this screen creates.
		if (!theData.containsKey(EXTRA_DEVICE_NAME))
			throw new IllegalArgumentException("No device in AlbumActivity Extras");

		mSelectedDeviceName = theData.getString(EXTRA_DEVICE_NAME);

		startLoadGallery();
	}

	private void showAlbum(ArrayList<AlbumInfo> aAlbums) {
		//switch fragment to top
		FragmentUtils.replaceFragment(getSupportFragmentManager(), R.id.fragment_container,
				AlbumFragment.newInstance(aAlbums), false, ALBUM_FRAGMENT);
	}

	private void showPhoto(AlbumInfo aAlbumInfo) {
		//switch fragment to top
		FragmentUtils.replaceFragment(getSupportFragmentManager(), R.id.fragment_container,
				PhotoFragment.newInstance(aAlbumInfo), true, PHOTO_FRAGMENT);
	}

	private void startCamera() {
		Uri theImageUri = Uri.fromFile(getCameraOutputFile());

		// EXTRA_OUTPUT makes the camera app write the full image to theImageUri instead of
		// returning a thumbnail; each capture overwrites the same file.
		final Intent takeFromCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		takeFromCamera.putExtra(MediaStore.EXTRA_OUTPUT, theImageUri);
		takeFromCamera.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);

		startActivityForResult(takeFromCamera, CAMERA_REQUEST);
	}

	private File getCameraOutputFile() {
		// Fixed name in the temp directory, shared by startCamera and onActivityResult so both use
		// the same location.
		return new File(mPath.getTempDirectory(), "picasso.jpg");
	}

	private void startEditActivity(@NonNull final Uri aImageUri) {

		String theProjectName = ProjectNameUtils.findUniqueProjectName();
		// The project must exist before the copy because its background path is the copy target.
		ProjectIntf theProject = mProjectCreator.createEmptyProject(theProjectName, mSelectedDeviceName);

		try {
			FileUtils.copyFile(new File(aImageUri.getPath()), new File(theProject.getBackground()));

			Intent theIntent = new Intent(this, EditActivity.class);
			theIntent.putExtra(EXTRA_PROJECT_UUID, theProject.getUuid());
			theIntent.putExtra(EXTRA_NEW_PROJECT, true);
			startActivity(theIntent);
		} catch (Exception ex) {
			Timber.e(ex, "Could not create project from photo");
			mProjectEditor.deleteProject(theProject);
		}
	}

	private void startLoadGallery() {

		// Without permission a request is made instead, and the load resumes in
		// onRequestPermissionsResult if it is granted.
		if (mayRequestExternalStorage()) {
			mProgressView.setVisibility(View.VISIBLE);
			MediaCenter.startLoadGallery();
		}
	}

	private boolean mayRequestExternalStorage() {
		boolean theHasPermission = true;

		// Below API 23, permissions are granted at install time, so true is returned with no
		// check.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			theHasPermission = checkSelfPermission(READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
			if (!theHasPermission) requestPermissions(new String[]{READ_EXTERNAL_STORAGE}, REQUEST_READ_EXTERNAL_STORAGE);
		}
		return theHasPermission;
	}

	@Override
	public void onRequestPermissionsResult(int aRequestCode, @NonNull String[] aPermissions,
	                                       @NonNull int[] aGrantResults) {

		if (aRequestCode == REQUEST_READ_EXTERNAL_STORAGE) {
			// A cancelled request arrives with an empty result array and is ignored, which leaves
			// the denial flag unset.
			if (aGrantResults.length == 1) {

				if (aGrantResults[0] == PackageManager.PERMISSION_GRANTED) {
					startLoadGallery();
				} else {
					mPermissionRequestedAndDenied = true;
				}
			}
		}
	}

	private void mayShowPermissionDeniedPage() {

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			int thePermissionResult = checkSelfPermission(READ_EXTERNAL_STORAGE);
			// The denial page appears only after the user has refused here, not on first launch
			// while the system dialog is still pending.
			if (thePermissionResult == PackageManager.PERMISSION_DENIED && mPermissionRequestedAndDenied) {
				showPermissionDeniedPage();
				mHasStoragePermission = false;
			}

			// Permission was granted later, for example in settings, and no albums have loaded
			// yet, so the load starts now.
			if (thePermissionResult == PackageManager.PERMISSION_GRANTED && mPermissionRequestedAndDenied && mAlbumsSorted == null) {
				startLoadGallery();
				mHasStoragePermission = true;
			}

			// Re-runs onPrepareOptionsMenu so the take-photo item follows mHasStoragePermission.
			invalidateOptionsMenu();
		}
	}

	private void showPermissionDeniedPage() {

		FragmentManager theManager = getSupportFragmentManager();
		PermissionDeniedFragment theFragment = (PermissionDeniedFragment) theManager.findFragmentByTag(PERMISSION_DENIED_FRAGMENT);

		// Skipped when the page is already shown, so repeated resumes do not replace it again.
		if (theFragment == null) {
			FragmentUtils.replaceFragment(theManager, R.id.fragment_container,
					PermissionDeniedFragment.newInstance(), false, PERMISSION_DENIED_FRAGMENT);
		}
	}
}
