/*
 * Shows the signed-in user's devices, or a loading, error or empty state in their place, as the
 * view half of UserDevicesContract. onActivityCreated injects dependencies, builds the list
 * adapter, then attaches and subscribes the presenter. The presenter drives the screen through the
 * show methods, and onDestroyView unsubscribes and detaches it before the views are unbound. A
 * single action button runs whatever Action0 the last shown state stored in mAction. Sending to a
 * device, expired sessions and account switching are handed to the host set through attachHost.
 */
package com.garmin.android.apps.picasso.ui.userdevices;

import android.os.Bundle;
import android.support.v4.app.Fragment;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garmin.android.apps.picasso.R;
import com.garmin.android.apps.picasso.data.prefs.SettingsPrefs;
import com.garmin.android.apps.picasso.resources.loading.ResourceLoader;
import com.garmin.android.apps.picasso.resources.loading.ResourceLocator;
import com.garmin.android.apps.picasso.ui.base.DaggerFragment;
import com.garmin.android.apps.picasso.ui.dialogs.DialogUtils;

import java.util.List;

import javax.inject.Inject;

import rx.functions.Action0;

public class UserDevicesFragment extends DaggerFragment implements UserDevicesContract.View {
    public static final String TAG = "UserDevicesFragment";

    /**
     * Implemented by the hosting screen and set through attachHost. It must be set before the
     * presenter triggers showSessionExpired, showSendToDevice or the switch-account confirmation,
     * because those call it without a null check.
     */
    public interface UserDeviceFragmentHost {
        void onSendToDevice(long aDeviceId);
        void onSessionExpired();
        void onSwitchAccount();
    }

    public static Fragment newInstance() {
        return new UserDevicesFragment();
    }

    @BindView(R.id.userDeviceList) RecyclerView mUserDevicesView;
    @BindView(R.id.userInfo) TextView mUserInfo;

    @BindView(R.id.loadingProgress) ProgressBar mLoadingView;

    @BindView(R.id.statusView) ViewGroup mStatusView;
    @BindView(R.id.statusImage) ImageView mStatusImage;
    @BindView(R.id.statusTitle) TextView mStatusTitle;
    @BindView(R.id.statusMessage) TextView mStatusMessage;

    @BindView(R.id.actionButton) Button mActionButton;

    /**
     * Button action for the time-out state: asks the presenter to repeat the request.
     */
    Action0 mRetryAction = new Action0() {
        @Override
        public void call() {
            mPresenter.retry();
        }
    };

    /**
     * Button action for the list and no-device states. The host is told to switch accounts only
     * after the user confirms the switch-account dialog.
     */
    Action0 mChangeAccountAction = new Action0() {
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

    private UserDeviceFragmentHost mListener;

    @Inject UserDevicesContract.Presenter mPresenter;
    @Inject ResourceLocator mResourceLocator;
    @Inject ResourceLoader mResourceLoader;

    private UserDevicesAdapter mUserDevicesAdapter;

    /**
     * Action run by the action button. Each state method replaces it, and null makes the button do
     * nothing.
     */
    private Action0 mAction;

    private Unbinder mUnbinder;

    @Override
    public void showUser(String aUserName) {
        mUserInfo.setText(getString(R.string.available_device_from_user, aUserName));
    }

    @Override
    public void showLoadingIndicator(boolean aIsShowIndicator) {
        // Showing the indicator hides the status panel, the list and the button, which is made
        // INVISIBLE so it keeps its layout space. Hiding the indicator touches only the progress
        // bar and leaves the next show method to reveal the right content.
        if (aIsShowIndicator) {
            mLoadingView.setVisibility(View.VISIBLE);
            mStatusView.setVisibility(View.GONE);
            mUserDevicesView.setVisibility(View.GONE);
            mActionButton.setVisibility(View.INVISIBLE);
        } else {
            mLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSessionExpired() {
        mListener.onSessionExpired();
    }

    @Override
    public void showConnectionTimeOut() {
        mStatusImage.setImageResource(R.mipmap.error_watch);
        mStatusTitle.setText(R.string.request_time_out);
        mStatusMessage.setText(R.string.try_your_request_again);

        mStatusView.setVisibility(View.VISIBLE);
        mStatusTitle.setVisibility(View.VISIBLE);
        mActionButton.setVisibility(View.VISIBLE);
        mActionButton.setText(R.string.retry);

        mAction = mRetryAction;
    }

    @Override
    public void showNoConnection() {
        mStatusImage.setImageResource(R.mipmap.error_watch);
        mStatusTitle.setText(R.string.network_not_available);
        mStatusMessage.setText(R.string.connect_network_to_continue);

        mStatusTitle.setVisibility(View.VISIBLE);
        mStatusView.setVisibility(View.VISIBLE);
        // No network: the button is hidden and mAction is cleared, so there is nothing to retry
        // from this state.
        mActionButton.setVisibility(View.INVISIBLE);

        mAction = null;
    }

    @Override
    public void showNoDevice(String aUserName) {
        mStatusImage.setImageResource(R.mipmap.no_available_device);
        mStatusTitle.setText(getString(R.string.no_available_devices, aUserName));
        mStatusMessage.setText(getString(R.string.setup_devices_tip, aUserName));

        mStatusTitle.setVisibility(View.VISIBLE);
        mStatusView.setVisibility(View.VISIBLE);
        mActionButton.setVisibility(View.VISIBLE);
        mActionButton.setText(R.string.change_account);

        mAction = mChangeAccountAction;
    }

    @Override
    public void showDevices(List<UserDeviceModel> aDevices) {
        mUserDevicesAdapter.setDevices(aDevices);

        final Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
        mUserDevicesView.setVisibility(View.VISIBLE);
        mUserDevicesView.startAnimation(animation);
        mStatusView.setVisibility(View.GONE);
        mActionButton.setVisibility(View.VISIBLE);
        mActionButton.setText(R.string.change_account);

        mAction = mChangeAccountAction;
    }

    @Override
    public void showFirmwareNotUpToDate(UserDeviceModel aDevice) {
        DialogUtils.showDeviceFirmwareNotUpdate(getContext());
    }

    @Override
    public void showSendToDevice(UserDeviceModel aDevice) {
        mListener.onSendToDevice(aDevice.getId());
    }

    @Override
    public void updateDevice(UserDeviceModel aDevice) {
        // The argument is not used to find a row. All rows are rebound from the adapter's current
        // list, which picks up changes made to model objects already in it.
        mUserDevicesAdapter.notifyDataSetChanged();
    }

    @Override
    public void closeView() {
        getActivity().finish();
    }

    @Override
    public void showSendingImageCaution(final UserDeviceModel aDevice) {
        DialogUtils.showSendingImageCaution(getContext(), new Action0() {
            @Override
            public void call() {
                // Confirming turns off later cautions in SettingsPrefs, then hands the device to
                // the host as a normal send.
                SettingsPrefs.get(getContext()).disableSendingImageCaution();
                showSendToDevice(aDevice);
            }
        });
    }

    @OnClick(R.id.actionButton)
    void actionButtonClicked() {
        // mAction is null in the no-connection state, so a click there is ignored.
        if (mAction != null) {
            mAction.call();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_user_devices, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Injection must come before the adapter is built, because the adapter takes
        // mResourceLocator and mResourceLoader, and before the presenter is attached.
        getComponent(UserDevicesComponent.class).inject(this);

        mUserDevicesAdapter = new UserDevicesAdapter(getContext(), mResourceLocator, mResourceLoader, new UserDevicesAdapter.OnItemClickListener() {
            @Override
            public void onDeviceClicked(UserDeviceModel aDevice) {
                mPresenter.onDeviceSelected(aDevice);
            }
        });

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity()) {
            // items fill the list width and wrap their content height.
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        mUserDevicesView.setLayoutManager(layoutManager);
        // Tells the RecyclerView that item changes do not alter its own size, so it does not
        // re-measure itself on each update.
        mUserDevicesView.setHasFixedSize(true);
        mUserDevicesView.setAdapter(mUserDevicesAdapter);

        // Default button action until the presenter reports a state.
        mAction = mChangeAccountAction;

        // The view is attached before subscribe so that results delivered during subscription can
        // reach it.
        mPresenter.attachView(this);
        mPresenter.subscribe();
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Order matters: unsubscribe and detach first, so no presenter callback touches views
        // after unbind has set them to null.
        mPresenter.unsubscribe();
        mPresenter.detachView();
        mUnbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference so the detached activity is not kept alive by this fragment.
        mListener = null;
    }

    public void attachHost(UserDeviceFragmentHost aListener) {
        mListener = aListener;
    }
}
