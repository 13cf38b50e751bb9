/*
 * Shows the end user license agreement in a web view, choosing the asset file by locale.
 * loadContent formats the asset path with the code from supportedLocale. That code comes from a
 * region match first, then the device language, then the parent class default.
 */
package com.garmin.android.apps.picasso.ui.pref;

import android.os.Bundle;

import com.garmin.android.apps.picasso.R;
import com.garmin.android.apps.picasso.ui.LegalDocumentActivity;
import com.garmin.android.apps.picasso.ui.LegalDocumentLocaleEnum;
import com.garmin.android.apps.picasso.util.LocaleUtils;
import com.google.common.base.MoreObjects;

import java.util.Locale;

public class EulaActivity extends LegalDocumentActivity {
    /**
     * The %1$s slot receives the language code; a code of de, for example, gives
     * licenses/eula/eula-de.html among the app assets.
     */
    private final String EULA = "file:///android_asset/licenses/eula/eula-%1$s.html";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(getText(R.string.title_activity_eula));
    }

    @Override
    protected void loadContent() {
        loadUrl(String.format(Locale.ENGLISH, EULA, supportedLocale()));
    }

    @Override
    protected String supportedLocale() {
        // Prefer the EULA language code mapped to the current region
        String region = LocaleUtils.getRegion(this);
        for (LegalDocumentLocaleEnum locale : LegalDocumentLocaleEnum.values()) {
            if (locale.getAppLanguageCode().equals(region)) {
                // A region that matches but has no EULA code of its own falls back to the parent
                // default, without trying the language step.
                return MoreObjects.firstNonNull(locale.getAppEulaLanguageCode(), super.supportedLocale());
            }
        }

        // Otherwise use the device language if a EULA exists for it
        String language = LocaleUtils.getLanguage(this);
        for (LegalDocumentLocaleEnum locale : LegalDocumentLocaleEnum.values()) {
            // Calling equals on the language means a null EULA code in the enum is simply skipped,
            // whereas a null language would throw.
            if (language.equals(locale.getAppEulaLanguageCode())) {
                return language;
            }
        }

        return super.supportedLocale();
    }
}
