/*
 * Shows a vertical list of albums, each row with the album name, its photo count and a cover
 * image, and reports a tapped album to the host activity. The album list travels in the fragment
 * arguments and is read back in onCreate. The inner adapter then reads it directly from the
 * fragment's field. The host must implement AlbumInteractionListener: onAttach enforces this and
 * onDetach drops the reference again.
 */
package com.garmin.android.apps.picasso.ui.gallery;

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
import com.garmin.android.apps.picasso.base.filesystem.File;
import com.garmin.android.apps.picasso.model.AlbumInfo;
import com.garmin.android.apps.picasso.util.GlideImageLoader;
import com.garmin.android.apps.picasso.util.ImageLoaderWrapper;

import java.util.ArrayList;

public class AlbumFragment extends Fragment {
    /**
     * Bundle key shared by newInstance, which writes the album list, and onCreate, which reads it
     * back.
     */
    public static final String ALBUM_ARGS = "albums";
    public static final String TAG = "AlbumFragment";

    /**
     * Stays null when the fragment has no arguments, in which case the adapter reports zero items.
     */
    private ArrayList<AlbumInfo> mAlbums = null;
    private AlbumInteractionListener mListener;

    public AlbumFragment() {

    }

    /**
     * The list goes into the arguments bundle rather than a field, so a fragment the framework
     * recreates through the empty constructor still gets its albums.
     */
    public static Fragment newInstance(ArrayList<AlbumInfo> albums) {
        AlbumFragment fragment = new AlbumFragment();
        Bundle args = new Bundle();
        args.putSerializable(ALBUM_ARGS, albums);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Unchecked cast; the value must be the ArrayList stored by newInstance under
            // ALBUM_ARGS.
            mAlbums = (ArrayList<AlbumInfo>) getArguments().getSerializable(ALBUM_ARGS);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment_album layout must have a RecyclerView as its root, or this cast throws
        // ClassCastException.
        RecyclerView view = (RecyclerView) inflater.inflate(R.layout.fragment_album, container, false);
        setupRecyclerView(view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any host that does not implement the interface fails fast on attach instead of on the
        // first tap.
        if (context instanceof AlbumInteractionListener) {
            mListener = (AlbumInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement AlbumInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle(R.string.title_activity_gallery);
    }

    private void setupRecyclerView(RecyclerView view) {
        view.setLayoutManager(new LinearLayoutManager(getContext()));
        // A Glide-backed loader is built per view creation and handed to the adapter, which uses
        // it for every cover image.
        view.setAdapter(new AlbumAdapter(new GlideImageLoader((getContext()))));
        view.setHasFixedSize(true);
    }

    /**
     * Callback the host activity implements to learn which album row was tapped.
     */
    public interface AlbumInteractionListener {
        void onAlbumSelected(AlbumInfo album);
    }

    /**
     * Inner (non-static) class so it can read the fragment's mAlbums and mListener directly.
     */
    class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.ViewHolder> {
        private final ImageLoaderWrapper mImageLoader;

        AlbumAdapter(ImageLoaderWrapper imageLoader) {
            mImageLoader = imageLoader;
        }

        @Override
        public AlbumAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int view_type) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout
                    .album_list_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Captured as final so the click listener below reports the album bound at this
            // moment, even after the holder is recycled for another position.
            final AlbumInfo theAlbum = mAlbums.get(position);
            holder.mName.setText(theAlbum.mBucketName);
            // Shows the number of photos, e.g. an album with 12 entries in mPhotos displays "12".
            holder.mCount.setText(String.valueOf(theAlbum.mPhotos.size()));
            // The album's cover photo must be non-null, since its path is read here to load the
            // thumbnail.
            mImageLoader.displayImage(holder.mCover, new File(theAlbum.mCoverPhoto.mPath), null);
            holder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onAlbumSelected(theAlbum);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Returns zero rather than throwing when no album list was supplied.
            return mAlbums != null ? mAlbums.size() : 0;
        }

        /**
         * Looks up the three child views once per inflated row so binding does not search the view
         * tree again.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public final View mView;
            public final ImageView mCover;
            public final TextView mName;
            public final TextView mCount;

            public ViewHolder(View view) {
                super(view);
                mView = view;
                mCover = (ImageView) view.findViewById(R.id.albumCover);
                mName = (TextView) view.findViewById(R.id.albumName);
                mCount = (TextView) view.findViewById(R.id.photoCount);
            }
        }
    }

}
