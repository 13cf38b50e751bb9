/*
 * Shows the photos of one album as a four-column grid of thumbnails and reports a tapped photo to
 * the host activity. The album arrives in the fragment arguments, and onCreate unpacks it into
 * mAlbum and its photo list, which the inner adapter reads directly. The album's bucket name
 * becomes the activity title on each resume. The host must implement PhotoInteractionListener,
 * checked in onAttach and released in onDetach.
 */
package com.garmin.android.apps.picasso.ui.gallery;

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
import com.garmin.android.apps.picasso.base.filesystem.File;
import com.garmin.android.apps.picasso.model.AlbumInfo;
import com.garmin.android.apps.picasso.model.PhotoInfo;
import com.garmin.android.apps.picasso.ui.widgets.GridSpacingItemDecoration;
import com.garmin.android.apps.picasso.util.GlideImageLoader;
import com.garmin.android.apps.picasso.util.ImageLoaderWrapper;

import java.util.ArrayList;

public class PhotoFragment extends Fragment {
    public static final String PHOTO_ARGS = "photos";
    public static final String TAG = "PhotoFragment";

    /**
     * Passed to both the grid layout manager and the spacing decoration, so columns and gaps stay
     * in step.
     */
    private final int mSpanCount = 4;
    private AlbumInfo mAlbum = null;
    private ArrayList<PhotoInfo> mPhotos = null;
    private PhotoInteractionListener mListener;

    public PhotoFragment() {

    }

    public static Fragment newInstance(AlbumInfo album) {
        PhotoFragment fragment = new PhotoFragment();
        Bundle args = new Bundle();
        // The whole AlbumInfo is stored in the arguments, so a fragment recreated by the framework
        // still knows its album.
        args.putSerializable(PHOTO_ARGS, album);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Assumes the arguments came from newInstance. A bundle without PHOTO_ARGS leaves
            // mAlbum null, and the next line then throws.
            mAlbum = (AlbumInfo) getArguments().getSerializable(PHOTO_ARGS);
            // Refers to the album's own list, so the adapter shows exactly the album's photos in
            // their stored order.
            mPhotos = mAlbum.mPhotos;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment_photo layout must have a RecyclerView as its root for this cast.
        RecyclerView view = (RecyclerView) inflater.inflate(R.layout.fragment_photo, container, false);
        setupRecyclerView(view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host without the interface fails on attach rather than on the first tap.
        if (context instanceof PhotoInteractionListener) {
            mListener = (PhotoInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement PhotoInteractionListener");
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
        // Requires mAlbum, so the fragment must have been created with an album through
        // newInstance.
        getActivity().setTitle(mAlbum.mBucketName);
    }

    private void setupRecyclerView(RecyclerView view) {
        view.setLayoutManager(new GridLayoutManager(getContext(), mSpanCount));
        view.setAdapter(new PhotoAdapter(new GlideImageLoader((getContext()))));
        // The dimension comes back in pixels as a float and is rounded. For example, 2.5 becomes 3
        // and 2.4 becomes 2.
        int spaceInPixels = Math.round(getContext().getResources().getDimension(R.dimen.photo_item_space));
        view.addItemDecoration(new GridSpacingItemDecoration(spaceInPixels, mSpanCount));
        view.setHasFixedSize(true);
    }

    public interface PhotoInteractionListener {
        void onPhotoSelected(PhotoInfo photo);
    }

    /**
     * Inner class so it can read mPhotos and mListener from the enclosing fragment.
     */
    class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.ViewHolder> {
        private final ImageLoaderWrapper mImageLoader;

        PhotoAdapter(ImageLoaderWrapper imageLoader) {
            mImageLoader = imageLoader;
        }

        @Override
        public PhotoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int view_type) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout
                    .photo_list_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Final so the click handler keeps the photo bound here even after the holder is
            // reused.
            final PhotoInfo thePhoto = mPhotos.get(position);
            mImageLoader.displayImage(holder.mCover, new File(thePhoto.mPath), null);
            holder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hands the tapped photo to the host, which in GalleryActivity goes on to the
                    // edit screen with its path.
                    mListener.onPhotoSelected(thePhoto);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Zero items when no album was supplied, instead of a NullPointerException.
            return mPhotos != null ? mPhotos.size() : 0;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            public final View mView;
            public final ImageView mCover;

            public ViewHolder(View view) {
                super(view);
                mView = view;
                // The photo_list_item layout must contain an ImageView with id photo; it is looked
                // up once per inflated cell.
                mCover = (ImageView) view.findViewById(R.id.photo);
            }
        }
    }

}
