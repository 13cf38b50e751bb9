// Stand-in for the watch maker's Connect IQ SDK (which talks to the watches through the companion phone app).
// It reports the watches that a run pairs with it (pair, setStatus) and their connection changes, on the main thread.
package com.garmin.android.connectiq;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.garmin.android.connectiq.exception.InvalidStateException;
import com.garmin.android.connectiq.exception.ServiceUnavailableException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConnectIQ {
    public enum IQConnectType { WIRELESS }

    public enum IQSdkErrorStatus { }

    public interface ConnectIQListener {
        void onSdkReady();

        void onInitializeError(IQSdkErrorStatus status);

        void onSdkShutDown();
    }

    public interface IQDeviceEventListener {
        void onDeviceStatusChanged(IQDevice device, IQDevice.IQDeviceStatus status);
    }

    private static final ConnectIQ INSTANCE = new ConnectIQ();
    private static final List<IQDevice> PAIRED = new ArrayList<>();

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Map<Long, IQDeviceEventListener> mListeners = new HashMap<>();
    private ConnectIQListener mSdkListener;

    public static ConnectIQ getInstance(Context context, IQConnectType type) {
        return INSTANCE;
    }

    /** Pairs a watch with the phone, as the companion app would; it is known from the next initialize on. */
    public static void pair(IQDevice device) {
        PAIRED.add(device);
    }

    /** Forgets every paired watch. */
    public static void unpairAll() {
        PAIRED.clear();
    }

    /** A paired watch connects or disconnects: the registered listener hears of it on the main thread. */
    public static void setStatus(final long deviceIdentifier, final IQDevice.IQDeviceStatus status) {
        INSTANCE.mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IQDevice device : PAIRED) {
                    if (device.getDeviceIdentifier() == deviceIdentifier) {
                        device.setStatus(status);
                        IQDeviceEventListener listener = INSTANCE.mListeners.get(deviceIdentifier);
                        if (listener != null) {
                            listener.onDeviceStatusChanged(new IQDevice(device), status);
                        }
                    }
                }
            }
        });
    }

    public void initialize(Context context, boolean autoUI, final ConnectIQListener listener) {
        mSdkListener = listener;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSdkReady();
            }
        });
    }

    public void shutdown(Context context) throws InvalidStateException {
        if (mSdkListener == null) {
            throw new InvalidStateException("SDK not initialized");
        }
        final ConnectIQListener listener = mSdkListener;
        mSdkListener = null;
        listener.onSdkShutDown();
    }

    public List<IQDevice> getKnownDevices() throws InvalidStateException, ServiceUnavailableException {
        if (mSdkListener == null) {
            throw new InvalidStateException("SDK not initialized");
        }
        List<IQDevice> devices = new ArrayList<>();
        for (IQDevice device : PAIRED) {
            devices.add(new IQDevice(device));
        }
        return devices;
    }

    public IQDevice.IQDeviceStatus getDeviceStatus(IQDevice device) throws InvalidStateException, ServiceUnavailableException {
        for (IQDevice paired : PAIRED) {
            if (paired.getDeviceIdentifier() == device.getDeviceIdentifier()) {
                return paired.getStatus();
            }
        }
        return IQDevice.IQDeviceStatus.NOT_PAIRED;
    }

    public void registerForDeviceEvents(IQDevice device, IQDeviceEventListener listener) throws InvalidStateException {
        mListeners.put(device.getDeviceIdentifier(), listener);
    }

    public void unregisterAllForEvents() throws InvalidStateException {
        mListeners.clear();
    }
}
