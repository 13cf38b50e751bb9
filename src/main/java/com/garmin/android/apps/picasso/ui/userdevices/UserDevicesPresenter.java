/*
 * Shows the account's user devices for the device record that is looked up by id at construction,
 * and sends a tapped device to a firmware warning, a sending caution or the send step. The
 * expected call order is attachView, subscribe, then onResume or retry as needed, then unsubscribe
 * and detachView. subscribe registers the login, network and device-status listeners, and
 * unsubscribe removes them. requestDevices runs the interactor on an IO thread, turns each result
 * into a UserDeviceModel that carries the record's thumbnail, and hands the whole list to
 * DeviceResultSubscriber on the main thread. The flags mDeviceLoaded, mNetworkConnected and
 * mAccountChanged are shared between these callbacks and decide when a reload or a no-connection
 * message is due.
 */
package com.garmin.android.apps.picasso.ui.userdevices;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.garmin.android.apps.picasso.AppLog;
import com.garmin.android.apps.picasso.ConnectionChangeReceiver;
import com.garmin.android.apps.picasso.ciq.IqDeviceConnectionManager;
import com.garmin.android.apps.picasso.data.prefs.GarminConnectPrefs;
import com.garmin.android.apps.picasso.data.prefs.SettingsPrefs;
import com.garmin.android.apps.picasso.datasets.devices.DevicesDataSource;
import com.garmin.android.apps.picasso.eventbus.DeviceStatusChangeEvent;
import com.garmin.android.apps.picasso.eventbus.NotificationCenter;
import com.garmin.android.apps.picasso.model.DeviceIntf;
import com.garmin.android.apps.picasso.network.exceptions.ForbiddenException;
import com.garmin.android.apps.picasso.network.exceptions.OAuthNotAuthorizedException;
import com.garmin.android.apps.picasso.server.UserDevice;
import com.garmin.android.apps.picasso.util.NetworkUtils;
import com.garmin.android.connectiq.IQDevice;
import com.google.common.base.Optional;
import com.google.common.base.Predicate;
import com.google.common.base.Strings;
import com.google.common.collect.Iterables;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class UserDevicesPresenter implements GarminConnectPrefs.GarminConnectLoginStatusListener, NotificationCenter.NotificationCenterDelegate, UserDevicesContract.Presenter {

    private final Context mContext;
    /**
     * Set by the login callback and read by onResume, so a login that happens while the screen is
     * away causes exactly one reload when it returns.
     */
    private boolean mAccountChanged = false;
    /**
     * True only after a list has arrived; login and fetch errors reset it. It gates both the
     * reload on reconnect and the no-connection message.
     */
    private boolean mDeviceLoaded = false;
    /**
     * Starts as true, and is then refreshed in subscribe, on each connection event and on fetch
     * errors that are not auth failures.
     */
    private boolean mNetworkConnected = true;

    @NonNull
    private final GarminConnectPrefs mConnectPrefs;
    @NonNull
    private final CompositeSubscription mSubscriptions;
    @NonNull
    private final RequestUserDeviceInteractor mInteractor;
    @NonNull
    private final DeviceFirmwareChecker mFirmwareChecker;
    @Nullable
    private final IqDeviceConnectionManager mIqDeviceManager;
    @NonNull
    private final NotificationCenter mEventBus;
    /**
     * Holds the last non-empty list that was shown. It stays null until one arrives, so
     * device-status events before then are ignored, and an empty result does not replace it.
     */
    private List<UserDeviceModel> mUserDevices;
    @NonNull
    final private DevicesDataSource mDevicesDataSource;

    /**
     * Null when the data source has no record for the id; subscribe then closes the view and
     * registers nothing.
     */
    @Nullable
    private DeviceIntf mDeviceToSend;

    @Nullable
    private UserDevicesContract.View mView;

    UserDevicesPresenter(@NonNull Context context,
                         @NonNull GarminConnectPrefs connectPrefs,
                         @NonNull DevicesDataSource devicesDataSource,
                         @NonNull RequestUserDeviceInteractor interactor,
                         @NonNull DeviceFirmwareChecker firmwareChecker,
                         @Nullable IqDeviceConnectionManager iqDeviceManager,
                         @NonNull String deviceId) {
        this.mContext = context;
        this.mConnectPrefs = connectPrefs;
        this.mDevicesDataSource = devicesDataSource;
        this.mInteractor = interactor;
        this.mFirmwareChecker = firmwareChecker;
        this.mIqDeviceManager = iqDeviceManager;

        this.mEventBus = NotificationCenter.getInstance();
        this.mSubscriptions = new CompositeSubscription();

        // Blocks the constructing thread until the data source emits; firstOrDefault(null) yields
        // null when the source completes without emitting.
        this.mDeviceToSend = mDevicesDataSource.getDeviceById(deviceId).toBlocking().firstOrDefault(null);
    }

    @Override
    public void attachView(@NonNull UserDevicesContract.View view) {
        mView = view;
        // Paired with shutdown in detachView, so the checker lives only while a view is attached.
        mFirmwareChecker.initialize();
    }

    @Override
    public void subscribe() {
        if (mDeviceToSend == null) {
            mView.closeView();
            return;
        }
        // Reads the real state here because the field defaults to true, and the first
        // checkConnectivity and the request decision depend on it.
        mNetworkConnected = NetworkUtils.isNetworkAvailable(mContext);

        mConnectPrefs.addLoginStatusListener(this);
        mEventBus.addObserver(this, NotificationCenter.NetworkConnectionState);
        mEventBus.addObserver(this, NotificationCenter.DeviceStatusChanged);

        mView.showUser(getUserName());

        // When offline with nothing loaded, this shows the no-connection state and makes no
        // request; a later connected event loads the list through onNetworkAvailable.
        checkConnectivity();
        if (mNetworkConnected) {
            requestDevices();
        }
    }

    @Override
    public void unsubscribe() {
        // clear cancels an in-flight fetch but leaves the composite usable, so a later subscribe
        // can add new fetches.
        mSubscriptions.clear();
        mConnectPrefs.removeLoginStatusListener(this);
        mEventBus.removeObserver(this, NotificationCenter.NetworkConnectionState);
        mEventBus.removeObserver(this, NotificationCenter.DeviceStatusChanged);
    }

    @Override
    public void detachView() {
        mView = null;
        mFirmwareChecker.shutdown();
    }

    @Override
    public void retry() {
        // Fetches again unconditionally, even when the last known state was offline.
        requestDevices();
    }

    @Override
    public void onResume() {
        if (mAccountChanged) {
            mAccountChanged = false;
            mView.showUser(getUserName());
            requestDevices();
        }
    }

    @Override
    public void onDeviceSelected(@NonNull final UserDeviceModel userDevice) {
        // The firmware warning takes priority over the caution. Because the check records the
        // device id, a second tap on the same outdated device moves on to the caution or the send
        // step.
        if (needsNotifyFirmwareUpdate(userDevice)) {
            mView.showFirmwareNotUpToDate(userDevice);
        } else if (SettingsPrefs.get(mContext).isSendingImageCautionNeeded()) {
            mView.showSendingImageCaution(userDevice);
        } else {
            mView.showSendToDevice(userDevice);
        }
    }

    @Override
    public void onReceivedNotification(int id, Object... args) {
        // The payload is the first extra argument, cast to the event type for that id; other ids
        // are ignored.
        if (id == NotificationCenter.NetworkConnectionState) {
            onConnectionChangeEvent((ConnectionChangeReceiver.ConnectionChangeEvent) args[0]);
        } else if (id == NotificationCenter.DeviceStatusChanged) {
            onDeviceStatusChangedEvent((DeviceStatusChangeEvent) args[0]);
        }
    }

    //region GarminConnectLoginStatusListener
    @Override
    public void onGarminConnectLogin() {
        // Only marks the list as stale; the reload waits for onResume.
        mAccountChanged = true;
        mDeviceLoaded = false;
    }

    @Override
    public void onGarminConnectLogout() {
    }
    //endregion

    //region Events
    private void onConnectionChangeEvent(@NonNull ConnectionChangeReceiver.ConnectionChangeEvent event) {
        if (event != null) {
            // Going offline only records the state and keeps the current list; coming online
            // reloads only if no list has loaded yet.
            mNetworkConnected = event.isConnected();
            if (mNetworkConnected) {
                onNetworkAvailable();
            }
        }
    }

    private void onDeviceStatusChangedEvent(@NonNull final DeviceStatusChangeEvent theEvent) {
        if (theEvent != null && mUserDevices != null) {
            // Looks for the first loaded row whose id equals the event's device id.
            Optional connectDevice = Iterables.tryFind(mUserDevices, new Predicate<UserDeviceModel>() {
                @Override
                public boolean apply(UserDeviceModel input) {
                    return (input != null) && (input.getId() == theEvent.getDeviceId());
                }
            });
            // Touches the row and the view only when the connected state actually changes, so
            // repeated events do not redraw.
            if (connectDevice.isPresent() && ((UserDeviceModel) connectDevice.get()).isConnected() != theEvent.isConnected()) {
                ((UserDeviceModel) connectDevice.get()).setConnected(theEvent.isConnected());
                mView.updateDevice((UserDeviceModel) connectDevice.get());
            }
        }
    }

    private void checkConnectivity() {
        if (!mNetworkConnected && !mDeviceLoaded) {
            mView.showNoConnection();
        }
    }

    private void requestDevices() {
        // The loading indicator is cleared by the subscriber on either completion or error.
        mView.showLoadingIndicator(true);
        // Cancels any earlier fetch, so only the latest request's result reaches the view.
        mSubscriptions.clear();
        Subscription subscription = mInteractor
                .execute(mDeviceToSend.getId())
                .map(new Func1<UserDevice, UserDeviceModel>() {
                    @Override
                    public UserDeviceModel call(UserDevice userDevice) {
                        return new UserDeviceModel(userDevice.getId(), userDevice.getDisplayName(), userDevice.getFirmwareVersion());
                    }
                })
                .filter(new Func1<UserDeviceModel, Boolean>() {
                    @Override
                    public Boolean call(UserDeviceModel userDeviceModel) {
                        return userDeviceModel != null;
                    }
                })
                .doOnNext(new Action1<UserDeviceModel>() {
                    @Override
                    public void call(UserDeviceModel userDeviceModel) {
                        // Every row shows the thumbnail of the record being sent.
                        userDeviceModel.setThumbnail(mDeviceToSend.getThumbnail());
                    }
                })
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DeviceResultSubscriber());

        mSubscriptions.add(subscription);
    }

    private void onNetworkAvailable() {
        if (!mDeviceLoaded) {
            requestDevices();
        }
    }
    //endregion

    @NonNull
    private String getUserName() {
        // Prefers the full name, falls back to the user name, and uses an empty string when both
        // are null.
        return Optional.fromNullable(mConnectPrefs.getFullName()).or(Strings.nullToEmpty(mConnectPrefs.getUserName()));
    }

    /**
     * Receives at most one list on the main thread; onCompleted follows onNext, so the indicator
     * hides after the list has been shown.
     */
    private class DeviceResultSubscriber extends Subscriber<List<UserDeviceModel>> {

        @Override
        public void onCompleted() {
            mView.showLoadingIndicator(false);
        }

        @Override
        public void onError(Throwable throwable) {
            mView.showLoadingIndicator(false);
            AppLog.e(AppLog.T.USR_DEVICE, "Fetching user's device error: ", throwable);
            // Left false so that the next connected event triggers another fetch.
            mDeviceLoaded = false;

            // Auth failures end the session: the prefs are logged out and the view shows expiry
            // instead of a retry prompt.
            if ((throwable instanceof OAuthNotAuthorizedException) || (throwable instanceof ForbiddenException)) {
                mConnectPrefs.logout();
                mView.showSessionExpired();
            } else {
                // Probes the network again to choose between a timeout message (online) and a
                // no-connection message (offline).
                mNetworkConnected = NetworkUtils.isNetworkAvailable(mContext);
                if (mNetworkConnected) {
                    mView.showConnectionTimeOut();
                } else {
                    mView.showNoConnection();
                }
            }
        }

        @Override
        public void onNext(@NonNull List<UserDeviceModel> userDevices) {
            mDeviceLoaded = true;

            // The empty case names the record in the message and leaves mUserDevices as it was.
            if (userDevices.isEmpty()) {
                mView.showNoDevice(mDeviceToSend.getName());
            } else {
                // Connection state comes from the known Connect IQ devices, keyed by device id.
                // Rows with no entry, or all rows without a device manager, keep the state the
                // model was built with.
                Map<Long, IQDevice> connectDevices = mIqDeviceManager != null
                        ? mIqDeviceManager.getKnownDevices() : Collections.<Long, IQDevice>emptyMap();

                for (UserDeviceModel userDevice : userDevices) {
                    if (connectDevices.containsKey(userDevice.getId())) {
                        userDevice.setConnected(connectDevices.get(userDevice.getId()).getStatus()== IQDevice.IQDeviceStatus.CONNECTED);
                    }
                }
                mUserDevices = userDevices;
                mView.showDevices(userDevices);
            }
        }
    }

    /**
     * it returns {@code true} if the selected device firmware has not been confirmed up to date
     * Otherwise, it returns {@code false}.
     */
    private boolean needsNotifyFirmwareUpdate(@NonNull UserDeviceModel userDevice) {
        // Example: firmware 250 against a minimum of 300 on an unchecked id records the check and
        // returns true; the next call for that id returns false while the checker keeps the
        // record.
        if (userDevice.getFirmwareVersion() < mDeviceToSend.getMinFirmwareVersion() && !mFirmwareChecker.checked(userDevice.getId())) {
            mFirmwareChecker.check(userDevice.getId());
            return true;
        }
        return false;
    }
}
