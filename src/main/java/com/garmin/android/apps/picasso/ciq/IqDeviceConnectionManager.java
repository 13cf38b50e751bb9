/*
 * Keeps one device connection running while at least one caller holds a reference, and mirrors the
 * devices it reports in a map keyed by device identifier. takeReference initializes the connection
 * for the first distinct reference, and removeReference shuts it down and empties the map once the
 * list is empty. The connection calls back into this manager as its listener, replacing the map on
 * each load and updating statuses.
 */
package com.garmin.android.apps.picasso.ciq;

import android.content.Context;

import com.garmin.android.apps.picasso.eventbus.DeviceStatusChangeEvent;
import com.garmin.android.apps.picasso.eventbus.NotificationCenter;
import com.garmin.android.connectiq.IQDevice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IqDeviceConnectionManager implements IqDeviceConnection.IqDeviceEventListener {

    private final Context mContext;
    private IqDeviceConnection mDeviceConnection;
    /**
     * Filled only by onDeviceLoaded and cleared on load and on shutdown.
     */
    private Map<Long, IQDevice> mDevices = new HashMap<>();
    private ArrayList<Object> mReferenceObjects = new ArrayList<>();

    public IqDeviceConnectionManager(Context context) {
        mContext = context;
        mDeviceConnection = new IqDeviceConnection(mContext);
        mDeviceConnection.setListener(this);
    }

    public void takeReference(Object reference) {
        // The check uses equals, so a second take by the same object neither adds an entry nor
        // initializes again.
        if (mReferenceObjects.contains(reference)) {
            // Prevent being initializing more then once
            return;
        }
        mReferenceObjects.add(reference);
        if (!mDeviceConnection.isInitialized()) {
            mDeviceConnection.initialize();
        }
    }

    public void removeReference(Object reference) {
        mReferenceObjects.remove(reference);
        if (mReferenceObjects.isEmpty()) {
            mDevices.clear();
            mDeviceConnection.shutdown();
        }
    }

    /**
     * Returns the live map, not a copy, so callers see later loads and status changes.
     */
    public Map<Long, IQDevice> getKnownDevices() {
        return mDevices;
    }

    @Override
    public void onDeviceLoaded(List<IQDevice> devices) {
        // Clearing before the null check means a null list leaves the map empty rather than
        // holding earlier devices.
        mDevices.clear();
        if (devices == null) return;

        for (IQDevice device : devices) {
            mDevices.put(device.getDeviceIdentifier(), device);
        }
    }

    @Override
    public void onDeviceStatusChanged(IQDevice device, final IQDevice.IQDeviceStatus status) {
        final long id = device.getDeviceIdentifier();
        // Changes for devices absent from the last loaded list post nothing; the event's flag is
        // true only for CONNECTED.
        if (mDevices.containsKey(id)) {
            mDevices.get(id).setStatus(status);
            NotificationCenter.getInstance().postNotification(NotificationCenter.DeviceStatusChanged,
                    new DeviceStatusChangeEvent(id, status == IQDevice.IQDeviceStatus.CONNECTED));
        }
    }
}
