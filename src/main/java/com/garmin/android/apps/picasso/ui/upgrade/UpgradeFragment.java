/*
 * Shows upgrade progress and drives the presenter through the fragment lifecycle. onCreateView
 * inflates and binds the views and creates a Handler. onActivityCreated injects the presenter,
 * attaches the fragment, subscribes and starts the upgrade, and onDestroyView undoes those steps
 * in reverse. Every view-update method posts its work to the Handler instead of touching views
 * directly, so the presenter may call them from any thread and the changes run later on the thread
 * whose Looper the Handler uses. The OK button appears after onCompleted; it returns RESULT_OK to
 * the activity and closes it.
 */
package com.garmin.android.apps.picasso.ui.upgrade;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import java.util.Locale;

import javax.inject.Inject;

public class UpgradeFragment extends DaggerFragment implements UpgradeContract.View {


  @Inject
  UpgradeContract.Presenter mPresenter;

  @BindView(R.id.upgrade_image)
  ImageView mUpgradeImageView;
  @BindView(R.id.upgrade_message)
  TextView mMessageTextView;
  @BindView(R.id.upgrade_percent)
  TextView mPercentTextView;
  @BindView(R.id.upgrade_progress)
  ProgressBar mUpgradeProgressBar;
  @BindView(R.id.upgrade_ok)
  Button mOkButton;
  @BindView(R.id.upgrade_tips_message)
  TextView mTipsMessageTextView;

  private Unbinder mUnbinder;
  private Handler mHandler;

  public static UpgradeFragment newInstance() {
    return new UpgradeFragment();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_upgrade, container, false);
    mUnbinder = ButterKnife.bind(this, view);

    // Created in onCreateView, so it binds to the main thread's Looper and posted runnables run
    // there.
    mHandler = new Handler();

    return view;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // Injection waits for the activity, because the component comes from the host activity, which
    // builds it in onCreate.
    getComponent(UpgradeComponent.class).inject(this);

    mPresenter.attachView(this);

    mPresenter.subscribe();

    // Called after attach and subscribe so that results from the upgrade have a view to report to.
    mPresenter.startUpgrading();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

    // Unsubscribe and detach before unbinding, so the presenter stops calling into views that are
    // about to be set to null.
    mPresenter.unsubscribe();

    mPresenter.detachView();

    // Drops pending runnables. One left in the queue would run after unbind and touch fields that
    // are now null.
    mHandler.removeCallbacksAndMessages(null);

    mUnbinder.unbind();
  }

  @OnClick(R.id.upgrade_ok)
  public void onCommandClicked() {
    // RESULT_OK tells the caller that the upgrade screen ended through the OK button.
    getActivity().setResult(Activity.RESULT_OK);
    getActivity().finish();
  }

  @Override
  public void showMessage(final String aMessage) {
    mHandler.post(new Runnable() {
      @Override
      public void run() {
        mMessageTextView.setText(aMessage);
      }
    });
  }

  @Override
  public void showTips(final String aTips) {
    mHandler.post(new Runnable() {
      @Override
      public void run() {
        mTipsMessageTextView.setText(aTips);
      }
    });
  }

  @Override
  public void showProgress(final int aProgress) {
    mHandler.post(new Runnable() {
      @Override
      public void run() {
        // For example, 42 becomes "42%". Locale.US keeps the digits the same whatever the device
        // locale.
        mPercentTextView.setText(String.format(Locale.US, "%d%%", aProgress));
        mUpgradeProgressBar.setProgress(aProgress);
      }
    });
  }

  @Override
  public void onCompleted() {
    mHandler.post(new Runnable() {
      @Override
      public void run() {
        mOkButton.setVisibility(View.VISIBLE);
      }
    });
  }

  @Override
  public void hideProgress() {
    mHandler.post(new Runnable() {
      @Override
      public void run() {
        // INVISIBLE rather than GONE keeps the space these views take, so the rest of the layout
        // does not shift.
        mUpgradeProgressBar.setVisibility(View.INVISIBLE);
        mPercentTextView.setVisibility(View.INVISIBLE);
      }
    });
  }

  @Override
  public void showSuccessIcon() {
    changeIcon(R.mipmap.success_watch);
  }

  @Override
  public void showFailureIcon() {
    changeIcon(R.mipmap.icon_failure);
  }

  /**
   * Shared by the success and failure methods, and posted like the other updates so it is safe to
   * call off the main thread.
   */
  private void changeIcon(final int aResId) {
    mHandler.post(new Runnable() {
      @Override
      public void run() {
        mUpgradeImageView.setImageResource(aResId);
      }
    });
  }
}
