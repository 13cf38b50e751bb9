/*
 * Base screen that hosts a WebView under a toolbar. onCreate binds the views, sets up the app bar,
 * calls the configureWebView hook, and then loads the intent's "url" extra. The web view's history
 * is saved and restored with the activity, paused and resumed with it, and destroyed before it.
 * Back walks the page history first, and the toolbar home button finishes the screen.
 */
package com.garmin.android.apps.picasso.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmin.android.apps.picasso.R;
import com.garmin.android.apps.picasso.util.ViewUtils;

public abstract class WebViewActivity extends AppCompatActivity {

    // Intent arguments
    private static final String URL = "url";

    // Layout
    @BindView(R.id.toolbar)
    protected Toolbar mToolbar;

    @BindView(R.id.webview)
    protected WebView mWebView;

    @BindView(R.id.loadingProgress)
    protected ProgressBar mLoadingProgress;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before super.onCreate and setContentView, or the
        // framework rejects them.
        supportRequestWindowFeature(Window.FEATURE_PROGRESS);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_webview);
        // Binding must follow setContentView so the annotated fields find their views; every
        // method below dereferences them.
        ButterKnife.bind(this);

        setTitle("");

        setupViews();
        // Runs after setupViews so subclasses configure an already-styled web view, and before
        // loading so their client sees the first page.
        configureWebView();

        // On recreation the page comes back from onRestoreInstanceState instead, so loading here
        // would fetch it twice.
        if (savedInstanceState == null) {
            loadContent();
        }

    }

    protected void loadContent() {
        String url = getIntent().getStringExtra(URL);
        // With no "url" extra, nothing is loaded and the web view stays empty.
        if (url != null) {
            loadUrl(url);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores the web view's back/forward history in the same bundle that
        // onRestoreInstanceState later hands to restoreState.
        mWebView.saveState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mWebView.restoreState(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();

        pauseWebView();
    }

    @Override
    protected void onResume() {
        super.onResume();

        resumeWebView();
    }

    @Override
    public void onDestroy() {
        // Destroys the web view before the activity tears down its views.
        ViewUtils.safeDestroyWebView(mWebView);

        super.onDestroy();
    }

    private void setupViews() {
        setupAppbar();

        mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
    }

    private void setupAppbar() {

        setSupportActionBar(mToolbar);

        mToolbar.setNavigationIcon(R.drawable.ic_action_back);
    }

    private void pauseWebView() {
        if (mWebView != null) {
            mWebView.onPause();
        }
    }

    private void resumeWebView() {
        if (mWebView != null) {
            mWebView.onResume();
        }
    }

    protected void loadUrl(String url) {
        mWebView.loadUrl(url);
    }

    protected void showLoadingIndicator(boolean isInProgress){
        // GONE rather than INVISIBLE, so the hidden bar takes no layout space.
        mLoadingProgress.setVisibility((isInProgress)? ProgressBar.VISIBLE: ProgressBar.GONE);
    }

    @Override
    public void onBackPressed() {
        // Back first steps through in-page history; only with no earlier page does it leave the
        // activity.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish(); // close this activity and return to the previous activity (if there is any)
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Hook for subclasses, called once from onCreate; the base version leaves the web view's
     * default client in place.
     */
    protected void configureWebView() {
    }
}
