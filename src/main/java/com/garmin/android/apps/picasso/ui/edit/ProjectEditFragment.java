/*
 * Runs the watch-face editor screen: it inflates the edit view and a tabbed pager of option pages,
 * injects its presenter and resource helpers, then asks the presenter to create a new project or
 * open a saved one, based on the fragment arguments. The presenter then drives the screen back
 * through the view methods, which show the device image, the overlay and the background bitmap.
 * Loading is ordered by flags. A background bitmap waits until the device overlay reports valid
 * bounds. The saved crop state is restored once the image has loaded. A gallery choice runs only
 * after that first load. The done item stays disabled while the background is loading.
 */
package com.garmin.android.apps.picasso.ui.edit;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.NavUtils;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garmin.android.apps.picasso.PicassoUtilities;
import com.garmin.android.apps.picasso.R;
import com.garmin.android.apps.picasso.base.filesystem.File;
import com.garmin.android.apps.picasso.model.ShapeImageIntf;
import com.garmin.android.apps.picasso.model.TemplateIntf;
import com.garmin.android.apps.picasso.resources.loading.ResourceLoader;
import com.garmin.android.apps.picasso.resources.loading.ResourceLocator;
import com.garmin.android.apps.picasso.ui.base.DaggerFragment;
import com.garmin.android.apps.picasso.ui.dialogs.DialogUtils;
import com.garmin.android.apps.picasso.ui.dialogs.EditNameDialogFragment;
import com.garmin.android.apps.picasso.ui.drawable.BaseDrawable;
import com.garmin.android.apps.picasso.ui.drawable.OverlayDrawable;
import com.garmin.android.apps.picasso.ui.edit.interfaces.OnOverlayChangeListener;
import com.garmin.android.apps.picasso.ui.edit.itemviews.AnalogsFragment;
import com.garmin.android.apps.picasso.ui.edit.itemviews.ColorsFragment;
import com.garmin.android.apps.picasso.ui.edit.itemviews.FontsFragment;
import com.garmin.android.apps.picasso.ui.edit.itemviews.TemplatesFragment;
import com.garmin.android.apps.picasso.ui.edit.model.BackgroundState;
import com.garmin.android.apps.picasso.ui.edit.widget.DeviceImageView;
import com.garmin.android.apps.picasso.ui.edit.widget.EditView;
import com.garmin.android.apps.picasso.ui.edit.widget.GestureCropImageView;
import com.garmin.android.apps.picasso.ui.edit.widget.TransformImageView;
import com.garmin.android.apps.picasso.ui.gallery.GalleryActivity;
import com.garmin.android.apps.picasso.ui.projects.ProjectsActivity;

import java.util.UUID;

import javax.inject.Inject;

import rx.functions.Action0;

public class ProjectEditFragment extends DaggerFragment implements EditNameDialogFragment.EditNameListener, ProjectEditContract.View
{
    public static final String TAG = ProjectEditFragment.class.getSimpleName();

    /**
     * Called by the rename dialog; it renames and then saves at once, so a rename is kept without
     * pressing done.
     */
    @Override
    public void onFinishEditDialog(String projectName)
    {
        mPresenter.renameProject(projectName);
        mPresenter.saveProject();
    }

    /**
     * Request code that onActivityResult matches to pick out the gallery result.
     */
    private static final int REQUEST_CHANGE_BACKGROUND_IMAGE = 0;

    /**
     * Valid crop bounds last reported by the device overlay, in view coordinates;
     * queryBackgroundEditData and restoreBackgroundState express translation as a fraction of its
     * width and height.
     */
    private RectF mEditRect = new RectF();
    /**
     * Starts true and is set again by each showBackground until restoreBackgroundState clears it;
     * while true the done item is disabled and gesture callbacks do not report a background
     * change.
     */
    private boolean mIsImageBackgroundLoading = true;
    /**
     * Set the first time the overlay reports bounds while it has a drawable; until then
     * showBackground defers the bitmap.
     */
    private boolean mDeviceBackgroundLoaded;
    /**
     * Set on the first completed background load; it gates the fade-in, the delayed restore,
     * pending gallery changes and the return from an invalid new-project background.
     */
    private boolean mImageBackgroundFirstLoaded;
    /**
     * State from the last showBackground call; when null, restoreBackgroundState skips the scale
     * and position step.
     */
    private BackgroundState mBackgroundState;

    @BindView( R.id.edit_view )
    EditView mEditView;

    @Inject
    ProjectEditContract.Presenter mPresenter;

    ProgressDialog mProgress;

    @BindView( R.id.tab_layout )
    TabLayout mTabLayout;

    @Inject
    ResourceLocator mResourceLocator;

    @Inject
    ResourceLoader mResourceLoader;

    @BindView( R.id.menu_view_pager )
    ViewPager mViewPager;

    private FragmentViewAdapter mFragmentAdapter;

    private GestureCropImageView mGestureCropImageView;
    private DeviceImageView mDeviceOverlayView;

    /**
     * Deferred setImageBitmap call, run and cleared by the bounds listener in setupViews.
     */
    private Action0 mPendingSetImageAction;
    /**
     * Gallery choice waiting to be applied; cleared after it runs in
     * executePendingChangeBackgroundAction.
     */
    private Action0 mPendingChangeBackgroundAction;

    private Unbinder mUnbinder;

    /**
     * Showing creates a new dialog each time; hiding dismisses the dialog stored by the last show.
     */
    @Override
    public void showCreatingIndicator( boolean visible )
    {
        if ( visible )
        {
            mProgress = new ProgressDialog( getContext() );
            mProgress.setMessage( getText( R.string.watch_face_generating ) );
            mProgress.show();
        }
        else
        {
            mProgress.dismiss();
        }
    }

    @Override
    public void showDiscardChanges()
    {
        DialogUtils.showDiscardProjectChange( getContext(), new Action0()
        {
            @Override
            public void call()
            {
                closeView();
            }
        } );
    }

    @Override
    public void closeView()
    {
        getActivity().finish();
    }

    /**
     * Besides showing the drawable, this registers a listener so that selecting an overlay
     * drawable turns on the device clip mask, and a null selection turns it off.
     */
    @Override
    public void showOverlay( OverlayDrawable drawable )
    {
        mEditView.getOverlayView().showOverlay( drawable );

        // listen to drawable changes from overlay view
        drawable.addListener( new OnOverlayChangeListener()
        {
            @Override
            public void onSelected( BaseDrawable drawable )
            {
                mDeviceOverlayView.setDrawClipperMask( drawable != null );
            }

            @Override
            public void onUnselected( final BaseDrawable drawable )
            {
            }

            @Override
            public void onMoved( final BaseDrawable drawable, final float dx, final float dy )
            {
            }
        } );
    }

    /**
     * Resolves the shape's image to a file, loads it as a bitmap and hands it to the overlay with
     * the mask off; the overlay's bounds callback in setupViews may then release a pending
     * background.
     */
    @Override
    public void showDeviceImage( String deviceId, ShapeImageIntf shapeImageIntf )
    {
        File deviceBackgroundFile = mResourceLocator.locateResource( shapeImageIntf.getImage() );
        Bitmap deviceBackground = mResourceLoader.getBitmap( deviceBackgroundFile );
        mDeviceOverlayView.setDeviceBackground( deviceId, shapeImageIntf, deviceBackground );
        mDeviceOverlayView.setDrawClipperMask( false );
    }

    @Override
    public void showBackground( final Bitmap image, float maxScaleMultiplier, BackgroundState backgroundState )
    {
        mIsImageBackgroundLoading = true;
        mBackgroundState = backgroundState;

        mGestureCropImageView.setMaxScaleMultiplier( maxScaleMultiplier );

        // The crop view needs the device bounds first, so without them the bitmap is kept in
        // mPendingSetImageAction and the bounds listener sets it later.
        if ( mDeviceBackgroundLoaded )
        {
            mGestureCropImageView.setImageBitmap( image );
        }
        else
        {
            mPendingSetImageAction = new Action0()
            {
                @Override
                public void call()
                {
                    mGestureCropImageView.setImageBitmap( image );
                }
            };
        }

        mEditView.getOverlayView().deselect();
        // The false argument (also passed by queryBackgroundEditData and restoreBackgroundState)
        // appears to select the non-animated form.
        mGestureCropImageView.setImageToWrapCropBounds( false );
    }

    @Override
    public void showInvalidBackgroundDialog()
    {
        DialogUtils.showPhotoNotQualified( getContext(), new Action0()
        {
            @Override
            public void call()
            {
                // if this is a new Project with an invalid background, go back
                if ( getArguments().getBoolean( "new_project", false ) && !mImageBackgroundFirstLoaded )
                {
                    mPresenter.back();
                }
            }
        } );
    }

    /**
     * Navigates up to the projects list, passing the project uuid as the "project_uuid" extra.
     */
    @Override
    public void previewProject( UUID uuid )
    {
        Intent upIntent = new Intent( getContext(), ProjectsActivity.class );
        upIntent.putExtra( "project_uuid", uuid );

        NavUtils.navigateUpTo( getActivity(), upIntent );
    }

    /**
     * Stops animations and snaps the image into the crop bounds first, so the matrix read below is
     * final. Translation is stored as the edit rect's offset from the image origin divided by the
     * rect size, and scale as a multiple of the minimum scale. Example: with rect left 100, width
     * 400 and MTRANS_X -100, mTranslateX is (100 - -100) / 400 = 0.5; a current scale of 3 with a
     * minimum of 1.5 gives mScale 2. restoreBackgroundState applies the inverse.
     */
    @Override
    public void queryBackgroundEditData( BackgroundState backgroundState )
    {
        mGestureCropImageView.cancelAllAnimations();
        mGestureCropImageView.setImageToWrapCropBounds( false );

        float[] matrixValues = new float[ 9 ];
        mGestureCropImageView.getImageMatrix().getValues( matrixValues );

        backgroundState.mTranslateX = ( mEditRect.left - matrixValues[ Matrix.MTRANS_X ] ) / mEditRect.width();
        backgroundState.mTranslateY = ( mEditRect.top - matrixValues[ Matrix.MTRANS_Y ] ) / mEditRect.height();
        backgroundState.mScale = mGestureCropImageView.getCurrentScale() / mGestureCropImageView.getMinScale();
    }

    @Override
    public void showRenameProject( String projectName )
    {
        EditNameDialogFragment.show( this, projectName );
    }

    /**
     * Scans the pager for existing analog and font pages. It adds a page when the template has
     * that part and the page is missing, and it removes the page when the part is absent. It then
     * refreshes the adapter, deselects the overlay and clears the clip mask.
     */
    @Override
    public void onTemplateChanged( TemplateIntf template )
    {
        Fragment analogFragment = null;
        Fragment fontFragment = null;

        for ( int i = 0; i < mFragmentAdapter.getFragments().size(); ++i )
        {
            Fragment fragment = mFragmentAdapter.getFragments().get( i );
            if ( fragment instanceof AnalogsFragment )
            {
                analogFragment = fragment;
            }
            else if ( fragment instanceof FontsFragment )
            {
                fontFragment = fragment;
            }
        }

        if ( analogFragment == null )
        {
            if ( template.getAnalog().isPresent() )
            {
                mFragmentAdapter.addFragment( new AnalogsFragment(), R.drawable.btn_analog_selector );
            }
        }
        else
        {
            if ( !template.getAnalog().isPresent() )
            {
                mFragmentAdapter.removeFragment( analogFragment );
            }
        }

        if ( fontFragment == null )
        {
            if ( template.getDigital().isPresent() )
            {
                mFragmentAdapter.addFragment( new FontsFragment(), R.drawable.btn_font_selector );
            }
        }
        else
        {
            if ( !template.getDigital().isPresent() )
            {
                mFragmentAdapter.removeFragment( fontFragment );
            }
        }

        mFragmentAdapter.notifyDataSetChanged();
        mEditView.getOverlayView().deselect();
        mDeviceOverlayView.setDrawClipperMask( false );
    }

    /**
     * Order matters: views are bound before the pager and setupViews use them, and injection comes
     * before the presenter is touched. The presenter is also attached and subscribed before
     * setupData asks it to create or open a project.
     */
    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {
        View view = inflater.inflate( R.layout.fragment_edit, container, false );
        mUnbinder = ButterKnife.bind( this, view );
        setHasOptionsMenu( true );

        setupViewPager();

        getComponent( ProjectEditComponent.class ).inject( this );

        mPresenter.attachView( this );
        mPresenter.subscribe();

        setupViews();
        setupOptions();
        setupData();

        return view;
    }

    /**
     * Tears down in reverse order: the presenter subscription, then the view link, then the view
     * bindings.
     */
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        mPresenter.unsubscribe();
        mPresenter.detachView();
        mUnbinder.unbind();
    }

    /**
     * Runs a gallery choice stored by onActivityResult; if the first background load has not
     * completed, the load listener runs it instead.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        executePendingChangeBackgroundAction();
    }

    /**
     * The crop view field is only set in setupViews, hence the null check.
     */
    @Override
    public void onStop()
    {
        super.onStop();
        if ( mGestureCropImageView != null )
        {
            mGestureCropImageView.cancelAllAnimations();
        }
    }

    public void onBackPressed()
    {
        mPresenter.back();
    }

    /**
     * Home goes through the presenter's back handling; done asks the presenter to prepare the save
     * rather than saving directly.
     */
    @Override
    public boolean onOptionsItemSelected( MenuItem item )
    {
        final int itemId = item.getItemId();
        if ( itemId == android.R.id.home )
        {
            onBackPressed();
            return true;
        }
        else if ( itemId == R.id.action_done )
        {
            mPresenter.prepareSaveProject();
            return true;
        }

        return super.onOptionsItemSelected( item );
    }

    /**
     * Called again after restoreBackgroundState invalidates the options menu, which re-enables
     * done.
     */
    @Override
    public void onPrepareOptionsMenu( Menu menu )
    {
        MenuItem doneMenuItem = menu.findItem( R.id.action_done );
        if ( doneMenuItem != null )
        {
            // disable done button while background image is loading
            doneMenuItem.setEnabled( !mIsImageBackgroundLoading );
        }

        super.onPrepareOptionsMenu( menu );
    }

    /**
     * Stores the chosen image path as a pending action instead of calling the presenter now; it
     * runs from onResume or after the first load. Other request codes and non-OK results are
     * ignored.
     */
    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data )
    {
        if ( requestCode == REQUEST_CHANGE_BACKGROUND_IMAGE && resultCode == Activity.RESULT_OK )
        {
            final String theImagePath = data.getStringExtra( "background_image" );
            mPendingChangeBackgroundAction = new Action0()
            {
                @Override
                public void call()
                {
                    mPresenter.changeBackground( theImagePath );
                }
            };
        }
    }

    /**
     * Opens the gallery with "new_project" set to false, and expects the chosen path back in
     * onActivityResult.
     */
    @OnClick( R.id.change_background )
    public void onChangeBackgroundButtonClick()
    {
        Intent changeBackground = new Intent( getContext(), GalleryActivity.class );
        changeBackground.putExtra( "new_project", false );
        startActivityForResult( changeBackground, REQUEST_CHANGE_BACKGROUND_IMAGE );
    }

    /**
     * Listener on the crop view that links image loading and gesture changes back to this fragment
     * and its presenter.
     */
    private TransformImageView.TransformImageListener mBackgroundImageListener = new TransformImageView.TransformImageListener()
    {
        @Override
        public void onLoadComplete()
        {
            // On the first load the view fades in, the state restore is posted with a 100 ms delay
            // and any pending gallery choice runs; later loads restore immediately.
            if ( !mImageBackgroundFirstLoaded )
            {
                // fade in when background image is first loaded
                fadeInEditView();
                // restore background state with a slight delay
                PicassoUtilities.runOnUiThread( new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // restore background state when first loaded
                        restoreBackgroundState();
                    }
                }, 100 );
                mImageBackgroundFirstLoaded = true;
                // execute any pending actions once background is first loaded
                executePendingChangeBackgroundAction();
            }
            else
            {
                // restore background state
                restoreBackgroundState();
            }
        }

        // A failed background load finishes the activity.
        @Override
        public void onLoadFailure( Exception e )
        {
            closeView();
        }

        // Each gesture callback reports a change only after loading has ended, so the scale and
        // translation that restoreBackgroundState applies before clearing the flag are not counted
        // as user edits.
        @Override
        public void onRotate( float currentAngle )
        {
            if ( !mIsImageBackgroundLoading )
            {
                mPresenter.notifyBackgroundChanged();
            }
        }

        @Override
        public void onScale( float currentScale )
        {
            if ( !mIsImageBackgroundLoading )
            {
                mPresenter.notifyBackgroundChanged();
            }
        }

        @Override
        public void onTranslate( float translateX, float translateY )
        {
            if ( !mIsImageBackgroundLoading )
            {
                mPresenter.notifyBackgroundChanged();
            }
        }
    };

    /**
     * The bounds listener records every new bounds. The first time the overlay has a drawable, it
     * marks the device as loaded and releases any deferred bitmap.
     */
    private void setupViews()
    {
        mGestureCropImageView = mEditView.getCropImageView();
        mDeviceOverlayView = mEditView.getDeviceOverlayView();

        mDeviceOverlayView.addValidBoundsChangeListener( new DeviceImageView.ValidBoundsChangeListener()
        {
            @Override
            public void onValidBoundsChanged( final RectF validBounds )
            {
                mEditRect.set( validBounds );

                if ( mDeviceOverlayView.getDrawable() != null && !mDeviceBackgroundLoaded )
                {
                    mDeviceBackgroundLoaded = true;

                    // load background image if it's pending
                    if ( mPendingSetImageAction != null )
                    {
                        mPendingSetImageAction.call();
                        mPendingSetImageAction = null;
                    }
                }
            }
        } );

        mGestureCropImageView.setTransformImageListener( mBackgroundImageListener );
    }

    /**
     * Rotation off, pinch scaling on, and a 500 ms animation for snapping the image back into the
     * crop bounds.
     */
    private void setupOptions()
    {
        mGestureCropImageView.setRotateEnabled( false );
        mGestureCropImageView.setScaleEnabled( true );
        mGestureCropImageView.setImageToWrapCropBoundsAnimDuration( 500L );
    }

    /**
     * The templates and colors pages are always present; onTemplateChanged adds or removes the
     * analog and font pages. An offscreen limit of 3 keeps every page alive, including both
     * optional ones, and an indicator height of 0 hides the tab underline.
     */
    private void setupViewPager()
    {
        // setup view pager with view adapter associated with fragment adapter
        mFragmentAdapter = new FragmentViewAdapter( getActivity().getSupportFragmentManager(), mTabLayout );
        mFragmentAdapter.addFragment( new TemplatesFragment(), R.drawable.btn_template_selector );
        mFragmentAdapter.addFragment( new ColorsFragment(), R.drawable.btn_color_selector );

        mViewPager.setAdapter( mFragmentAdapter );
        mViewPager.setOffscreenPageLimit( 3 );
        mTabLayout.setupWithViewPager( mViewPager );
        mTabLayout.setSelectedTabIndicatorColor( ContextCompat.getColor( getContext(), R.color.colorPrimary ) );
        mTabLayout.setSelectedTabIndicatorHeight( 0 );
    }

    /**
     * The "new_project" argument selects between creating a project from a device name and an
     * image path, or opening a saved one by uuid.
     */
    private void setupData()
    {
        if ( getArguments().getBoolean( "new_project", false ) )
        {
            String deviceName = getArguments().getString( "device_name" );
            String backgroundImage = getArguments().getString( "background_image" );
            // create a new Project with device name and background image
            mPresenter.createEmptyProject( deviceName, backgroundImage );
        }
        else
        {
            // resume editing an existing Project with Project uuid
            UUID projectUuid = (UUID) getArguments().getSerializable( "project_uuid" );
            mPresenter.openProject( projectUuid );
        }
    }

    /**
     * The view is made visible while the fade animation starts on it.
     */
    private void fadeInEditView()
    {
        Animation fadeInAnimation = AnimationUtils.loadAnimation( getContext(), R.anim.fade_in );
        mEditView.startAnimation( fadeInAnimation );
        mEditView.setVisibility( View.VISIBLE );
    }

    /**
     * Inverse of queryBackgroundEditData. The target scale is the saved multiple times the minimum
     * scale. It is applied as a ratio to the current scale about the origin, then a translation
     * moves the matrix origin to the target. Example: rect left 100, width 400 and mTranslateX 0.5
     * give a target of -100; if MTRANS_X is 20 after scaling, the image moves by -120. Finally the
     * image snaps to bounds, loading ends and the menu refreshes.
     */
    private void restoreBackgroundState()
    {
        if ( mBackgroundState != null )
        {
            final float minScale = mGestureCropImageView.getMinScale();

            final float currentScale = mBackgroundState.mScale * minScale;
            final float currentCenterX = mEditRect.left - mBackgroundState.mTranslateX * mEditRect.width();
            final float currentCenterY = mEditRect.top - mBackgroundState.mTranslateY * mEditRect.height();

            final float postScale = currentScale / mGestureCropImageView.getCurrentScale();
            mGestureCropImageView.postScale( postScale, 0, 0 );

            final float[] matrixValues = new float[ 9 ];
            mGestureCropImageView.getImageMatrix().getValues( matrixValues );

            final float transX = currentCenterX - matrixValues[ Matrix.MTRANS_X ];
            final float transY = currentCenterY - matrixValues[ Matrix.MTRANS_Y ];
            mGestureCropImageView.postTranslate( transX, transY );
        }

        mGestureCropImageView.setImageToWrapCropBounds( false );
        mIsImageBackgroundLoading = false;

        // notify menu that options change
        getActivity().invalidateOptionsMenu();
    }

    /**
     * Needs both a stored action and a completed first load; since it is called from onResume and
     * from the first load, whichever of the two happens second runs the action.
     */
    private void executePendingChangeBackgroundAction()
    {
        if ( mPendingChangeBackgroundAction != null && mImageBackgroundFirstLoaded )
        {
            mPendingChangeBackgroundAction.call();
            mPendingChangeBackgroundAction = null;
        }
    }
}
