/*
 * A RecyclerView adapter whose row count is one more than its device list. Positions below the
 * list size are device rows showing a name and a thumbnail, and the last position is a footer row.
 * Clicks go to an optional listener: device rows look up their item by adapter position when
 * tapped, and the footer reports its own event. setDevices swaps in a whole list and refreshes
 * every row.
 */
package com.garmin.android.apps.picasso.ui.devices;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmin.android.apps.picasso.R;
import com.garmin.android.apps.picasso.model.DeviceIntf;
import com.garmin.android.apps.picasso.resources.loading.ResourceLoader;
import com.garmin.android.apps.picasso.resources.loading.ResourceLocator;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the watch models in the order given (the presenter sorts them by name), followed by one
 * "my watch isn't listed" row.
 */
public class DevicesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * View type ids; getItemViewType picks one by position, and onCreateViewHolder branches on it.
   */
  private static final int TYPE_DEVICE = 0;
  private static final int TYPE_NO_MY_DEVICE = 1;

  /**
   * Receives taps from the view click handlers, so both methods run on the main thread.
   */
  interface OnItemClickListener {
    void onDeviceClicked(DeviceIntf device);

    void onNoMyDeviceClicked();
  }

  private final LayoutInflater mLayoutInflater;
  private final ResourceLocator mResourceLocator;
  private final ResourceLoader mResourceLoader;
  /**
   * May stay null; both click handlers check it, so taps before a listener is set are ignored.
   */
  private OnItemClickListener mListener;

  /**
   * Starts empty, so only the footer row shows before setDevices is called.
   */
  private List<DeviceIntf> mDevices = new ArrayList<>();

  DevicesAdapter(Context context, ResourceLocator resourceLocator, ResourceLoader resourceLoader) {
    mLayoutInflater = LayoutInflater.from(context);
    mResourceLocator = resourceLocator;
    mResourceLoader = resourceLoader;
  }

  void setOnItemClickListener(OnItemClickListener listener) {
    mListener = listener;
  }

  /**
   * The list is kept by reference and not copied, so later edits to it appear only after another
   * notify call. Passing null would make getItemCount throw.
   */
  void setDevices(List<DeviceIntf> devices) {
    mDevices = devices;
    notifyDataSetChanged();
  }

  /**
   * With three devices, positions 0 to 2 map to TYPE_DEVICE and position 3 maps to
   * TYPE_NO_MY_DEVICE.
   */
  @Override
  public int getItemViewType(int position) {
    // The footer comes after the last device.
    return position < mDevices.size() ? TYPE_DEVICE : TYPE_NO_MY_DEVICE;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if (viewType == TYPE_NO_MY_DEVICE) {
      final View view = mLayoutInflater.inflate(R.layout.device_list_footer, parent, false);
      view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (mListener != null) {
            mListener.onNoMyDeviceClicked();
          }
        }
      });
      return new FooterViewHolder(view);
    }

    // Each click listener is attached once, when the holder is created, not on every bind.
    final DeviceViewHolder holder =
        new DeviceViewHolder(mLayoutInflater.inflate(R.layout.device_list_item, parent, false));
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The position is read at click time, because the holder is reused for other rows.
        final int position = holder.getAdapterPosition();
        // NO_POSITION means the holder is no longer tied to a current adapter row, so the tap is
        // dropped instead of indexing the list with -1.
        if (mListener != null && position != RecyclerView.NO_POSITION) {
          mListener.onDeviceClicked(mDevices.get(position));
        }
      }
    });
    return holder;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // Footer holders need no binding; only device rows use DeviceViewHolder, so the instanceof
    // test separates the two.
    if (holder instanceof DeviceViewHolder) {
      final DeviceIntf device = mDevices.get(position);
      final DeviceViewHolder deviceHolder = (DeviceViewHolder) holder;
      deviceHolder.mDeviceName.setText(device.getName());
      // The thumbnail is located and loaded inside the bind call itself, once for every bind of
      // the row.
      deviceHolder.mDeviceThumbnail.setImageBitmap(
          mResourceLoader.getBitmap(mResourceLocator.locateResource(device.getThumbnail())));
    }
  }

  @Override
  public int getItemCount() {
    // The extra one is the footer, so an empty list still shows one row.
    return mDevices.size() + 1;
  }

  static class DeviceViewHolder extends RecyclerView.ViewHolder {
    final ImageView mDeviceThumbnail;
    final TextView mDeviceName;

    DeviceViewHolder(View view) {
      super(view);
      // The views are looked up once per holder, so binding only sets text and an image.
      mDeviceThumbnail = (ImageView) view.findViewById(R.id.deviceThumbnail);
      mDeviceName = (TextView) view.findViewById(R.id.deviceName);
    }
  }

  static class FooterViewHolder extends RecyclerView.ViewHolder {
    FooterViewHolder(View view) {
      super(view);
    }
  }
}
