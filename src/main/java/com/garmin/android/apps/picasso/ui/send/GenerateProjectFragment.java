/*
 * Shows project generation as a passive view for the injected presenter. It swaps between a
 * generating panel with a progress bar and a completed panel, and hands off to its host for the
 * sync step, session expiry and finishing. Errors appear as dialogs whose actions call back into
 * the presenter or end the activity. The presenter is attached and started once the activity
 * exists, and stopped and detached when the view is destroyed.
 */
package com.garmin.android.apps.picasso.ui.send;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garmin.android.apps.picasso.R;
import com.garmin.android.apps.picasso.data.prefs.GarminConnectPrefs;
import com.garmin.android.apps.picasso.ui.base.DaggerFragment;
import com.garmin.android.apps.picasso.ui.base.OnBackPressListener;
import com.garmin.android.apps.picasso.ui.dialogs.DialogUtils;

import javax.inject.Inject;

import rx.functions.Action0;

import timber.log.Timber;

public class GenerateProjectFragment extends DaggerFragment implements OnBackPressListener, GenerateProjectContract.View {

	@Inject GenerateProjectContract.Presenter mPresenter;

	@BindView(R.id.generating_view)	View mGeneratingView;
	@BindView(R.id.completed_view)	View mGeneratedView;
	@BindView(R.id.progressBar)			ProgressBar mGeneratingProgress;
	@BindView(R.id.deviceStatusImage)	ImageView	mWatchStatusView;

	/**
	 * Set through attachHost; finish, showSync, showSessionExpired and finishView call it without
	 * a null check.
	 */
	private GenerateProjectFragmentHost mListener;

	private Unbinder mUnbinder;

	public static Fragment newInstance() {
		return new GenerateProjectFragment();
	}

	@Override
	public boolean onBackPressed() {
		mPresenter.back();
		// Consumes back so the presenter decides how to leave.
		return true;
	}

	@OnClick(R.id.completed_ok)
	public void finish() {
		mListener.onFinish();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		getComponent(SendComponent.class).inject(this);
		// Attach before subscribe so the presenter has a view to drive as soon as it starts.
		mPresenter.attachView(this);
		mPresenter.subscribe();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		final View root = inflater.inflate(R.layout.fragment_send_to_device, container, false);
		mUnbinder = ButterKnife.bind(this, root);
		return root;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Stop the presenter before detaching and unbinding so no callback touches cleared
		// widgets.
		mPresenter.unsubscribe();
		mPresenter.detachView();
		mUnbinder.unbind();
	}

	public void attachHost(GenerateProjectFragmentHost listener) {
		mListener = listener;
	}

	@Override
	public void showGenerating() {

		mGeneratedView.setVisibility(View.GONE);
		mWatchStatusView.setImageResource(R.mipmap.blank_watch);
		mGeneratingProgress.setVisibility(View.VISIBLE);
		mGeneratingView.setVisibility(View.VISIBLE);
	}

	@Override
	public void showGenerated() {
		mGeneratingView.setVisibility(View.GONE);
		mWatchStatusView.setImageResource(R.mipmap.empty_watch);
		mGeneratingProgress.setVisibility(View.GONE);
		mGeneratedView.setVisibility(View.VISIBLE);
	}

	@Override
	public void showSync() {
		mListener.onSent();
	}

	@Override
	public void showRetry() {
		// The first action retries through the presenter; the second closes the activity.
		DialogUtils.showGenerateError(getContext(), new Action0() {
			@Override
			public void call() {
				mPresenter.retry();
			}
		}, new Action0() {
			@Override
			public void call() {
				getActivity().finish();
			}
		});
	}

	@Override
	public void logout() {
		// Delegates to the preferences helper's logout; nothing on screen changes here.
		GarminConnectPrefs.get(getActivity()).logout();
	}

	@Override
	public void showLaunchGarminConnectMobile() {
		DialogUtils.showLaunchGarminConnectMobile(getContext(), new Action0() {
			@Override
			public void call() {
				// Failure to resolve or start the named package's launch intent is logged, not
				// thrown.
				try {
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
	public void showAccountNotMatch() {
		DialogUtils.showAccountNotMatch(getContext());
	}

	@Override
	public void showSessionExpired() {
		mListener.onSessionExpired();
	}

	@Override
	public void navigateBack() {
		getActivity().finish();
	}

	@Override
	public void finishView() {
		mListener.onFinish();
	}

	public interface GenerateProjectFragmentHost {
		void	onFinish();
		void	onSent();
		void	onSessionExpired();
	}
}
