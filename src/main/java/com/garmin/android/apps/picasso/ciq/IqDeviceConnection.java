package com.garmin.android.apps.picasso.ciq;

import android.content.Context;

import com.garmin.android.connectiq.ConnectIQ;
import com.garmin.android.connectiq.IQDevice;
import com.garmin.android.connectiq.exception.InvalidStateException;
import com.garmin.android.connectiq.exception.ServiceUnavailableException;

import java.util.List;

import timber.log.Timber;

/**
 * IQ Device Method Helper for CIQ SDK usage This class provide functionality for using CIQ SDK Here
 * will be interacting with CIQ SDK
 */
public class IqDeviceConnection {

  private static final String TAG = "IqDeviceConnection";

  private final Context mContext;
  private final ConnectIQ mConnectIq;

  private IqDeviceEventListener mListener;

  private boolean mConnectIqSdkReady = false;
  /*
    Flag indicates if the IQSDK represented by the mConnectIq member has been fully initialized properly.
   */
  protected boolean mInitialized = false;

  /**
   * Uses the wireless connection type. The SDK does no work until initialize() is called.
   */
  IqDeviceConnection(Context context) {
    this.mContext = context;
    mConnectIq = ConnectIQ.getInstance(mContext, ConnectIQ.IQConnectType.WIRELESS);
  }

  /**
   * The flag is set as soon as initialization is requested, before onSdkReady arrives. SDK
   * readiness is tracked separately in mConnectIqSdkReady.
   */
  void initialize() {
    mConnectIq.initialize(mContext, false, mConnectIqListener);
    mInitialized = true;
  }

  /**
   * Events are unregistered before the SDK shuts down. Errors are only logged. The finally block
   * clears the flag even on failure, so a later initialize() still runs.
   */
  void shutdown() {
    try {
      mConnectIq.unregisterAllForEvents();
      mConnectIq.shutdown(mContext);
    } catch (InvalidStateException | IllegalArgumentException ex) {
      Timber.d(ex, "Exception happened while shutdown CIQ");
    } finally {
      mInitialized = false;
    }
  }

  boolean isInitialized() {
    return mInitialized;
  }

  void setListener(IqDeviceEventListener listener) {
    mListener = listener;
  }

  /**
   * Each device gets its current status before registering for events, so later changes start from
   * a known state. The listener hears nothing if the list is null or the SDK throws.
   */
  private void loadDevices() {
    try {
      List<IQDevice> devices = mConnectIq.getKnownDevices();
      if (devices != null) {
        for (IQDevice device : devices) {
          //set the current status of the device
          device.setStatus(mConnectIq.getDeviceStatus(device));
          //register for device status change events
          mConnectIq.registerForDeviceEvents(device, mDeviceEventListener);
        }

        if (mListener != null) {
          //callback to caller to notify device list loaded
          mListener.onDeviceLoaded(devices);
        }
      }
    } catch (InvalidStateException | ServiceUnavailableException ex) {
      Timber.d(ex, "Exception while loading CIQ devices");
    }
  }

  /**
   * Only onSdkReady triggers loading devices. An error or a shutdown just clears the readiness
   * flag.
   */
  private ConnectIQ.ConnectIQListener mConnectIqListener = new ConnectIQ.ConnectIQListener() {
    @Override
    public void onSdkReady() {
      mConnectIqSdkReady = true;
      loadDevices();
      Timber.i("onSdkReady");
    }

    @Override
    public void onInitializeError(final ConnectIQ.IQSdkErrorStatus errStatus) {
      mConnectIqSdkReady = false;
      Timber.i("onInitializeError");
    }

    @Override
    public void onSdkShutDown() {
      mConnectIqSdkReady = false;
      Timber.i("onSdkShutDown");
    }
  };


  /**
   * Status changes are dropped while no listener is set.
   */
  private ConnectIQ.IQDeviceEventListener mDeviceEventListener = new ConnectIQ.IQDeviceEventListener() {
    @Override
    public void onDeviceStatusChanged(IQDevice device, IQDevice.IQDeviceStatus newStatus) {
      if (mListener != null) {
        mListener.onDeviceStatusChanged(device, newStatus);
      }
    }
  };


  /**
   * Interface for callback to the caller from this wrapper class
   */
  interface IqDeviceEventListener {

    void onDeviceLoaded(List<IQDevice> devices);

    void onDeviceStatusChanged(IQDevice device, final IQDevice.IQDeviceStatus status);
  }
}
