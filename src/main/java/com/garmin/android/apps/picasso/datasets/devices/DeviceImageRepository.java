/*
 * Holds fixed frame images for four watch shapes in three sets: thumbnail, preview and edit. One
 * lazily created instance builds all three maps in its constructor, and the three getters look up
 * a shape name in the matching map. Each entry pairs a mipmap resource with four pixel values,
 * stored as fractions of that set's reference frame size.
 */
package com.garmin.android.apps.picasso.datasets.devices;

import com.garmin.android.apps.picasso.R;
import com.garmin.android.apps.picasso.model.DeviceFrameImage;
import com.garmin.android.apps.picasso.util.Size;

import java.util.HashMap;

public class DeviceImageRepository {
    /**
     * Created on the first getInstance call and kept for the life of the class.
     */
    private static DeviceImageRepository mInstance = null;
    /**
     * Reference frame sizes in pixels. Every pixel value in the tables is divided by one of these
     * to give a fraction.
     */
    private final Size mEditFrameSize, mThumbnailFrameSize, mPreviewFrameSize;
    //devices supported are 'Round Watch', 'Semi-Round Watch', 'Square Watch', 'Tall Watch'
    private HashMap<String, DeviceFrameImage> mDeviceEditFrames, mDevicePreviewFrames, mDeviceThumbnailFrames;

    /**
     * The constructor is package-private, so code outside this package reaches the repository only
     * through getInstance.
     */
    DeviceImageRepository() {
        mEditFrameSize = new Size(1080, 1206);
        mThumbnailFrameSize = new Size(384, 384);
        mPreviewFrameSize = new Size(990, 990);

        mDeviceEditFrames = new HashMap<>();
        mDevicePreviewFrames = new HashMap<>();
        mDeviceThumbnailFrames = new HashMap<>();

        //thumbnail
        mDeviceThumbnailFrames.put("Round Watch", new DeviceFrameImage("Round Watch", R.mipmap.frame_round, 12f / mThumbnailFrameSize.getWidth(),
                12f / mThumbnailFrameSize.getHeight(), 360f / mThumbnailFrameSize.getWidth(), 360f / mThumbnailFrameSize.getHeight()));
        // In every entry the first and third values are divided by the frame width and the second
        // and fourth by the frame height. For thumbnails that gives 12f / 384 = 0.03125 and 360f /
        // 384 = 0.9375.
        mDeviceThumbnailFrames.put("Semi-Round Watch", new DeviceFrameImage("Semi-Round Watch", R.mipmap.frame_semi_round, 12f / mThumbnailFrameSize.getWidth(),
                42f / mThumbnailFrameSize.getHeight(), 360f / mThumbnailFrameSize.getWidth(), 301f / mThumbnailFrameSize.getHeight()));
        mDeviceThumbnailFrames.put("Square Watch", new DeviceFrameImage("Square Watch", R.mipmap.frame_square, 12f / mThumbnailFrameSize.getWidth(),
                62f / mThumbnailFrameSize.getHeight(), 360f / mThumbnailFrameSize.getWidth(), 260f / mThumbnailFrameSize.getHeight()));
        mDeviceThumbnailFrames.put("Tall Watch", new DeviceFrameImage("Tall Watch", R.mipmap.frame_tall, 62f / mThumbnailFrameSize.getWidth(),
                12f / mThumbnailFrameSize.getHeight(), 260f / mThumbnailFrameSize.getWidth(), 360f / mThumbnailFrameSize.getHeight()));

        //preview
        mDevicePreviewFrames.put("Round Watch", new DeviceFrameImage("Round Watch", R.mipmap.preview_round, 167f / mPreviewFrameSize.getWidth(),
                167f / mPreviewFrameSize.getHeight(), 656f / mPreviewFrameSize.getWidth(), 656f / mPreviewFrameSize.getHeight()));
        // The preview frame is 990 by 990, so the semi-round first value becomes 169f / 990 ≈
        // 0.171.
        mDevicePreviewFrames.put("Semi-Round Watch", new DeviceFrameImage("Semi-Round Watch", R.mipmap.preview_semi_round, 169f / mPreviewFrameSize.getWidth(),
                223f / mPreviewFrameSize.getHeight(), 652f / mPreviewFrameSize.getWidth(), 543f / mPreviewFrameSize.getHeight()));
        mDevicePreviewFrames.put("Square Watch", new DeviceFrameImage("Square Watch", R.mipmap.preview_square, 185f / mPreviewFrameSize.getWidth(),
                272f / mPreviewFrameSize.getHeight(), 617f / mPreviewFrameSize.getWidth(), 445f / mPreviewFrameSize.getHeight()));
        mDevicePreviewFrames.put("Tall Watch", new DeviceFrameImage("Tall Watch", R.mipmap.preview_tall, 272f / mPreviewFrameSize.getWidth(),
                185f / mPreviewFrameSize.getHeight(), 445f / mPreviewFrameSize.getWidth(), 616f / mPreviewFrameSize.getHeight()));

        // edit
        mDeviceEditFrames.put("Round Watch", new DeviceFrameImage("Round Watch", R.mipmap.edit_round, 104f / mEditFrameSize.getWidth(),
                189f / mEditFrameSize.getHeight(), 872f / mEditFrameSize.getWidth(), 872f / mEditFrameSize.getHeight()));
        // The edit frame is not square, 1080 wide by 1206 tall, so the same pixel count gives a
        // different fraction on each axis: in the round entry above, 872f / 1080 ≈ 0.807 but 872f
        // / 1206 ≈ 0.723.
        mDeviceEditFrames.put("Semi-Round Watch", new DeviceFrameImage("Semi-Round Watch", R.mipmap.edit_semi_round, 109f / mEditFrameSize.getWidth(),
                266f / mEditFrameSize.getHeight(), 862f / mEditFrameSize.getWidth(), 723f / mEditFrameSize.getHeight()));
        mDeviceEditFrames.put("Square Watch", new DeviceFrameImage("Square Watch", R.mipmap.edit_square, 129f / mEditFrameSize.getWidth(),
                331f / mEditFrameSize.getHeight(), 822f / mEditFrameSize.getWidth(), 594f / mEditFrameSize.getHeight()));
        mDeviceEditFrames.put("Tall Watch", new DeviceFrameImage("Tall Watch", R.mipmap.edit_tall, 243f / mEditFrameSize.getWidth(),
                217f / mEditFrameSize.getHeight(), 594f / mEditFrameSize.getWidth(), 822f / mEditFrameSize.getHeight()));
    }

    /**
     * The first call builds the repository, and every later call returns that same object.
     */
    public static DeviceImageRepository getInstance() {
        if (mInstance == null) {
            mInstance = new DeviceImageRepository();
        }
        return mInstance;
    }

    /**
     * Lookup is exact and case-sensitive on the shape name. An unknown or null shape gives null,
     * so callers must check the result. The same holds for the other two getters.
     */
    public DeviceFrameImage getPreviewFrame(String aDeviceShape) {
        return mDevicePreviewFrames.containsKey(aDeviceShape) ? mDevicePreviewFrames.get(aDeviceShape) : null;
    }

    public DeviceFrameImage getEditFrame(String aDeviceShape) {
        return mDeviceEditFrames.containsKey(aDeviceShape) ? mDeviceEditFrames.get(aDeviceShape) : null;
    }

    public DeviceFrameImage getThumbnailFrame(String aDeviceShape) {
        return mDeviceThumbnailFrames.containsKey(aDeviceShape) ? mDeviceThumbnailFrames.get(aDeviceShape) : null;
    }
}
