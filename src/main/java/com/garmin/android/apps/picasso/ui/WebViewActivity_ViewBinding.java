package com.garmin.android.apps.picasso.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmin.android.apps.picasso.R;

/**
 * Binds WebViewActivity's toolbar, WebView and loading spinner. The legal and licence screens
 * have no binder of their own, so ButterKnife finds this one through their superclass.
 */
public class WebViewActivity_ViewBinding<T extends WebViewActivity> implements Unbinder {
  protected T target;

  public WebViewActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    target.mLoadingProgress = Utils.findRequiredViewAsType(source, R.id.loadingProgress, "field 'mLoadingProgress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mWebView = null;
    target.mLoadingProgress = null;

    this.target = null;
  }
}
