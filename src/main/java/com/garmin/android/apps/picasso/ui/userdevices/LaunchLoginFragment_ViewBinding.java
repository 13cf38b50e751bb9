/*
 * Wires the login and no-account views in a source view to the target fragment's login and
 * noAccount methods through debouncing click listeners. Both views are kept so that unbind can
 * remove the listeners and drop every reference.
 */
package com.garmin.android.apps.picasso.ui.userdevices;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmin.android.apps.picasso.R;

public class LaunchLoginFragment_ViewBinding<T extends LaunchLoginFragment> implements Unbinder {
  protected T target;

  private View loginView;

  private View noAccountView;

  public LaunchLoginFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the given method if the id is absent from
    // source.
    view = Utils.findRequiredView(source, R.id.login, "method 'login'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View aClickedView) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.noAccount, "method 'noAccount'");
    noAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View aClickedView) {
        target.noAccount();
      }
    });
  }

  @Override
  public void unbind() {
    // target is nulled at the end, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    loginView.setOnClickListener(null);
    loginView = null;
    noAccountView.setOnClickListener(null);
    noAccountView = null;


    this.target = null;
  }
}
