/*
 * Shows a scrolling list of albums, each with its cover, name and photo count, and passes a tapped
 * album to the hosting context. newInstance stores the album list serialized in the fragment
 * arguments, and onCreate reads it back. The inner adapter then reads that list and calls the
 * listener captured in onAttach. onAttach throws unless the context implements the listener
 * interface, so only such a context can host the fragment.
 */
package com.garmin.android.apps.picasso.gallery;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmin.android.apps.picasso.R;
import com.garmin.android.apps.picasso.util.GlideImageLoader;
import com.garmin.android.apps.picasso.util.ImageLoaderWrapper;

import java.io.File;
import java.util.ArrayList;

/**
 * A fragment representing a list of albums.
 * <p/>
 * Activities containing this fragment MUST implement the {@link AlbumInteractionListener}
 * interface.
 */
public class AlbumFragment extends Fragment {

    /**
     * Argument key under which newInstance stores the album list and onCreate reads it.
     */
    public static final String ALBUM_ARGS = "albums";
    public static final String TAG = "AlbumFragment";
    /**
     * Stays null when the fragment has no arguments; getItemCount then reports zero rows.
     */
    private ArrayList<AlbumInfo> mAlbums = null;
    /**
     * Set in onAttach and cleared in onDetach.
     */
    private AlbumInteractionListener mListener;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public AlbumFragment() {
    }

    /**
     * The list is stored with putSerializable, so AlbumInfo and everything it holds must be
     * serializable.
     */
    public static Fragment newInstance(ArrayList<AlbumInfo> aAlbums) {
        Fragment theFragment = new AlbumFragment();
        Bundle theArguments = new Bundle();
        theArguments.putSerializable(ALBUM_ARGS, aAlbums);
        theFragment.setArguments(theArguments);
        return theFragment;
    }

    @Override
    public void onCreate(Bundle aSavedInstanceState) {
        super.onCreate(aSavedInstanceState);
        if (getArguments() != null) {
            // Unchecked cast back to the list type that newInstance stored.
            mAlbums = (ArrayList<AlbumInfo>) getArguments().getSerializable(ALBUM_ARGS);
        }
    }

    @Override
    public View onCreateView(LayoutInflater aInflater, ViewGroup aContainer,
                             Bundle aSavedInstanceState) {
        // The layout's root view must itself be a RecyclerView, or this cast throws.
        RecyclerView view = (RecyclerView) aInflater.inflate(R.layout.fragment_album, aContainer, false);
        setupRecyclerView(view);
        return view;
    }

    @Override
    public void onAttach(Context aContext) {
        super.onAttach(aContext);
        if (aContext instanceof AlbumInteractionListener) {
            mListener = (AlbumInteractionListener) aContext;
        } else {
            // Fails at attach time, so a host without the listener is caught then rather than on
            // the first tap.
            throw new RuntimeException(aContext.toString()
                    + " must implement AlbumInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped so the fragment holds no reference to the host after it is detached.
        mListener = null;
    }

    private void setupRecyclerView(RecyclerView aRecyclerView) {
        // Sets up a vertical list. The adapter gets its own Glide-backed loader bound to this
        // fragment's context.
        aRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        aRecyclerView.setAdapter(new AlbumAdapter(new GlideImageLoader(getContext())));
        // Tells RecyclerView that adapter changes don't alter its own size, so it can skip
        // relayout of the list view itself.
        aRecyclerView.setHasFixedSize(true);
    }

    public interface AlbumInteractionListener {
        void onAlbumSelected(AlbumInfo aAlbum);
    }

    /**
     * Non-static inner class, so it can read the fragment's album list and listener directly.
     */
    class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.ViewHolder> {

        private final ImageLoaderWrapper mImageLoader;

        AlbumAdapter(ImageLoaderWrapper aImageLoader) {
            mImageLoader = aImageLoader;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup aParent, int aViewType) {
            View view = LayoutInflater.from(aParent.getContext())
                    .inflate(R.layout.album_list_item, aParent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder aHolder, int aPosition) {
            // getItemCount returns zero while the list is null, so rows are bound only once the
            // list is set.
            final AlbumInfo theAlbum = mAlbums.get(aPosition);
            aHolder.mName.setText(theAlbum.mBucketName);
            // The count is the number of photos added to the album, not a stored total.
            aHolder.mCount.setText(String.valueOf(theAlbum.mPhotos.size()));
            // The cover is loaded from its file path on disk, with no extra options.
            mImageLoader.displayImage(aHolder.mCover, new File(theAlbum.mCoverPhoto.mPath), null);

            // A new click listener is set on every bind, so a recycled row reports the album it
            // now shows rather than an earlier one.
            aHolder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onAlbumSelected(theAlbum);
                }
            });
        }

        @Override
        public int getItemCount() {
            // A missing argument list shows as an empty list instead of failing.
            return mAlbums != null ? mAlbums.size() : 0;
        }

        /**
         * Finds the row's child views once, when the row is created, so binding does no view
         * lookups.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            public final View mView;
            public final ImageView mCover;
            public final TextView mName;
            public final TextView mCount;

            public ViewHolder(View aItemView) {
                super(aItemView);
                mView = aItemView;
                mCover = (ImageView) aItemView.findViewById(R.id.albumCover);
                mName = (TextView) aItemView.findViewById(R.id.albumName);
                mCount = (TextView) aItemView.findViewById(R.id.photoCount);
            }
        }
    }
}
