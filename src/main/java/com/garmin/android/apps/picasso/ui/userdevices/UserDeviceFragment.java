/*
 * Shows the signed-in user's Garmin Connect devices that match the current project's device model,
 * with each row's connection state taken from the Connect IQ SDK, and tapping a row passes its
 * device id to the host. onCreate loads the project's device and starts Connect IQ; onCreateView
 * binds views and calls startLoadDevices, which fetches devices off the main thread, keeps those
 * whose image-URL id equals the project device's thumbnail id and hands them to the adapter. Known
 * Connect IQ devices form a status cache in the adapter that is merged into rows and updated by
 * device events. One status panel with a single button shows no-network, timeout or no-device
 * states, and mAction decides what the button does. The flags decide when onResume and network
 * notifications reload.
 */
package com.garmin.android.apps.picasso.ui.userdevices;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmin.android.apps.picasso.ConnectionChangeReceiver;
import com.garmin.android.apps.picasso.NotificationCenter;
import com.garmin.android.apps.picasso.R;
import com.garmin.android.apps.picasso.data.prefs.GarminConnectPrefs;
import com.garmin.android.apps.picasso.datasets.devices.DevicesDataSource;
import com.garmin.android.apps.picasso.model.DeviceIntf;
import com.garmin.android.apps.picasso.model.ProjectIntf;
import com.garmin.android.apps.picasso.network.GarminConnectApiManager;
import com.garmin.android.apps.picasso.network.exceptions.OAuthNotAuthorizedException;
import com.garmin.android.apps.picasso.projects.ProjectLoader;
import com.garmin.android.apps.picasso.server.UserDevice;
import com.garmin.android.apps.picasso.ui.base.DaggerFragment;
import com.garmin.android.apps.picasso.ui.dialogs.DialogUtils;
import com.garmin.android.apps.picasso.util.DeviceUtils;
import com.garmin.android.apps.picasso.util.NetworkUtils;
import com.garmin.android.connectiq.ConnectIQ;
import com.garmin.android.connectiq.IQDevice;
import com.garmin.android.connectiq.exception.InvalidStateException;
import com.garmin.android.connectiq.exception.ServiceUnavailableException;
import com.google.common.base.Strings;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Row clicks, session expiry and account switching call mListener directly, so attachHost must
 * have been called before any of them happens.
 */
public class UserDeviceFragment extends DaggerFragment implements
        GarminConnectPrefs.GarminConnectLoginStatusListener, NotificationCenter.NotificationCenterDelegate{

    public static final String TAG = "UserDeviceFragment";

    @Inject
    ProjectLoader mProjectLoader;

    @Inject
    DevicesDataSource mDevicesDataSource;

    @Inject
    GarminConnectApiManager mConnectApiManager;

    /**
     * These eight view fields are set by ButterKnife.bind in onCreateView and nulled in
     * onDestroyView, so they are null outside that span.
     */
    @Bind(R.id.userDeviceList)
    RecyclerView mRecyclerView;

    @Bind(R.id.userInfo)
    TextView mTextView;

    @Bind(R.id.loadingProgress)
    ProgressBar mLoadingView;

    @Bind(R.id.statusView)
    ViewGroup mStatusView;

    @Bind(R.id.statusImage)
    ImageView mStatusImage;

    @Bind(R.id.statusTitle)
    TextView mStatusTitle;

    @Bind(R.id.statusMessage)
    TextView mStatusMessage;

    @Bind(R.id.actionButton)
    Button mActionButton;

    private GarminConnectPrefs mGarminConnectPrefs;
    private ConnectIQ mConnectIQ;
    private DeviceAdapter mDeviceAdapter;
    private UserDeviceFragmentHost mListener;
    /**
     * Set only after onSdkReady has run loadDevices; it gates the known-device refresh in
     * onResume.
     */
    private boolean mConnectIqSdkReady = false;
    /**
     * Set on logout and consumed by onResume, which then refreshes the header name and reloads.
     */
    private boolean mAccountChanged = false;
    /**
     * Chooses between the timeout and no-connection panels when a load fails; refreshed by
     * checkConnectivity and by network notifications.
     */
    private boolean mNetworkConnected = true;
    /**
     * Starts true, so the no-connection panel cannot appear before a load has actually failed.
     */
    private boolean mDeviceLoaded = true;
    /**
     * True while a request is outstanding; onPause can cancel it without clearing this, which is
     * how onResume spots a dropped load.
     */
    private boolean mLoading = false;
    private DeviceIntf mDevice;
    /**
     * What the status button runs; null makes a click do nothing.
     */
    private Action0 mAction;
    /**
     * Replaced by a new instance on every startLoadDevices and unsubscribed in onPause.
     */
    private CompositeSubscription mCompositeSubscription;

    /**
     * The UUID goes in under "project_uuid", the key onCreate reads back; UUID is Serializable, so
     * it fits the Bundle.
     */
    public static Fragment newInstance(UUID aProjectId) {
        UserDeviceFragment theFragment = new UserDeviceFragment();
        Bundle theArgs = new Bundle();
        theArgs.putSerializable("project_uuid", aProjectId);
        theFragment.setArguments(theArgs);
        return theFragment;
    }

    /**
     * The status UIs swap mAction among switch account, retry and null, so the same button does
     * different things.
     */
    @OnClick(R.id.actionButton)
    void actionButtonClicked() {
        if (mAction != null) {
            mAction.call();
        }
    }

    public interface UserDeviceFragmentHost{
        void onSendToDevice(long deviceId);
        void onSwitchAccount();
        void onSessionExpired();
    }

    @Override
    public void onCreate(final Bundle aSavedInstanceState) {
        super.onCreate(aSavedInstanceState);

        // Injection must come before the mProjectLoader and mDevicesDataSource calls below; those
        // fields are null until it runs.
        getComponent(UserDevicesComponent.class).inject(this);

        mDeviceAdapter = new DeviceAdapter();
        mGarminConnectPrefs = GarminConnectPrefs.get(getContext());
        mGarminConnectPrefs.addLoginStatusListener(this);
        mConnectIQ = ConnectIQ.getInstance(getContext(), ConnectIQ.IQConnectType.WIRELESS);
        // mConnectIqListener is a field initializer, so it is already set when passed here;
        // onSdkReady later fills the adapter's status cache.
        mConnectIQ.initialize(getContext(), false, mConnectIqListener);

        // Until a load finishes, the button offers an account switch.
        mAction = mSwitchAccountAction;

        final UUID theProjectId = (UUID) getArguments().getSerializable("project_uuid");
        final ProjectIntf theProject = mProjectLoader.loadProject(theProjectId);
        // toBlocking().first() holds the calling thread until the data source emits, and throws if
        // it completes without emitting any device.
        mDevice = mDevicesDataSource
                .getDeviceByName(theProject.getDevice())
                .toBlocking()
                .first();

        // Network changes arrive in onReceivedNotification until onDestroy removes this observer.
        NotificationCenter.getInstance().addObserver(this,
                NotificationCenter.NetworkConnectionState);
    }

    @Override
    public View onCreateView(final LayoutInflater aInflater,
                             final ViewGroup aContainer,
                             final Bundle aSavedInstanceState) {
        final View theRootView = aInflater.inflate(
                R.layout.fragment_user_device, aContainer, false);

        // Must run before any bound view is touched below.
        ButterKnife.bind(this, theRootView);

        // nullToEmpty keeps a missing display name from being formatted into the text as "null".
        mTextView.setText(getString(R.string.available_device_from_user,
                Strings.nullToEmpty(mGarminConnectPrefs.getDisplayName())));
        // Rows with no layout params of their own get full width and wrap their height.
        final LinearLayoutManager theLayoutManager = new LinearLayoutManager(getActivity()){
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        mRecyclerView.setLayoutManager(theLayoutManager);
        // Declares that row changes never resize the RecyclerView itself.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mDeviceAdapter);
        // Every new view starts a fresh network load.
        startLoadDevices();

        return theRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * A cancelled load never reaches onNext or onError, so mLoading stays true for onResume to
     * see.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Known devices are re-read on each resume so the status cache follows pairings made while
        // paused.
        if (mConnectIqSdkReady) {
            loadDevices();
        }

        // mLoading is only true once startLoadDevices has created mCompositeSubscription, so the
        // else-if check never sees it null.
        if (mAccountChanged) {
            mAccountChanged = false;
            mTextView.setText(getString(
                    R.string.available_device_from_user, Strings.nullToEmpty(mGarminConnectPrefs.getDisplayName())));
            startLoadDevices();
        } else if (mLoading && mCompositeSubscription.isUnsubscribed()) {
            // A load dropped by onPause is started again.
            startLoadDevices();
        }
        // Runs after any reload was started, so an offline device with a failed last load still
        // lands on the no-connection panel.
        checkConnectivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        mGarminConnectPrefs.removeLoginStatusListener(this);

        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.NetworkConnectionState);

        // Neither SDK exception escapes onDestroy: InvalidStateException is dropped and
        // IllegalArgumentException is only printed.
        try {
            mConnectIQ.unregisterAllForEvents();
            mConnectIQ.shutdown(getContext());
        } catch (InvalidStateException ignore) {
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGarminConnectLogin() {
    }

    /**
     * Rows are cleared without a redraw; onResume later redraws the header and reloads for the new
     * account.
     */
    @Override
    public void onGarminConnectLogout() {
        mAccountChanged = true;
        mDeviceAdapter.removeAllDevices();
    }

    /**
     * aArgs[0] is expected to be a ConnectionChangeEvent; a null event leaves the state unchanged.
     */
    @Override
    public void onReceivedNotification(int aId, Object... aArgs) {
        if (aId == NotificationCenter.NetworkConnectionState) {
            final ConnectionChangeReceiver.ConnectionChangeEvent theEvent =
                    (ConnectionChangeReceiver.ConnectionChangeEvent) aArgs[0];
            if (theEvent != null) {
                if (theEvent.isConnected()) {
                    onNetworkAvailable();
                } else {
                    onNetworkLost();
                }
            }
        }
    }

    public void attachHost(UserDeviceFragmentHost aHost) {
        mListener = aHost;
    }

    /**
     * Never returns null, so the filter's equals call always has a receiver.
     */
    private String deviceImageUrlToDeviceId(String aImageUrl){
        return Strings.nullToEmpty(DeviceUtils.deviceUrlToDeviceId(aImageUrl));
    }

    private void startLoadDevices() {
        // INVISIBLE keeps the button's layout space while it is hidden.
        mLoadingView.setVisibility(View.VISIBLE);
        mStatusView.setVisibility(View.GONE);
        mActionButton.setVisibility(View.INVISIBLE);

        // The project device's thumbnail id is the key each user device must match.
        final String theDeviceId = mDevice.getThumbnailId();

        mLoading = true;
        mCompositeSubscription = new CompositeSubscription();

        // The list is split into single devices, filtered, given thumbnails and regrouped by
        // toList, so onNext runs once with all matches; for three devices with two matching, it
        // gets a list of two, and with none matching an empty list, which leads to the no-device
        // panel.
        mCompositeSubscription.add(mConnectApiManager.getApi().getDevices()
                // process one by one.
                .flatMap(new Func1<List<UserDevice>, Observable<UserDevice>>() {
                    @Override
                    public Observable<UserDevice> call(List<UserDevice> aUserDevices) {
                        return Observable.from(aUserDevices);
                    }
                })
                // get user's devices matching current project's device
                .filter(new Func1<UserDevice, Boolean>() {
                    @Override
                    public Boolean call(UserDevice aUserDevice) {
                        final String theUserDeviceId = deviceImageUrlToDeviceId(aUserDevice.getImageUrl());
                        // A null project thumbnail id filters out every device.
                        return theDeviceId != null && theUserDeviceId.equals(theDeviceId);
                    }
                })
                // set thumbnail by imageUrl.
                .doOnNext(new Action1<UserDevice>() {
                    @Override
                    public void call(UserDevice aUserDevice) {
                        // The thumbnail resource comes from the same id used for matching.
                        aUserDevice.setThumbnailResId(DeviceUtils.getDeviceThumbnailId(getContext(),
                                deviceImageUrlToDeviceId(aUserDevice.getImageUrl())));
                    }
                })
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<UserDevice>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load marks devices as not loaded, which lets a returning
                        // network or checkConnectivity act on it.
                        mDeviceLoaded = false;
                        mLoading = false;

                        // An expired session is left to the host; the spinner and panel are not
                        // changed here.
                        if (e instanceof OAuthNotAuthorizedException) {
                            mListener.onSessionExpired();
                        }else {
                            finishLoading();
                            if (mNetworkConnected) {
                                setConnectionTimeoutUi();
                            } else {
                                setNoConnectionUi();
                            }
                        }
                    }

                    @Override
                    public void onNext(List<UserDevice> userDevices) {
                        mDeviceLoaded = true;
                        mLoading = false;

                        finishLoading();

                        // The adapter merges cached Connect IQ status into the new rows.
                        mDeviceAdapter.setUserDevices(userDevices);

                        checkEmptyState();
                    }
                }));
    }

    /**
     * No rows shows the no-device panel; otherwise the panel hides and the button offers an
     * account switch.
     */
    private void checkEmptyState() {
        if (mDeviceAdapter.getItemCount() == 0) {
            setNoAvailableDeviceUi();
        } else {
            mStatusView.setVisibility(View.GONE);
            mActionButton.setVisibility(View.VISIBLE);
            mActionButton.setText(R.string.change_account);
            mAction = mSwitchAccountAction;
        }
    }

    private void finishLoading() {
        final Animation theFadeIn = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
        mRecyclerView.setVisibility(View.VISIBLE);
        mRecyclerView.startAnimation(theFadeIn);
        mLoadingView.setVisibility(View.GONE);
    }

    /**
     * The fetched devices replace the status cache without a redraw; their status reaches rows on
     * the next setUserDevices or device event. Each device is registered for events with the
     * adapter as listener, and either SDK exception leaves the cache as it was.
     */
    private void loadDevices() {
        try {
            final List<IQDevice> theDevices = mConnectIQ.getKnownDevices();
            if (theDevices != null) {
                mDeviceAdapter.setIqDevices(theDevices);
                for (IQDevice theDevice : theDevices) {
                    mConnectIQ.registerForDeviceEvents(theDevice, mDeviceAdapter);
                }
            }
        } catch (InvalidStateException ignore) {
        } catch (ServiceUnavailableException ignore) {
        }
    }

    /**
     * Only being offline with a failed last load shows the no-connection panel; a load in progress
     * or already done keeps its UI.
     */
    private void checkConnectivity() {
        mNetworkConnected = NetworkUtils.isNetworkAvailable(getContext());

        if (!mNetworkConnected && !mDeviceLoaded) {
            mLoadingView.setVisibility(View.GONE);
            setNoConnectionUi();
        }
    }

    private void onNetworkAvailable() {
        mNetworkConnected = true;
        // A reload happens only if the last load failed and the views are bound.
        if (!mDeviceLoaded && getView() != null) {
            startLoadDevices();
        }
    }

    private void onNetworkLost() {
        mNetworkConnected = false;
    }

    /**
     * The button stays hidden with no action, so leaving this panel depends on onNetworkAvailable
     * reloading.
     */
    private void setNoConnectionUi() {
        mStatusImage.setImageResource(R.mipmap.error_watch);
        mStatusTitle.setText(R.string.network_not_available);
        mStatusMessage.setText(R.string.connect_network_to_continue);
        mActionButton.setText(R.string.retry);
        mAction = null;

        mStatusTitle.setVisibility(View.VISIBLE);
        mStatusView.setVisibility(View.VISIBLE);
        mActionButton.setVisibility(View.INVISIBLE);
    }

    private void setConnectionTimeoutUi() {
        mStatusImage.setImageResource(R.mipmap.error_watch);
        mStatusTitle.setText(R.string.request_time_out);
        mStatusMessage.setText(R.string.try_your_request_again);
        mActionButton.setText(R.string.retry);
        // Here the visible retry button simply runs startLoadDevices again.
        mAction = mRetryAction;

        mStatusTitle.setVisibility(View.VISIBLE);
        mStatusView.setVisibility(View.VISIBLE);
        mActionButton.setVisibility(View.VISIBLE);
    }

    private void setNoAvailableDeviceUi() {
        mStatusImage.setImageResource(R.mipmap.no_available_device);
        // Both texts name the project's device model taken from mDevice.
        mStatusTitle.setText(getString(R.string.no_available_devices, mDevice.getDisplayName()));
        mStatusMessage.setText(getString(R.string.setup_devices_tip, mDevice.getDisplayName()));
        mActionButton.setText(R.string.change_account);
        mAction = mSwitchAccountAction;

        mStatusTitle.setVisibility(View.VISIBLE);
        mStatusView.setVisibility(View.VISIBLE);
        mActionButton.setVisibility(View.VISIBLE);
    }

    /**
     * Rows come only from mUserDevices; mIqDevices is a status cache from Connect IQ that is never
     * shown directly.
     */
    class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.ViewHolder> implements
            ConnectIQ.IQDeviceEventListener {

        private List<IQDevice> mIqDevices;
        private List<UserDevice> mUserDevices;

        public DeviceAdapter() {
            mIqDevices = new ArrayList<>();
            mUserDevices = new ArrayList<>();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final View theView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.user_device_item, parent, false);
            return new ViewHolder(theView);
        }

        @Override
        public void onBindViewHolder(final ViewHolder aHolder, int position) {
            final UserDevice theDevice = mUserDevices.get(position);

            // The listener is set again on every bind, so a reused row always sends its current
            // device's id.
            aHolder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onSendToDevice(theDevice.getId());
                }
            });

            aHolder.mDeviceName.setText(theDevice.getDisplayName());
            // Locale.US keeps the digits ASCII; id 123 shows as "SN:123".
            aHolder.mDeviceId.setText(String.format(Locale.US, "SN:%d", theDevice.getId()));
            aHolder.mDeviceThumbnail.setImageResource(theDevice.getThumbnailResId());

            // GONE, rather than INVISIBLE, keeps disconnected rows from reserving space for the
            // indicators.
            if (theDevice.isConnected()) {
                aHolder.mDeviceName.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
                aHolder.mConnectStatusText.setVisibility(View.VISIBLE);
                aHolder.mConnectStatusImage.setVisibility(View.VISIBLE);
            } else {
                aHolder.mDeviceName.setTextColor(ContextCompat.getColor(getContext(), R.color.textColorPrimary));
                aHolder.mConnectStatusText.setVisibility(View.GONE);
                aHolder.mConnectStatusImage.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return mUserDevices.size();
        }

        /**
         * Copies into the adapter's own list; null or empty input leaves no rows. A device with no
         * cached Connect IQ entry keeps its existing connected flag.
         */
        public void setUserDevices(List<UserDevice> aDevices) {
            mUserDevices.clear();

            if (aDevices != null && !aDevices.isEmpty()) {
                mUserDevices.addAll(aDevices);
            }

            for (UserDevice theUserDevice : mUserDevices) {
                IQDevice theIqDevice = findIqDeviceWidthId(theUserDevice.getId());
                if (theIqDevice != null) {
                    theUserDevice.setConnected(
                            theIqDevice.getStatus() == IQDevice.IQDeviceStatus.CONNECTED);
                }
            }

            notifyDataSetChanged();
        }

        /**
         * Replaces the cache without redrawing; rows pick it up in the next setUserDevices.
         */
        public void setIqDevices(List<IQDevice> aIqDevices) {
            mIqDevices.clear();

            if (aIqDevices != null && !aIqDevices.isEmpty()) {
                mIqDevices.addAll(aIqDevices);
            }
        }

        /**
         * Clears rows without notifying the RecyclerView, so the redraw waits for the next notify
         * call.
         */
        public void removeAllDevices() {
            mUserDevices.clear();
        }

        @Override
        public void onDeviceStatusChanged(IQDevice iqDevice, IQDevice.IQDeviceStatus iqDeviceStatus) {
            // For example, CONNECTED for id 42 marks the first row with id 42 connected and
            // redraws only that row.
            for (int i = 0; i < mUserDevices.size(); i++) {
                // Only the first row with that id is updated.
                if (mUserDevices.get(i).getId() == iqDevice.getDeviceIdentifier()) {
                    mUserDevices.get(i).setConnected(iqDeviceStatus == IQDevice.IQDeviceStatus.CONNECTED);
                    notifyItemChanged(i);
                    break;
                }
            }

            // The status is stored in the cache so that a later setUserDevices applies it.
            IQDevice theIqDevice = findIqDeviceWidthId(iqDevice.getDeviceIdentifier());
            if (theIqDevice != null) {
                theIqDevice.setStatus(iqDeviceStatus);
            }
        }

        /**
         * Linear search returning the first cached device with that id, or null if none has it.
         */
        private IQDevice findIqDeviceWidthId(long aDeviceId) {
            for(IQDevice theIqDevice : mIqDevices) {
                if (theIqDevice.getDeviceIdentifier() == aDeviceId) {
                    return theIqDevice;
                }
            }
            return null;
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            @Bind(R.id.deviceThumbnail)
            ImageView mDeviceThumbnail;

            @Bind(R.id.deviceName)
            TextView mDeviceName;

            @Bind(R.id.deviceId)
            TextView mDeviceId;

            @Bind(R.id.connectStatus)
            TextView mConnectStatusText;

            @Bind(R.id.connectStatusImage)
            ImageView mConnectStatusImage;

            /**
             * Row root, used as the click target in onBindViewHolder.
             */
            public final View mView;

            public ViewHolder(View aView) {
                super(aView);
                mView = aView;
                ButterKnife.bind(this, aView);
            }
        }
    }

    /**
     * Created at construction, so it exists before onCreate passes it to initialize.
     */
    private ConnectIQ.ConnectIQListener mConnectIqListener = new ConnectIQ.ConnectIQListener() {

        @Override
        public void onSdkReady() {
            // The cache is filled before the flag is set, so onResume only re-reads the known
            // devices once a first read has been attempted.
            loadDevices();
            mConnectIqSdkReady = true;
        }

        @Override
        public void onInitializeError(ConnectIQ.IQSdkErrorStatus aIqSdkErrorStatus) {
            // An init error or a shutdown stops onResume from querying the SDK.
            mConnectIqSdkReady = false;
        }

        @Override
        public void onSdkShutDown() {
            mConnectIqSdkReady = false;
        }

    };

    /**
     * A confirmation dialog runs first, and the host's onSwitchAccount runs only from the dialog's
     * callback.
     */
    Action0 mSwitchAccountAction = new Action0() {
        @Override
        public void call() {
            DialogUtils.showSwitchAccount(getContext(), new Action0() {
                @Override
                public void call() {
                    mListener.onSwitchAccount();
                }
            });
        }
    };

    Action0 mRetryAction = new Action0() {
        @Override
        public void call() {
            startLoadDevices();
        }
    };
}
