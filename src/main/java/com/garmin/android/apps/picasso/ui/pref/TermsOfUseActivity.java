/*
 * Shows the terms of use as a LegalDocumentActivity, setting its title after the base onCreate.
 * loadContent picks a bundled Simplified Chinese page when the region string is exactly "zh-CN".
 * Otherwise it loads the remote terms, using the locale segment from supportedLocale.
 * supportedLocale maps the app region to a terms-specific language code through
 * LegalDocumentLocaleEnum, with the base default as fallback.
 */
package com.garmin.android.apps.picasso.ui.pref;

import android.os.Bundle;

import com.garmin.android.apps.picasso.R;
import com.garmin.android.apps.picasso.ui.LegalDocumentActivity;
import com.garmin.android.apps.picasso.ui.LegalDocumentLocaleEnum;
import com.garmin.android.apps.picasso.util.LocaleUtils;
import com.google.common.base.MoreObjects;

import java.util.Locale;

public class TermsOfUseActivity extends LegalDocumentActivity {

    /**
     * The %1$s placeholder receives the code returned by supportedLocale.
     */
    private final String TERMS_OF_USE = "https://www.vendor.example/%1$s/embed/legal/terms-of-use";

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(getText(R.string.title_activity_terms_of_use));
    }

    @Override protected void loadContent() {
        String region = LocaleUtils.getRegion(this);
        if (region.equals("zh-CN")) {
            loadUrl("file:///android_asset/licenses/terms-of-use-zh-hans.html");
        } else {
            // Locale.ENGLISH keeps the formatting unaffected by the device locale.
            loadUrl(String.format(Locale.ENGLISH, TERMS_OF_USE, supportedLocale()));
        }
    }

    @Override protected String supportedLocale() {
        String region = LocaleUtils.getRegion(this);
        for (LegalDocumentLocaleEnum ldle : LegalDocumentLocaleEnum.values()) {
            // The first constant matching the region decides. A null terms code, or no matching
            // constant, yields the base default.
            if (ldle.getAppLanguageCode().equals(region)) {
                return MoreObjects.firstNonNull(ldle.getTermsOfUseLanguageCode(),
                                                super.supportedLocale());
            }
        }

        return super.supportedLocale();
    }
}
