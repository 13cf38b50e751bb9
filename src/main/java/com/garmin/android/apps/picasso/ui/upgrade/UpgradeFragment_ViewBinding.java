/*
 * Binds the upgrade fragment's view fields and its OK click handler to views in the inflated
 * layout, and clears them again on unbind. The constructor looks up each view by id and fails if
 * one is missing or has the wrong type. It then wires the OK button to onCommandClicked through a
 * debouncing listener. unbind sets every bound field to null, removes the listener and drops the
 * target, so a second call throws.
 */
package com.garmin.android.apps.picasso.ui.upgrade;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmin.android.apps.picasso.R;

public class UpgradeFragment_ViewBinding<T extends UpgradeFragment> implements Unbinder {
  protected T target;

  private View okButtonView;

  public UpgradeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mUpgradeImageView = Utils.findRequiredViewAsType(source, R.id.upgrade_image, "field 'mUpgradeImageView'", ImageView.class);
    target.mMessageTextView = Utils.findRequiredViewAsType(source, R.id.upgrade_message, "field 'mMessageTextView'", TextView.class);
    target.mPercentTextView = Utils.findRequiredViewAsType(source, R.id.upgrade_percent, "field 'mPercentTextView'", TextView.class);
    target.mUpgradeProgressBar = Utils.findRequiredViewAsType(source, R.id.upgrade_progress, "field 'mUpgradeProgressBar'", ProgressBar.class);
    // The OK view is looked up once and cast separately because it serves both the field and the
    // click listener. Keeping it in okButtonView lets unbind remove the listener later.
    View view = Utils.findRequiredView(source, R.id.upgrade_ok, "field 'mOkButton' and method 'onCommandClicked'");
    target.mOkButton = Utils.castView(view, R.id.upgrade_ok, "field 'mOkButton'", Button.class);
    okButtonView = view;
    // The debouncing listener keeps a quick repeat tap from calling onCommandClicked twice in a
    // row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCommandClicked();
      }
    });
    target.mTipsMessageTextView = Utils.findRequiredViewAsType(source, R.id.upgrade_tips_message, "field 'mTipsMessageTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so it also serves as the already-unbound flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mUpgradeImageView = null;
    target.mMessageTextView = null;
    target.mPercentTextView = null;
    target.mUpgradeProgressBar = null;
    target.mOkButton = null;
    target.mTipsMessageTextView = null;

    okButtonView.setOnClickListener(null);
    okButtonView = null;

    this.target = null;
  }
}
