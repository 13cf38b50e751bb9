/*
 * Shows the bundled open source licenses page from the app assets in a web view, titled with the
 * licenses string.
 */
package com.garmin.android.apps.picasso.ui.pref;

import android.os.Bundle;

import com.garmin.android.apps.picasso.R;
import com.garmin.android.apps.picasso.ui.WebViewActivity;

public class LicensesActivity extends WebViewActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(getText(R.string.open_source_licenses));
    }

    @Override
    protected void loadContent() {
        loadUrl("file:///android_asset/licenses/open-source-licenses.html");
    }
}
