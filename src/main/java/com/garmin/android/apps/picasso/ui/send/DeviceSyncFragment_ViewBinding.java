/*
 * Connects a DeviceSyncFragment to its inflated layout: the constructor looks up each required
 * view by id, casts it to the field's type and stores it in the fragment, then routes the three
 * buttons' clicks to the fragment's handler methods. unbind undoes all of it once, nulling the
 * fragment's fields and removing the listeners; a second call throws.
 */
package com.garmin.android.apps.picasso.ui.send;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmin.android.apps.picasso.R;

public class DeviceSyncFragment_ViewBinding<T extends DeviceSyncFragment> implements Unbinder {
	/**
	 * Null once unbind has run, which is how a repeated unbind is detected.
	 */
	protected T target;

	/**
	 * The clickable views are kept here so unbind can remove their listeners, even though only the
	 * retry button is also stored in a fragment field.
	 */
	private View retryView;
	private View syncSuccessOkView;
	private View syncFailedOkView;

	@UiThread
	public DeviceSyncFragment_ViewBinding(final T target, View source) {
		this.target = target;
		target.mSyncStatusImage = Utils.findRequiredViewAsType(source, R.id.syncStatusImage, "field 'mSyncStatusImage'", ImageView.class);
		target.mSyncingView = Utils.findRequiredView(source, R.id.syncingView, "field 'mSyncingView'");
		target.mSyncProgressText = Utils.findRequiredViewAsType(source, R.id.syncPercentageText, "field 'mSyncProgressText'", TextView.class);
		target.mSyncStatus = Utils.findRequiredViewAsType(source, R.id.generateProgress, "field 'mSyncStatus'", ImageView.class);
		target.mSyncProgressBar = Utils.findRequiredViewAsType(source, R.id.syncProgress, "field 'mSyncProgressBar'", ProgressBar.class);
		target.mSyncSuccessView = Utils.findRequiredViewAsType(source, R.id.syncSuccessView, "field 'mSyncSuccessView'", ViewGroup.class);
		target.mSyncFailedView = Utils.findRequiredView(source, R.id.syncFailedView, "field 'mSyncFailedView'");
		target.mSyncFailedMessage = Utils.findRequiredViewAsType(source, R.id.syncFailedMessage, "field 'mSyncFailedMessage'", TextView.class);
		View view;
		// The retry view is looked up once and serves both the mRetryButton field and the
		// retrySync click binding; the description string names both for the missing-view error.
		view = Utils.findRequiredView(source, R.id.retry, "field 'mRetryButton' and method 'retrySync'");
		target.mRetryButton = Utils.castView(view, R.id.retry, "field 'mRetryButton'", Button.class);
		retryView = view;
		// DebouncingOnClickListener filters rapid repeat taps, so a double tap triggers retrySync
		// once.
		retryView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.retrySync();
			}
		});
		view = Utils.findRequiredView(source, R.id.sync_success_ok, "method 'successOkClicked'");
		syncSuccessOkView = view;
		syncSuccessOkView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.successOkClicked();
			}
		});
		view = Utils.findRequiredView(source, R.id.sync_failed_ok, "method 'failureOkClicked'");
		syncFailedOkView = view;
		syncFailedOkView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.failureOkClicked();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mSyncStatusImage = null;
		target.mSyncingView = null;
		target.mSyncProgressText = null;
		target.mSyncStatus = null;
		target.mSyncProgressBar = null;
		target.mSyncSuccessView = null;
		target.mSyncFailedView = null;
		target.mSyncFailedMessage = null;
		target.mRetryButton = null;

		// Listeners are removed so the views no longer hold the fragment after its view hierarchy
		// is destroyed.
		retryView.setOnClickListener(null);
		retryView = null;
		syncSuccessOkView.setOnClickListener(null);
		syncSuccessOkView = null;
		syncFailedOkView.setOnClickListener(null);
		syncFailedOkView = null;

		this.target = null;
	}
}
