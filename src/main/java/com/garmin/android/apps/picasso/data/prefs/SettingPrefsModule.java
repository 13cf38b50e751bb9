/*
 * Module method that supplies the shared settings store for a given context.
 */
package com.garmin.android.apps.picasso.data.prefs;

import android.content.Context;

public class SettingPrefsModule {

    SettingsPrefs provideSettingPrefs(Context context) {
        return SettingsPrefs.get(context);
    }

}
