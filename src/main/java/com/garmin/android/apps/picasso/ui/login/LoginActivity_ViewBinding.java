package com.garmin.android.apps.picasso.ui.login;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmin.android.apps.picasso.R;

/**
 * Binds the activity's web view, toolbar, progress view and server link from the given root.
 * Every lookup is required, so a layout missing any of these ids fails at bind time.
 */
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  public LoginActivity_ViewBinding(T target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mLoginWebView = Utils.findRequiredViewAsType(source, R.id.login_webview, "field 'mLoginWebView'", WebView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mProgressView = Utils.findRequiredView(source, R.id.login_progress_view, "field 'mProgressView'");
    target.mServerButton = Utils.findRequiredViewAsType(source, R.id.server_btn, "field 'mServerButton'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLoginWebView = null;
    target.mToolbar = null;
    target.mProgressView = null;
    target.mServerButton = null;

    this.target = null;
  }
}
