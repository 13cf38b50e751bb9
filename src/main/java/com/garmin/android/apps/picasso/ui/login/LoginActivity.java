/*
 * Hosts the embedded web sign-in screen as the view half of a view–presenter pair. onCreate binds
 * the widgets, configures the WebView and the clickable server link, then builds the injector and
 * attaches the presenter. Each time the window gains focus, the presenter is asked to start, and
 * it has the login page loaded. The WebView client reports every finished page to the presenter,
 * which calls back through the view methods here to toggle the progress view, the WebView and the
 * server link, show migration dialogs or finish the activity. Teardown destroys the WebView before
 * releasing the presenter.
 */
package com.garmin.android.apps.picasso.ui.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmin.android.apps.picasso.R;
import com.garmin.android.apps.picasso.ui.ActivityModule;
import com.garmin.android.apps.picasso.ui.base.DaggerActivity;
import com.garmin.android.apps.picasso.ui.datacenter.DataCenterActivity;
import com.garmin.android.apps.picasso.ui.dialogs.DialogUtils;
import com.garmin.android.apps.picasso.util.ViewUtils;

import javax.inject.Inject;

import rx.functions.Action0;

public class LoginActivity extends DaggerActivity implements LoginContract.View {

    @BindView(R.id.login_webview) WebView mLoginWebView;
    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.login_progress_view) View mProgressView;
    @BindView(R.id.server_btn) TextView mServerButton;

    @Inject LoginContract.Presenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // Views are set up before injection, so setupViews and anything it calls must not touch
        // mPresenter, which is still null at this point.
        setupViews();

        initializeInjector();
        // Attaching must follow initializeInjector, because injection is what assigns mPresenter.
        mPresenter.attachView(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // This runs on every focus gain, not just the first, so returning from another activity or
        // dismissing a dialog calls subscribe again and reloads the login page.
        if (hasFocus) {
            mPresenter.subscribe();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is torn down before the activity's own destroy logic, and the presenter is
        // released only afterwards: any login in flight is cleared, then its view reference is
        // dropped.
        ViewUtils.safeDestroyWebView(mLoginWebView);
        super.onDestroy();

        mPresenter.unsubscribe();
        mPresenter.detachView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupViews() {
        setupAppBar();

        mLoginWebView.getSettings().setJavaScriptEnabled(true);
        CookieManager.getInstance().setAcceptCookie(true);
        // setAcceptThirdPartyCookies exists only from API 21, so older releases skip the call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(mLoginWebView, true);
        }
        mLoginWebView.setWebViewClient(new CustomWebViewClient());
        mLoginWebView.clearHistory();

        mServerButton.setText(getClickableSpan(mServerButton.getText().toString()));
        // LinkMovementMethod is what lets the ClickableSpan receive taps; without it the text
        // renders styled but does nothing when touched.
        mServerButton.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Sets up the app bar with the toolbar and a back navigation icon.
     */
    private void setupAppBar() {
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.ic_action_back);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            this.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showLoadingIndicator(final boolean state) {
        mProgressView.setVisibility(state ? View.VISIBLE : View.GONE);
    }

    @Override
    public void loadWebView(String url) {
        mLoginWebView.loadUrl(url);
    }

    @Override
    public void showCanNotSignInBtn(final boolean show) {
        mServerButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showWebView(final boolean state) {
        // INVISIBLE rather than GONE keeps the WebView's space in the layout while a page loads
        // behind the progress view.
        mLoginWebView.setVisibility(state ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void showDataWaitingMigratedView(final String url) {
        // The dialog's action reloads the given URL the same way subscribe does: it hides the
        // WebView, shows the progress view, then loads. The next finished page reverses the first
        // two steps.
        DialogUtils.showDataWaitingMigrated(this, new Action0() {
            @Override
            public void call() {
                showWebView(false);
                showLoadingIndicator(true);
                loadWebView(url);
            }
        });
    }

    @Override
    public void showDataHasMigratedToChinaView(final String url) {
        DialogUtils.showDataHasMigratedToChina(this, new Action0() {
            @Override
            public void call() {
                showWebView(false);
                showLoadingIndicator(true);
                loadWebView(url);
            }
        });
    }

    @Override
    public void closeView() {
        LoginActivity.this.finish();
    }

    /**
     * Marks the whole text as one link with three spans, each running from 0 to its length: an
     * underline, a click that opens DataCenterActivity, and a fixed colour. Empty text yields
     * zero-length spans and nothing to tap.
     */
    private SpannableString getClickableSpan(String stringSpan) {
        final int stringLength = stringSpan.length();
        SpannableString spanString = new SpannableString(stringSpan);
        spanString.setSpan(new UnderlineSpan(), 0, stringLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                Intent intent = new Intent(LoginActivity.this, DataCenterActivity.class);
                LoginActivity.this.startActivity(intent);
            }
        };
        spanString.setSpan(clickableSpan, 0, stringLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int garminBlue = Color.parseColor("#2bbaed");
        spanString.setSpan(new ForegroundColorSpan(garminBlue), 0, stringLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }


    /**
     * Routes page events: the server link is hidden once a page starts showing, and every finished
     * URL goes to the presenter, which decides whether to show the link again or start the ticket
     * exchange.
     */
    private class CustomWebViewClient extends WebViewClient {

        @Override
        public void onPageCommitVisible(WebView view, String url) {
            showCanNotSignInBtn(false);
        }

        @Override
        public void onPageStarted (WebView view, String url, Bitmap favicon) {
            // onPageCommitVisible is only called from API 23, so older releases hide the link as
            // soon as a page starts instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                showCanNotSignInBtn(false);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            mPresenter.onUrlLoaded(url);
        }
    }

    /**
     * Builds the login component from the app-wide component, with this activity as the view, then
     * injects it, which assigns mPresenter.
     */
    private void initializeInjector() {
        DaggerLoginComponent.builder()
                .appComponent(getAppComponent())
                .loginPresenterModule(new LoginPresenterModule(this))
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
    }
}
