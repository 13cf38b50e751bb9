/*
 * Keeps the stored data-model version as one int in a private SharedPreferences file, so the app
 * can tell whether saved projects still need upgrading.
 */
package com.garmin.android.apps.picasso.data.upgrade;

import android.content.Context;
import android.content.SharedPreferences;

public class VersionPreferences {
    private static final String VERSIONS_PREFERENCES = "VERSIONS_PREFERENCES";
    private static final String KEY_MODEL_VERSION = "KEY_MODEL_VERSION";
    /**
     * Stored version numbers are compared against this value, and updateModelVersion() writes it.
     */
    public static final int CURRENT_MODEL_VERSION = 4;

    private final SharedPreferences mPrefs;

    public VersionPreferences(Context context) {
        mPrefs = context.getApplicationContext().getSharedPreferences(VERSIONS_PREFERENCES, Context.MODE_PRIVATE);
    }

    public int getModelVersion() {
        // If nothing has been stored yet, such as on a fresh install, the version reads as 1.
        return mPrefs.getInt(KEY_MODEL_VERSION, 1);
    }

    public boolean isModelUpdated() {
        // This is an exact match, so a stored value of 3 or 5 both count as not updated.
        return getModelVersion() == CURRENT_MODEL_VERSION;
    }

    public void updateModelVersion() {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putInt(KEY_MODEL_VERSION, CURRENT_MODEL_VERSION);
        // apply() writes to disk asynchronously, but a getModelVersion() call in the same process
        // already sees the new value.
        editor.apply();
    }
}
