/*
 * Shows the privacy statement as a LegalDocumentActivity, titling the screen after the base
 * onCreate has run. loadContent picks a bundled Simplified Chinese page when the region string is
 * exactly "zh-CN". For any other region it loads the remote statement, with the locale segment
 * chosen by supportedLocale. supportedLocale maps the app region to a privacy-specific language
 * code through LegalDocumentLocaleEnum, and falls back to the base class default.
 */
package com.garmin.android.apps.picasso.ui.pref;

import android.os.Bundle;

import com.garmin.android.apps.picasso.R;
import com.garmin.android.apps.picasso.ui.LegalDocumentActivity;
import com.garmin.android.apps.picasso.ui.LegalDocumentLocaleEnum;
import com.garmin.android.apps.picasso.util.LocaleUtils;
import com.google.common.base.MoreObjects;

import java.util.Locale;

public class PrivacyPolicyActivity extends LegalDocumentActivity {

    /**
     * The %1$s placeholder receives the locale code returned by supportedLocale.
     */
    private final String PRIVACY_STATEMENT = "https://www.vendor.example/%1$s/embed/legal/privacy-statement";

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(getText(R.string.title_activity_privacy_policy));
    }

    @Override protected void loadContent() {
        String region = LocaleUtils.getRegion(this);
        if (region.equals("zh-CN")) {
            loadUrl("file:///android_asset/licenses/privacy-policy-zh-hans.html");
        } else {
            // Locale.ENGLISH keeps String.format independent of the device's formatting locale.
            loadUrl(String.format(Locale.ENGLISH, PRIVACY_STATEMENT, supportedLocale()));
        }
    }

    @Override protected String supportedLocale() {
        String region = LocaleUtils.getRegion(this);
        for (LegalDocumentLocaleEnum ldle : LegalDocumentLocaleEnum.values()) {
            // The first enum constant whose app language code equals the region decides. If it has
            // no privacy code, firstNonNull uses the base default, as does a region that matches
            // no constant.
            if (ldle.getAppLanguageCode().equals(region)) {
                return MoreObjects.firstNonNull(ldle.getPrivacyLanguageCode(),
                                                super.supportedLocale());
            }
        }

        return super.supportedLocale();
    }
}
