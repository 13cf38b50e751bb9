/*
 * Turns a device name into the name shown to the user, choosing a language column from the current
 * locale. The constructor fills a Guava table keyed by device name and language code, first the
 * default column and then the Japanese one. getDisplayNameByName reads from that table and falls
 * back to the given name when there is no entry. The table is written only during construction, so
 * every later call only reads it.
 */
package com.garmin.android.apps.picasso.datasets.devices;

import android.support.annotation.NonNull;

import com.garmin.android.apps.picasso.datasets.LocaleProvider;
import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.google.common.collect.HashBasedTable;
import com.google.common.collect.Table;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DeviceDisplayNameConverter {

    private final String DEFAULT_LANGUAGE_CODE = "default";

    private final String JAPANESE_LANGUAGE_CODE = "ja";

    /**
     * The locale is read on every lookup rather than once, so the next call sees a locale change.
     */
    private final LocaleProvider mLocaleProvider;

    /**
     * The row key is the device name as passed in, the column key is DEFAULT_LANGUAGE_CODE or
     * JAPANESE_LANGUAGE_CODE, and the value is the display name.
     */
    private final Table<String, String, String> mDeviceDisplayNameTable;

    @Inject
    DeviceDisplayNameConverter(@NonNull LocaleProvider aLocaleProvider) {
        mLocaleProvider = Preconditions.checkNotNull(aLocaleProvider);
        mDeviceDisplayNameTable = HashBasedTable.create();
        setupDefaultLanguageDeviceName();
        setupJapaneseDeviceName();
    }

    /**
     * Only the language part of the locale is compared, so "ja" with or without a region selects
     * the Japanese column, and every other language uses the default column. For example, with a
     * Japanese locale "Forerunner 230" gives "ForeAthlete 230", and with any other locale it gives
     * "Forerunner 230". A name not in the table is returned unchanged. A null name makes both
     * arguments to firstNonNull null, which throws NullPointerException.
     */
    public String getDisplayNameByName(@NonNull String aDeviceName) {
        String languageCode = DEFAULT_LANGUAGE_CODE;
        if (mLocaleProvider.provideLocale().getLanguage().equals(JAPANESE_LANGUAGE_CODE)) {
            languageCode = JAPANESE_LANGUAGE_CODE;
        }
        return MoreObjects.firstNonNull(mDeviceDisplayNameTable.get(aDeviceName, languageCode), aDeviceName);
    }


    /**
     * Every default-column entry maps a name to itself, so for these names the result equals the
     * fallback.
     */
    private void setupDefaultLanguageDeviceName() {
        mDeviceDisplayNameTable.put("fēnix 3",DEFAULT_LANGUAGE_CODE,"fēnix 3");
        mDeviceDisplayNameTable.put("tactix Bravo",DEFAULT_LANGUAGE_CODE,"tactix Bravo");
        mDeviceDisplayNameTable.put("quatix 3",DEFAULT_LANGUAGE_CODE,"quatix 3");
        mDeviceDisplayNameTable.put("fēnix 3 HR",DEFAULT_LANGUAGE_CODE,"fēnix 3 HR");
        mDeviceDisplayNameTable.put("D2 Bravo",DEFAULT_LANGUAGE_CODE,"D2 Bravo");
        mDeviceDisplayNameTable.put("epix",DEFAULT_LANGUAGE_CODE,"epix");
        mDeviceDisplayNameTable.put("vívoactive",DEFAULT_LANGUAGE_CODE,"vívoactive");
        mDeviceDisplayNameTable.put("vívoactive HR",DEFAULT_LANGUAGE_CODE,"vívoactive HR");
        mDeviceDisplayNameTable.put("Forerunner 230",DEFAULT_LANGUAGE_CODE,"Forerunner 230");
        mDeviceDisplayNameTable.put("Forerunner 235",DEFAULT_LANGUAGE_CODE,"Forerunner 235");
        mDeviceDisplayNameTable.put("Forerunner 630",DEFAULT_LANGUAGE_CODE,"Forerunner 630");
        mDeviceDisplayNameTable.put("Forerunner 920XT",DEFAULT_LANGUAGE_CODE,"Forerunner 920XT");
        mDeviceDisplayNameTable.put("Forerunner 735XT",DEFAULT_LANGUAGE_CODE,"Forerunner 735XT");
        mDeviceDisplayNameTable.put("D2 Bravo Titanium",DEFAULT_LANGUAGE_CODE,"D2 Bravo Titanium");
    }

    /**
     * Only the Forerunner entries differ from the default column; they become ForeAthlete.
     */
    private void setupJapaneseDeviceName() {
        mDeviceDisplayNameTable.put("fēnix 3",JAPANESE_LANGUAGE_CODE,"fēnix 3");
        mDeviceDisplayNameTable.put("tactix Bravo",JAPANESE_LANGUAGE_CODE,"tactix Bravo");
        mDeviceDisplayNameTable.put("quatix 3",JAPANESE_LANGUAGE_CODE,"quatix 3");
        mDeviceDisplayNameTable.put("fēnix 3 HR",JAPANESE_LANGUAGE_CODE,"fēnix 3 HR");
        mDeviceDisplayNameTable.put("D2 Bravo",JAPANESE_LANGUAGE_CODE,"D2 Bravo");
        mDeviceDisplayNameTable.put("epix",JAPANESE_LANGUAGE_CODE,"epix");
        mDeviceDisplayNameTable.put("vívoactive",JAPANESE_LANGUAGE_CODE,"vívoactive");
        mDeviceDisplayNameTable.put("vívoactive HR",JAPANESE_LANGUAGE_CODE,"vívoactive HR");
        mDeviceDisplayNameTable.put("Forerunner 230",JAPANESE_LANGUAGE_CODE,"ForeAthlete 230");
        mDeviceDisplayNameTable.put("Forerunner 235",JAPANESE_LANGUAGE_CODE,"ForeAthlete 235");
        mDeviceDisplayNameTable.put("Forerunner 630",JAPANESE_LANGUAGE_CODE,"ForeAthlete 630");
        mDeviceDisplayNameTable.put("Forerunner 920XT",JAPANESE_LANGUAGE_CODE,"ForeAthlete 920XT");
        mDeviceDisplayNameTable.put("Forerunner 735XT",JAPANESE_LANGUAGE_CODE,"ForeAthlete 735XT");
        mDeviceDisplayNameTable.put("D2 Bravo Titanium",JAPANESE_LANGUAGE_CODE,"D2 Bravo Titanium");
    }
}
