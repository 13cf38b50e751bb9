/*
 * Supplies the server behaviour shared by every concrete server: it picks which of a fixed set of
 * supported language identifiers to request for the device locale, and it returns a fixed client
 * id. Subclasses only add the per-environment URLs and credentials.
 */
package com.garmin.android.apps.picasso.data.server;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public abstract class AbstractServer implements ServerIntf
{
    private static final String mClientId = "YOUR_CLIENT_ID";

    /**
     * Supported language ids, compared without regard to case first against "language_COUNTRY" and
     * then against the bare language. The first entry doubles as the fallback, so reordering the
     * array changes the default.
     */
    private static final String[] LOCALE = {
            "en",
            "bg",
            "cs",
            "da",
            "de",
            "es",
            "el",
            "fr",
            "hr",
            "in",
            "it",
            "iw",
            "hu",
            "ms",
            "nb",
            "nl",
            "no",
            "pl",
            "pt",
            "pt_BR",
            "ru",
            "sk",
            "sl",
            "fi",
            "sv",
            "tr",
            "uk",
            "th",
            "ja",
            "ko",
            "zh_TW",
            "zh"};

    private static final List<String> mLocales = new ArrayList<>(Arrays.asList(LOCALE));

    /**
     * Example: pt_BR matches exactly, and de_AT finds no exact entry so it falls back to "de". An
     * unlisted language such as xx returns "en".
     */
    public String getLocaleId( Context context )
    {
        final Locale locale = context.getResources().getConfiguration().locale;
        final String language = locale.getLanguage();
        final String country = locale.getCountry();
        // An empty country yields a value such as "fr_", which matches no entry, so the
        // language-only pass decides.
        final String lang_country = String.format(Locale.US, "%s_%s", language, country);

        // Hong Kong is served with Traditional Chinese.
        if (lang_country.equalsIgnoreCase("zh_HK"))
        {
            return "zh_TW";
        }

        // Prefer an exact language and region match.
        for (String id : mLocales)
        {
            if (lang_country.equalsIgnoreCase(id))
            {
                return id;
            }
        }

        // Otherwise match the language code alone.
        for (String id : mLocales)
        {
            if (language.equalsIgnoreCase(id))
            {
                return id;
            }
        }

        // Fall back to English.
        return LOCALE[0];
    }

    public String getClientId()
    {
        return mClientId;
    }
}
