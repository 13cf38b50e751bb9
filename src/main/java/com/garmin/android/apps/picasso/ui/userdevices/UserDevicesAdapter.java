/*
 * RecyclerView adapter that shows one row per UserDeviceModel, with name, serial number, thumbnail
 * and a connection indicator. setDevices replaces the backing list and redraws every row.
 * onCreateViewHolder inflates a row and attaches a click handler that reports that row's current
 * model to the OnItemClickListener. onBindViewHolder fills the row from the model at its position.
 */
package com.garmin.android.apps.picasso.ui.userdevices;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmin.android.apps.picasso.R;
import com.garmin.android.apps.picasso.resources.loading.ResourceLoader;
import com.garmin.android.apps.picasso.resources.loading.ResourceLocator;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class UserDevicesAdapter extends RecyclerView.Adapter<UserDevicesAdapter.ViewHolder> {
    interface OnItemClickListener {
        void onDeviceClicked(UserDeviceModel aDevice);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.deviceThumbnail)
        ImageView mDeviceThumbnail;
        @BindView(R.id.deviceName)
        TextView mDeviceName;
        @BindView(R.id.deviceId)
        TextView mDeviceId;
        @BindView(R.id.connectStatus)
        TextView mConnectStatusText;
        @BindView(R.id.connectStatusImage)
        ImageView mConnectStatusImage;

        public final View mView;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            ButterKnife.bind(this, view);
        }
    }

    private final Context mContext;
    private final LayoutInflater mLayoutInflater;
    private final OnItemClickListener mListener;
    private final ResourceLoader mResourceLoader;
    private final ResourceLocator mResourceLocator;

    /**
     * Starts empty, so getItemCount returns 0 before setDevices is called.
     */
    List<UserDeviceModel> mDevices = new ArrayList<>();

    UserDevicesAdapter(Context aContext, ResourceLocator resourceLocator, ResourceLoader resourceLoader,
                       OnItemClickListener aListener) {
        mContext = aContext;
        mResourceLocator = resourceLocator;
        mResourceLoader = resourceLoader;
        mListener = aListener;
        mLayoutInflater = LayoutInflater.from(aContext);
    }

    /**
     * Keeps the given list itself rather than a copy. aDevices must not be null, because
     * getItemCount calls size on it.
     */
    void setDevices(List<UserDeviceModel> aDevices) {
        mDevices = aDevices;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ViewHolder theViewHolder = new ViewHolder(mLayoutInflater.inflate(R.layout.user_device_item, parent, false));
        theViewHolder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured here, because one holder
                // is reused for many rows. NO_POSITION means the holder is not tied to a current
                // item, so the click is ignored, as it is when there is no listener.
                if (mListener != null && theViewHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    final UserDeviceModel deviceModel = mDevices.get(theViewHolder.getAdapterPosition());
                    mListener.onDeviceClicked(deviceModel);
                }
            }
        });
        return theViewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final UserDeviceModel model = mDevices.get(position);
        holder.mDeviceName.setText(model.getDisplayName());
        // Locale.US keeps the digits ASCII whatever the device locale; an id of 12345 shows as
        // SN:12345.
        holder.mDeviceId.setText(String.format(Locale.US, "SN:%d", model.getId()));

        // The thumbnail is resolved in two steps: the locator maps the model's thumbnail to a
        // resource, and the loader turns that into a bitmap on the binding thread.
        holder.mDeviceThumbnail.setImageBitmap(mResourceLoader.getBitmap(mResourceLocator.locateResource(model.getThumbnail())));

        // Visibility and name colour are set on both branches, because a recycled row would
        // otherwise keep the previous device's state.
        int connectVisibility = model.isConnected() ? View.VISIBLE : View.GONE;

        holder.mConnectStatusText.setVisibility(connectVisibility);
        holder.mConnectStatusImage.setVisibility(connectVisibility);

        holder.mDeviceName.setTextColor(ContextCompat.getColor(mContext,
                model.isConnected() ? R.color.colorAccent : R.color.textColorPrimary));
    }

    @Override
    public int getItemCount() {
        return mDevices.size();
    }
}
