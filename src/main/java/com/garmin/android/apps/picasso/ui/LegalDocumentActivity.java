/*
 * Shows a legal document in the base class's web view and sends each link the web view asks about
 * out of the app. A mailto link becomes an ACTION_SEND email intent, and any other URL becomes an
 * ACTION_VIEW intent. The loading indicator is shown and hidden only around the first page load,
 * tracked by a flag shared by the client callbacks.
 */
package com.garmin.android.apps.picasso.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.MailTo;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import timber.log.Timber;

/**
 * Display Garmin legal document
 */
public class LegalDocumentActivity extends WebViewActivity {

    private final String DEFAULT_DOC_LOCALE = "en-US";
    private boolean mFirstLoaded;

    /**
     * {@inheritDoc}
     */
    @Override
    protected void configureWebView() {
        // Configure the client to use when opening URLs
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {

                try {
                    if (url.startsWith("mailto:")) {
                        // launch email app with data from the link
                        MailTo mailTo = MailTo.parse(url);
                        Intent i = new Intent(Intent.ACTION_SEND);
                        i.putExtra(Intent.EXTRA_EMAIL  , new String[]{mailTo.getTo()});
                        i.putExtra(Intent.EXTRA_TEXT   , mailTo.getBody());
                        i.putExtra(Intent.EXTRA_SUBJECT, mailTo.getSubject());
                        i.putExtra(Intent.EXTRA_CC, mailTo.getCc());
                        // Sets the MIME type to message/rfc822, the type used for email messages.
                        i.setType("message/rfc822");
                        startActivity(i);
                    } else {
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(i);
                    }
                } catch (ActivityNotFoundException e) {
                    Timber.w(e);
                }
                // Returning true stops the web view from loading the URL itself, even when the
                // intent failed.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The indicator is shown only before the first load has finished, so later
                // navigations do not show it again.
                if (!mFirstLoaded) {
                    showLoadingIndicator(true);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (!mFirstLoaded) {
                    showLoadingIndicator(false);
                    // Set only after the first finished load; nothing here resets it, so later
                    // pages leave the indicator alone.
                    mFirstLoaded = true;
                }
            }
        });
    }

    /**
     * Returns the constant "en-US"; subclasses can override it to choose another document locale.
     */
    protected String supportedLocale() {
        return DEFAULT_DOC_LOCALE;
    }
}
