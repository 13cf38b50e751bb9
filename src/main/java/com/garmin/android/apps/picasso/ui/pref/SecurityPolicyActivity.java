/*
 * Shows the security statement, setting its own title after the base onCreate. loadContent loads a
 * bundled Simplified Chinese page when the region is "zh-CN" in any letter case, and otherwise the
 * remote statement. Unlike the privacy and terms screens, it does not override supportedLocale.
 */
package com.garmin.android.apps.picasso.ui.pref;

import android.os.Bundle;

import com.garmin.android.apps.picasso.R;
import com.garmin.android.apps.picasso.ui.LegalDocumentActivity;
import com.garmin.android.apps.picasso.util.LocaleUtils;

import java.util.Locale;

public class SecurityPolicyActivity extends LegalDocumentActivity {

    /**
     * The %1$s placeholder is filled with the fixed "en-US" segment below.
     */
    private final String SECURITY_STATEMENT = "https://www.vendor.example/%1$s/embed/legal/security";

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(getText(R.string.title_activity_security_policy));
    }

    @Override protected void loadContent() {
        String region = LocaleUtils.getRegion(this);
        // A case-insensitive match, so "zh-cn" also selects the bundled page.
        if (region.equalsIgnoreCase("zh-CN")) {
            loadUrl("file:///android_asset/licenses/security-policy-zh-hans.html");
        } else {
            // The security statement is always loaded in US English.
            loadUrl(String.format(Locale.ENGLISH, SECURITY_STATEMENT, "en-US"));
        }
    }
}
