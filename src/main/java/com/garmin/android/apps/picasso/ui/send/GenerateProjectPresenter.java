/*
 * Sends one project to the server and turns the outcome into view states. generateProject() loads
 * the project by id, converts it to a device project, serializes it to JSON with layer subtypes
 * tagged, and pushes it through the connect API on a new thread. The result arrives on the main
 * thread in ResultSubscriber. On success, the next screen depends on push-service availability,
 * app trust, account match and device connection: sync, generated, or a follow-up prompt.
 * attachView() must come before subscribe() or retry(), because both use the view at once;
 * unsubscribe() drops the running request.
 */
package com.garmin.android.apps.picasso.ui.send;

import com.garmin.android.apps.picasso.AppLog;
import com.garmin.android.apps.picasso.analytics.EventTrackingService;
import com.garmin.android.apps.picasso.ciq.IqDeviceConnectionManager;
import com.garmin.android.apps.picasso.data.prefs.GarminConnectPrefs;
import com.garmin.android.apps.picasso.devicesync.DeviceSyncServiceConnection;
import com.garmin.android.apps.picasso.domain.projects.ProjectLoaderIntf;
import com.garmin.android.apps.picasso.model.ProjectIntf;
import com.garmin.android.apps.picasso.network.GarminConnectApiManager;
import com.garmin.android.apps.picasso.network.exceptions.ForbiddenException;
import com.garmin.android.apps.picasso.network.exceptions.OAuthNotAuthorizedException;
import com.garmin.android.apps.picasso.network.exceptions.UnknownNetworkException;
import com.garmin.android.apps.picasso.server.Factory;
import com.garmin.android.apps.picasso.server.IqProject;
import com.garmin.android.apps.picasso.server.layers.AbstractLayer;
import com.garmin.android.apps.picasso.server.layers.AnalogLayer;
import com.garmin.android.apps.picasso.server.layers.BatteryLayer;
import com.garmin.android.apps.picasso.server.layers.CustomBackgroundLayer;
import com.garmin.android.apps.picasso.server.layers.DateLayer;
import com.garmin.android.apps.picasso.server.layers.DigitalLayer;
import com.garmin.android.apps.picasso.server.layers.DistanceLayer;
import com.garmin.android.apps.picasso.server.layers.StepLayer;
import com.garmin.android.apps.picasso.util.RuntimeTypeAdapterFactory;
import com.garmin.android.connectiq.IQDevice;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Map;
import java.util.UUID;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class GenerateProjectPresenter
        implements GenerateProjectContract.Presenter {

    private final ProjectLoaderIntf mProjectLoader;
    private final GarminConnectApiManager mConnectApiManager;
    private final EventTrackingService mEventTrackingService;
    private final IqDeviceConnectionManager mIqDeviceManager;
    private final DeviceSyncServiceConnection mDeviceSyncConnection;

    /**
     * Used to build the device project and also to look up the connection state in the
     * known-devices map.
     */
    private final long mUserDeviceId;
    private final UUID mProjectId;

    private GenerateProjectContract.View mView;
    /**
     * Holds at most the one send that is in flight, because generateProject() clears it before
     * adding the new subscription.
     */
    private CompositeSubscription mSubscriptions;

    /**
     * Set by the load step, so it stays null when loading fails and keeps the last loaded project
     * across retries.
     */
    private ProjectIntf mProject;
    /**
     * True from generateProject() until the subscriber gets onNext or onError; back() reads it to
     * decide how to leave.
     */
    private boolean mIsGenerating;

    GenerateProjectPresenter(ProjectLoaderIntf projectLoader,
                             GarminConnectApiManager connectApiManager,
                             EventTrackingService trackingService,
                             IqDeviceConnectionManager iqDeviceManager,
                             DeviceSyncServiceConnection connection,
                             UUID projectId,
                             long deviceId) {
        mUserDeviceId = deviceId;
        mProjectId = projectId;
        mProjectLoader = projectLoader;
        mConnectApiManager = connectApiManager;
        mEventTrackingService = trackingService;
        mIqDeviceManager = iqDeviceManager;
        mDeviceSyncConnection = connection;
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void attachView(final GenerateProjectContract.View view) {
        mView = view;
    }

    @Override
    public void retry() {
        generateProject();
    }

    @Override
    public void back() {
        // While a send is running the view navigates back; otherwise the whole view is finished.
        if (mIsGenerating) {
            mView.navigateBack();
        } else {
            mView.finishView();
        }
    }

    @Override
    public void subscribe() {
        generateProject();
    }

    @Override
    public void unsubscribe() {
        mSubscriptions.clear();
    }

    @Override
    public void detachView() {
        mView = null;
    }

    private void generateProject() {
        mView.showGenerating();
        mIsGenerating = true;
        // Clearing first cancels any earlier send, so a retry never leaves two pushes reporting to
        // the same view.
        mSubscriptions.clear();
        final Subscription subscription = sendToServerObservable()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultSubscriber());
        mSubscriptions.add(subscription);
    }

    private void trackGenerateResult(final boolean isGenerated) {
        // Reads the device id from the project stored by the load step in
        // sendToServerObservable(). A project that failed to load has none to report.
        if (mProject != null) {
            mEventTrackingService.trackProjectSending(mProject.getDevice().getId(), isGenerated);
        }
    }

    private boolean isDeviceConnected() {
        // A device missing from the map counts as not connected, just like a device with any
        // status other than CONNECTED.
        final Map<Long, IQDevice> devicesMap = mIqDeviceManager.getKnownDevices();
        final IQDevice device = devicesMap.get(mUserDeviceId);
        return device != null && device.getStatus() == IQDevice.IQDeviceStatus.CONNECTED;
    }

    private Observable<Boolean> sendToServerObservable() {
        return mProjectLoader.loadProjectById(mProjectId).doOnNext(new Action1<ProjectIntf>() {
            @Override
            public void call(ProjectIntf projectIntf) {
                mProject = projectIntf;
            }
        }).map(new Func1<ProjectIntf, IqProject>() {
            @Override
            public IqProject call(ProjectIntf projectIntf) {
                try {
                    // Checked exceptions from createCiqProject are wrapped by Exceptions.propagate
                    // so they reach onError instead of escaping map unchecked.
                    return new Factory().createCiqProject(projectIntf, mUserDeviceId);
                } catch (Exception e) {
                    throw Exceptions.propagate(e);
                }
            }
        }).map(new Func1<IqProject, String>() {
            @Override
            public String call(IqProject iqProject) {
                // Registering each layer subclass lets Gson tag the concrete layer type for values
                // declared as AbstractLayer inside the project.
                RuntimeTypeAdapterFactory<AbstractLayer> layerAdapter = RuntimeTypeAdapterFactory.of(AbstractLayer.class)
                        .registerSubtype(CustomBackgroundLayer.class)
                        .registerSubtype(AnalogLayer.class)
                        .registerSubtype(DigitalLayer.class)
                        .registerSubtype(DateLayer.class)
                        .registerSubtype(BatteryLayer.class)
                        .registerSubtype(StepLayer.class)
                        .registerSubtype(DistanceLayer.class);
                final Gson gson = new GsonBuilder()
                        .registerTypeAdapterFactory(layerAdapter)
                        .create();
                return gson.toJson(iqProject);
            }
        }).flatMap(new Func1<String, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(String s) {
                // The emitted Boolean reports whether the server generated the project; onNext
                // treats false as a failure the user can retry.
                return mConnectApiManager.getApi().pushProject(s);
            }
        });
    }

    private final class ResultSubscriber extends Subscriber<Boolean> {

        @Override
        public void onCompleted() { }

        @Override
        public void onError(Throwable e) {
            mIsGenerating = false;
            // Network errors are only logged, then fall through to the retry screen like any
            // unrecognised error.
            if (e instanceof UnknownNetworkException) {
                AppLog.e(AppLog.T.SEND, "Error occurred while sending: " + e.toString());
            } else if (e instanceof ForbiddenException || e instanceof OAuthNotAuthorizedException) {
                // Auth failures log the user out and show session expiry, returning before the
                // retry view and before any result is tracked.
                mView.logout();
                mView.showSessionExpired();
                AppLog.e(AppLog.T.SEND, "Error occurred while sending", e);
                return;
            }
            mView.showRetry();
            trackGenerateResult(false);
        }

        @Override
        public void onNext(Boolean isGenerated) {
            trackGenerateResult(isGenerated);
            mIsGenerating = false;

            // When the server reports false, no sync decision is made and the user is offered a
            // retry.
            if (!isGenerated) {
                mView.showRetry();
                return;
            }

            // when gcm is not available, generate only but do not trigger sync at all
            if (!mDeviceSyncConnection.isGcmAvaiable()) {
                mView.showGenerated();
                return;
            }

            boolean isConnected = isDeviceConnected();

            // Stays false if the connection throws, so an error while checking trust is handled as
            // untrusted.
            boolean isTrusted = false;
            try {
                isTrusted = mDeviceSyncConnection.isTrusted();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!isTrusted) {
                AppLog.i(AppLog.T.SYNC, "app is not trusted by Garmin Connect, sync request is ignored");
                mView.showGenerated();
                // Only a connected device also gets the prompt to launch the mobile app.
                if (isConnected) {
                    mView.showLaunchGarminConnectMobile();
                }
                return;
            }

            GarminConnectPrefs connectPrefs = GarminConnectPrefs.get(null);
            long profileId = connectPrefs.getProfileId();

            // For example, trusted, same profile id, device disconnected: only showGenerated()
            // runs; the same case with the device connected goes to showSync() instead.
            if (mDeviceSyncConnection.isSameUser(profileId)) {
                if (isConnected) {
                    mView.showSync();
                } else {
                    mView.showGenerated();
                }
            } else {

                mView.showGenerated();

                // Accounts do not match; if a user is logged in or the device is connected,
                // show a dialog to make the user aware.

                boolean showGcmConfictDialog = false;
                // An empty optional from isUserLoggedIn() counts as not logged in, so the dialog
                // then depends on the connection alone.
                if (mDeviceSyncConnection.isUserLoggedIn().isPresent()
                        && mDeviceSyncConnection.isUserLoggedIn().get()) {
                    showGcmConfictDialog = true;
                } else if (isConnected) {
                    showGcmConfictDialog = true;
                }
                if (showGcmConfictDialog) {
                    mView.showAccountNotMatch();
                }

            }
        }

    }

}
