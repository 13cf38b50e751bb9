/*
 * Maps each supported app locale to the language code used for each legal document: the app EULA,
 * privacy policy, security and trust page, and terms of use. A constant is chosen by its app code,
 * and each getter returns the code for one document. A null entry means that document has no code
 * for that locale, so callers must handle null from every getter except getAppLanguageCode.
 */
package com.garmin.android.apps.picasso.ui;

public enum LegalDocumentLocaleEnum {
    // columns: app code, app EULA, privacy, security & trust, terms of use
    US ("en-US",        "en-US",        "en-US",      "en-US",   "en-US"),
    /**
     * For example, CZ has codes for the EULA ("cs") and privacy ("cs-CZ") but null for security
     * and terms of use.
     */
    CZ ("cs-CZ",        "cs",           "cs-CZ",      null,      null),
    DK ("da-DK",        "da",           "da-DK",      null,      "da-DK"),
    DE ("de-DE",        "de",           "de-DE",      null,      "de-DE"),
    GR ("el-GR",        "el",           "el-GR",      null,      null),
    ES ("es-ES",        "es",           "es-ES",      null,      "es-ES"),
    GB ("en-GB",        "en-GB",        "en-GB",      null,      "en-GB"),
    FI ("fi-FI",        "fi",           "fi-FI",      null,      "fi-FI"),
    FR ("fr-FR",        "fr",           "fr-FR",      null,      "fr-FR"),
    IT ("it-IT",        "it",           "it-IT",      null,      "it-IT"),
    JP ("ja-JP",        "ja",           "ja-JP",      null,      null),
    KR ("ko-KR",        "ko",           "ko-KR",      null,      null),
    HR ("hr-HR",        "hr",           "hr-HR",      null,      "hr-HR"),
    HU ("hu-HU",        "hu",           "hu-HU",      null,      null),
    SK ("sk-SK",        "sk",           "sk-SK",      null,      null),
    SI ("sl-SI",        "sl",           "sl-SI",      null,      "sl-SI"),
    /**
     * The app codes iw-IL and in-ID use the legacy language codes that java.util.Locale reports
     * for Hebrew and Indonesian, while the document columns use he and id.
     */
    IL ("iw-IL",        "he",           "he-IL",      null,      null),
    PL ("pl-PL",        "pl",           "pl-PL",      null,      "pl-PL"),
    BE ("nl-BE",        "nl",           "nl-BE",      null,      "nl-BE"),
    RO ("ro-RO",        "ro",           "ro-RO",      null,      null),
    PT ("pt-PT",        "pt-PT",        "pt-PT",      null,      "pt-PT"),
    BR ("pt-BR",        "pt-BR",        "pt-BR",      null,      "pt-BR"),
    NO ("nb-NO",        "nb",           "nb-NO",      null,      "nb-NO"),
    ID ("in-ID",        "in",           "id-ID",      null,      null),
    MY ("ms-MY",        "ms",           "ms-MY",      null,      null),
    TH ("th-TH",        "th",           "th-TH",      null,      null),
    SE ("sv-SE",        "sv",           "sv-SE",      null,      "sv-SE"),
    RU ("ru-RU",        "ru",           "ru-RU",      null,      "ru-RU"),
    /**
     * HK and TW share the traditional-script EULA code "zh-hant", and CN uses "zh-hans".
     */
    HK ("zh-HK",        "zh-hant",      "zh-HK",      null,      null),
    CN ("zh-CN",        "zh-hans",      "zh-CN",      "zh-CN",   "zh-CN"),
    TW ("zh-TW",        "zh-hant",      "zh-TW",      null,      null);

    private final String mAppCode; // "en-US", "fr-FR", etc...
    private final String mGarminTermsOfUseCode;
    private final String mGarminPrivacyCode;
    private final String mGarminSecurityCode;
    private final String mAppEulaCode;

    /**
     * Arguments follow the column order of the table, not the field declaration order; each
     * assignment below maps an argument to its field by name.
     */
    LegalDocumentLocaleEnum(
            String appCode,
            String appEula,
            String garminPrivacy,
            String garminSecurity,
            String garminTermsOfUse
    ) {
        mAppCode = appCode;
        mAppEulaCode = appEula;
        mGarminPrivacyCode = garminPrivacy;
        mGarminSecurityCode = garminSecurity;
        mGarminTermsOfUseCode = garminTermsOfUse;
    }

    /**
     * Non-null for every constant, unlike the document codes.
     */
    public String getAppLanguageCode() {
        return mAppCode;
    }

    /**
     * Null for CZ, GR, JP, KR and several other locales.
     */
    public String getTermsOfUseLanguageCode() {
        return mGarminTermsOfUseCode;
    }

    public String getPrivacyLanguageCode() {
        return mGarminPrivacyCode;
    }

    /**
     * Non-null only for US and CN.
     */
    private String getSecurityLanguageCode() {
        return mGarminSecurityCode;
    }

    public String getAppEulaLanguageCode() {
        return mAppEulaCode;
    }
}
