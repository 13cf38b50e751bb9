/*
 * Shows one album's photos in a grid and tells the hosting context which photo was tapped.
 * newInstance packs the album into the fragment's arguments, and onCreate unpacks it and keeps the
 * album's photo list. The inner adapter reads that list for both its item count and its binding.
 * onAttach requires the host context to implement PhotoInteractionListener, and onDetach clears
 * it, so tap callbacks go to whatever onAttach last stored. Each cell is sized to an equal share
 * of the display width, and its image is loaded through an ImageLoaderWrapper.
 */
package com.garmin.android.apps.picasso.gallery;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garmin.android.apps.picasso.R;
import com.garmin.android.apps.picasso.util.DisplayUtils;
import com.garmin.android.apps.picasso.util.GlideImageLoader;
import com.garmin.android.apps.picasso.util.ImageLoaderWrapper;
import com.garmin.android.apps.picasso.view.GridSpacingItemDecoration;

import java.io.File;
import java.util.ArrayList;

/**
 * A fragment representing a grid of photos.
 */
public class PhotoFragment extends Fragment {

    public static final String TAG = "PhotoFragment";
    /**
     * Bundle key under which newInstance stores the album and onCreate reads it back.
     */
    public static final String PHOTO_ARGS = "photos";

    /**
     * Column count shared by the layout manager, the spacing decoration and the cell width, so
     * changing it keeps all three in step.
     */
    private final int mSpanCount = 4;
    /**
     * Set in onAttach and cleared in onDetach.
     */
    private PhotoInteractionListener mListener;
    private AlbumInfo mAlbum = null;
    /**
     * Points at the album's own photo list rather than a copy; stays null when the fragment has no
     * arguments, and then the adapter shows zero items.
     */
    private ArrayList<PhotoInfo> mPhotos = null;

    /**
     * Must be implemented by the context the fragment attaches to, otherwise onAttach throws.
     */
    public interface PhotoInteractionListener {
        void onPhotoSelected(PhotoInfo aPhoto);
    }

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public PhotoFragment() {
    }

    /**
     * Stores the album under PHOTO_ARGS in the arguments Bundle, so a fragment recreated through
     * the empty constructor gets the same album back in onCreate.
     */
    public static Fragment newInstance(AlbumInfo aAlbum) {
        PhotoFragment theFragment = new PhotoFragment();
        Bundle theArgument = new Bundle();
        theArgument.putSerializable(PHOTO_ARGS, aAlbum);
        theFragment.setArguments(theArgument);
        return theFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are absent when the empty constructor is used without newInstance; mAlbum and
        // mPhotos then stay null.
        if (getArguments() != null) {
            mAlbum = (AlbumInfo)getArguments().getSerializable(PHOTO_ARGS);
            mPhotos = mAlbum.mPhotos;
        }
    }

    @Override
    public View onCreateView(LayoutInflater aInflater, ViewGroup aContainer,
                             Bundle aSavedInstanceState) {
        // The layout's root must be a RecyclerView for this cast; attachToRoot is false because
        // the fragment manager adds the returned view itself.
        RecyclerView theRecyclerView = (RecyclerView)aInflater.inflate(R.layout.fragment_photo,
                                                                       aContainer, false);
        setupRecyclerView(theRecyclerView);
        return theRecyclerView;
    }

    @Override
    public void onAttach(Context aContext) {
        super.onAttach(aContext);
        // Fails at attach time with a RuntimeException naming the context, rather than failing
        // later on the first tap.
        if (aContext instanceof PhotoInteractionListener) {
            mListener = (PhotoInteractionListener)aContext;
        } else {
            throw new RuntimeException(aContext.toString()
                                               + " must implement PhotoInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Wires the grid layout, the adapter, the spacing between cells and the fixed-size hint onto
     * the inflated list.
     */
    private void setupRecyclerView(RecyclerView aRecyclerView) {
        aRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), mSpanCount));
        aRecyclerView.setAdapter(new PhotoAdapter(new GlideImageLoader(getContext())));

        // getDimension returns pixels as a float, which is rounded to the nearest whole pixel,
        // e.g. 3.5 becomes 4.
        int theSpace = Math.round(getContext().getResources()
                                              .getDimension(R.dimen.photo_item_space));
        aRecyclerView.addItemDecoration(new GridSpacingItemDecoration(theSpace, mSpanCount));
        // Tells RecyclerView that adapter changes do not alter the list's own size, so it can skip
        // relayout of the container.
        aRecyclerView.setHasFixedSize(true);
    }

    /**
     * Binds mPhotos to square-width cells and forwards clicks to the fragment's listener.
     */
    class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.ViewHolder> {

        private final ImageLoaderWrapper mImageLoader;
        private final int mCellSize;

        PhotoAdapter(ImageLoaderWrapper aImageLoader) {
            mImageLoader = aImageLoader;
            // Integer division drops the remainder, e.g. a 1080 px display gives 270 px cells and
            // a 1082 px display also gives 270.
            mCellSize = DisplayUtils.getDisplayPixelWidth(getContext())/mSpanCount;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup aParent, int aViewType) {
            View theView = LayoutInflater.from(aParent.getContext())
                                         .inflate(R.layout.photo_list_item, aParent, false);
            // The cast relies on the parent using a GridLayoutManager; overriding the width makes
            // each cell mCellSize wide whatever the item layout declares.
            GridLayoutManager.LayoutParams theLayoutParams = (GridLayoutManager.LayoutParams)theView.getLayoutParams();
            theLayoutParams.width = mCellSize;
            return new ViewHolder(theView);
        }

        @Override
        public void onBindViewHolder(ViewHolder aHolder, int aPosition) {
            // The photo is captured as final so the click listener reports the photo from this
            // bind; recycled holders get a new listener on every bind.
            final PhotoInfo thePhoto = mPhotos.get(aPosition);
            mImageLoader.displayImage(aHolder.mCover, new File(thePhoto.mPath), null);
            aHolder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View aView) {
                    // Reads mListener when the click happens, so it uses the listener from the
                    // most recent onAttach.
                    mListener.onPhotoSelected(thePhoto);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Reports zero items when no photo list was loaded.
            return mPhotos != null ? mPhotos.size() : 0;
        }

        /**
         * Caches the item root and its photo ImageView so binding avoids repeated view lookups.
         */
        class ViewHolder extends RecyclerView.ViewHolder {

            public final View mView;
            public final ImageView mCover;

            public ViewHolder(View aItemView) {
                super(aItemView);
                mView = aItemView;
                mCover = (ImageView)aItemView.findViewById(R.id.photo);
            }

        }
    }

}
