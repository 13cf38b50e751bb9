/*
 * Shows a device sync as a passive view: each show method only toggles visibility, images and
 * text, and the injected presenter picks which one to call from the polled sync state. Back
 * presses and the retry button go to the presenter. The OK buttons and the background-sync dialog
 * end the flow through the host given to attachHost, or by finishing the activity. The presenter
 * is attached and started once the activity exists, and stopped and detached when the view is torn
 * down.
 */
package com.garmin.android.apps.picasso.ui.send;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garmin.android.apps.picasso.R;
import com.garmin.android.apps.picasso.ui.base.DaggerFragment;
import com.garmin.android.apps.picasso.ui.base.OnBackPressListener;
import com.garmin.android.apps.picasso.ui.dialogs.DialogUtils;

import java.util.Locale;

import javax.inject.Inject;

import rx.functions.Action0;

import timber.log.Timber;

public class DeviceSyncFragment extends DaggerFragment implements OnBackPressListener, DeviceSyncContract.View {

	@Inject
	DeviceSyncContract.Presenter mPresenter;

	@BindView(R.id.syncStatusImage)
	ImageView mSyncStatusImage;
	@BindView(R.id.syncingView)
	View mSyncingView;
	@BindView(R.id.syncPercentageText)
	TextView mSyncProgressText;
	@BindView(R.id.generateProgress)
	ImageView mSyncStatus;
	@BindView(R.id.syncProgress) ProgressBar mSyncProgressBar;

	@BindView(R.id.syncSuccessView)
	ViewGroup mSyncSuccessView;

	@BindView(R.id.syncFailedView)
	View mSyncFailedView;
	@BindView(R.id.syncFailedMessage)
	TextView mSyncFailedMessage;
	@BindView(R.id.retry)
	Button mRetryButton;

	@OnClick(R.id.retry)
	public void retrySync() {
		mPresenter.retry();
	}

	@OnClick(R.id.sync_success_ok)
	public void successOkClicked() {
		mListener.onFinish();
	}

	@OnClick(R.id.sync_failed_ok)
	public void failureOkClicked() {
		getActivity().finish();
	}

	private Unbinder mUnbinder;

	/**
	 * Set through attachHost; the success OK button, finishView and the background-sync dialog
	 * action call it without a null check.
	 */
	private SyncFragmentHost mListener;

	public static Fragment newInstance() {
		return new DeviceSyncFragment();
	}

	public void attachHost(SyncFragmentHost listener) {
		mListener = listener;
	}

	@Override
	public boolean onBackPressed() {
		mPresenter.back();
		// Returning true consumes the key so the activity doesn't close on its own; the presenter
		// chooses between the background-sync dialog, finishing and leaving.
		return true;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		getComponent(SendComponent.class).inject(this);
		// Injection must come first, and the view must be attached before subscribe, because
		// subscribe starts a sync that immediately calls showSyncing.
		mPresenter.attachView(this);
		mPresenter.subscribe();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_sync, container, false);
		mUnbinder = ButterKnife.bind(this, root);
		return root;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Polling stops before the view is detached, so a timer tick cannot reach a null view;
		// unbinding last clears the bound widget fields.
		mPresenter.unsubscribe();
		mPresenter.detachView();
		mUnbinder.unbind();
	}

	@Override
	public void showSyncing() {
		mSyncFailedView.setVisibility(View.GONE);
		mSyncingView.setVisibility(View.VISIBLE);
		mSyncStatusImage.setImageResource(R.mipmap.blank_watch);

		final Animation rotation = AnimationUtils.loadAnimation(getContext(), R.anim.sync_rotation);
		rotation.setInterpolator(new LinearInterpolator());

		mSyncStatus.setVisibility(View.VISIBLE);
		// Clearing the text and zeroing the bar makes a retry start from an empty bar rather than
		// the last reported percentage.
		mSyncProgressText.setText("");
		mSyncProgressBar.setProgress(0);
		mSyncStatus.startAnimation(rotation);
	}

	@Override
	public void showProgress(int percent) {
		// Locale.US keeps ASCII digits; 42 renders as "42%".
		mSyncProgressText.setText(String.format(Locale.US, "%d%%", percent));
		// Animates the bar's progress property from its current value to the new one, so a jump
		// from 20 to 60 eases in over half a second instead of snapping.
		final ObjectAnimator animation = ObjectAnimator.ofInt(mSyncProgressBar, "progress", percent);
		animation.setInterpolator(new DecelerateInterpolator());
		animation.setDuration(500);
		animation.start();
	}

	@Override
	public void showSyncSuccess() {
		hideSyncingView();
		mSyncStatusImage.setImageResource(R.mipmap.success_watch);
		mSyncSuccessView.setVisibility(View.VISIBLE);
	}

	@Override
	public void showNoEnoughSpace() {
		hideSyncingView();
		mSyncStatusImage.setImageResource(R.mipmap.error_watch);
		mSyncFailedMessage.setText(R.string.device_not_enough_space);
		mSyncFailedView.setVisibility(View.VISIBLE);
		// Unlike showSyncFailed, this also hides the retry button.
		mRetryButton.setVisibility(View.GONE);
	}

	@Override
	public void showSyncFailed() {
		hideSyncingView();
		mSyncStatusImage.setImageResource(R.mipmap.error_watch);
		mSyncFailedMessage.setText(R.string.sync_failed_message);
		mSyncFailedView.setVisibility(View.VISIBLE);
	}

	@Override
	public void showSyncingInBackground() {
		DialogUtils.showGcmSyncInBackground(getContext(), new Action0() {
			@Override
			public void call() {
				mListener.onFinish();
			}
		});
	}

	@Override
	public void showLaunchGarminConnectMobile() {
		DialogUtils.showLaunchGarminConnectMobile(getContext(), new Action0() {
			@Override
			public void call() {
				try {
					// The launch intent for the named package is started; any failure to resolve
					// or start it is logged rather than thrown.
					final String packageName = "com.garmin.android.apps.connectmobile";
					final Intent launcher = getActivity().getPackageManager().getLaunchIntentForPackage(packageName);
					startActivity(launcher);
				}
				catch (Exception e) {
					Timber.wtf(e);
				}
			}
		});
	}

	@Override
	public void navigateBack() {
		getActivity().finish();
	}

	@Override
	public void finishView() {
		mListener.onFinish();
	}

	private void hideSyncingView() {
		// clearAnimation stops the rotation started in showSyncing.
		mSyncStatus.setVisibility(View.GONE);
		mSyncStatus.clearAnimation();
		mSyncingView.setVisibility(View.GONE);
	}

	public interface SyncFragmentHost {
		void onFinish();
	}
}
