/*
 * Stores app settings in a private SharedPreferences file behind one lazily created instance:
 * developer mode, server type, an image-sending caution flag, a selected country and a resource
 * server id. The two flags and the server type are cached in fields read once at construction,
 * while the country and resource server id are read from storage on every call. Setters update the
 * cache and queue an asynchronous write with apply. Only server type and developer mode changes
 * notify listeners.
 */
package com.garmin.android.apps.picasso.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

public class SettingsPrefs {

    private static final String SETTINGS_PREF = "SETTINGS_PREF";
    private static final String KEY_IS_DEVELOPER_MODE = "KEY_IS_DEVELOPER_MODE";
    private static final String KEY_SERVER_TYPE = "KEY_SERVER_TYPE";
    private static final String KEY_SELECTED_COUNTRY = "KEY_SELECTED_COUNTRY";
    private static final String KEY_RESOURCE_SERVER = "KEY_RESOURCE_SERVER";
    private static final String KEY_SENDING_IMAGE_CAUTION_NEEDED = "KEY_SENDING_IMAGE_CAUTION_NEEDED";


    /**
     * Volatile so the double-checked locking in get publishes a fully constructed instance.
     */
    private static volatile SettingsPrefs mSingletion;

    private final SharedPreferences mPrefs;
    private boolean mIsDeveloperModeEnabled;
    private int mServerType;
    private boolean mIsSendingImageCautionNeeded;

    private List<SettingsStatusListener> mSettingsStatusListeners;

    /**
     * Only the first caller's context is used to build the instance; later contexts are ignored.
     */
    public static SettingsPrefs get(Context iContext) {
        if (mSingletion == null) {
            synchronized (SettingsPrefs.class) {
                if (mSingletion == null) {
                    mSingletion = new SettingsPrefs(iContext);
                }
            }
        }
        return mSingletion;
    }

    private SettingsPrefs(Context iContext) {
        mPrefs = iContext.getApplicationContext().getSharedPreferences(SETTINGS_PREF, Context.MODE_PRIVATE);
        mIsDeveloperModeEnabled = mPrefs.getBoolean(KEY_IS_DEVELOPER_MODE, false);
        // The server type is 0 until one is set.
        mServerType = mPrefs.getInt(KEY_SERVER_TYPE, 0);
        // Defaults to true, so the caution stays on until disableSendingImageCaution is called.
        mIsSendingImageCautionNeeded = mPrefs.getBoolean(KEY_SENDING_IMAGE_CAUTION_NEEDED, true);
    }

    public boolean isInDeveloperMode() {
        return mIsDeveloperModeEnabled;
    }

    public int getServerType() {
        return mServerType;
    }

    /**
     * The value is neither checked nor compared with the old one, so setting the current type
     * again still writes it and notifies listeners.
     */
    public void setServerType(int iServerType) {
        mServerType = iServerType;
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putInt(KEY_SERVER_TYPE, mServerType);
        editor.apply();
        dispatchServerChangedEvent();
    }

    /**
     * apply updates the in-memory preferences at once, so a value just passed to
     * setSelectedCountry is returned right away. Returns null if no value was ever set.
     */
    public String getSelectedCountry() {
        return mPrefs.getString(KEY_SELECTED_COUNTRY, null);
    }

    /**
     * Passing null removes the key, so getSelectedCountry then returns null.
     */
    public void setSelectedCountry(String iCountryCode) {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString(KEY_SELECTED_COUNTRY, iCountryCode);
        editor.apply();
    }

    public String getResourceServerId() {
        return mPrefs.getString(KEY_RESOURCE_SERVER, null);
    }

    /**
     * Passing null removes the key, so getResourceServerId then returns null.
     */
    public void setResourceServerId(String iResourceServerId) {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString(KEY_RESOURCE_SERVER, iResourceServerId);
        editor.apply();
    }

    public void enableDeveloperMode() {
        setDeveloperMode(true);
    }

    public void disableDeveloperMode() {
        setDeveloperMode(false);
    }

    public boolean isSendingImageCautionNeeded() {
        return mIsSendingImageCautionNeeded;
    }

    public void enableSendingImageCaution() {
        setSendingImageCautionNeeded(true);
    }

    public void disableSendingImageCaution() {
        setSendingImageCautionNeeded(false);
    }

    /**
     * Changing the caution flag sends no listener event.
     */
    private void setSendingImageCautionNeeded(boolean iNeeded) {
        mIsSendingImageCautionNeeded = iNeeded;
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putBoolean(KEY_SENDING_IMAGE_CAUTION_NEEDED, mIsSendingImageCautionNeeded);
        editor.apply();
    }

    /**
     * Listeners fire even when the value does not change; for example, calling enableDeveloperMode
     * twice sends onDeveloperModeChanged(true) twice.
     */
    private void setDeveloperMode(boolean iEnabled) {
        mIsDeveloperModeEnabled = iEnabled;
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putBoolean(KEY_IS_DEVELOPER_MODE, mIsDeveloperModeEnabled);
        editor.apply();
        dispatchDeveloperModeChangedEvent();
    }

    /**
     * Duplicates are allowed, so a listener added twice gets each event twice.
     */
    public void addSettingsStatusListener(SettingsStatusListener iListener) {
        if (mSettingsStatusListeners == null) {
            mSettingsStatusListeners = new ArrayList<>();
        }

        mSettingsStatusListeners.add(iListener);
    }

    public void removeSettingsStatusListener(SettingsStatusListener iListener) {
        if (mSettingsStatusListeners != null) {
            mSettingsStatusListeners.remove(iListener);
        }
    }

    /**
     * Sends the cached type that setServerType has just assigned. The list is iterated directly,
     * so callbacks must not add or remove listeners.
     */
    private void dispatchServerChangedEvent() {
        if (mSettingsStatusListeners != null && !mSettingsStatusListeners.isEmpty()) {
            for (SettingsStatusListener listener : mSettingsStatusListeners) {
                listener.onServerChanged(mServerType);
            }
        }
    }

    private void dispatchDeveloperModeChangedEvent() {
        if (mSettingsStatusListeners != null && !mSettingsStatusListeners.isEmpty()) {
            for (SettingsStatusListener listener : mSettingsStatusListeners) {
                listener.onDeveloperModeChanged(mIsDeveloperModeEnabled);
            }
        }
    }

    /**
     * onServerChanged is called only from setServerType, and onDeveloperModeChanged only from
     * enableDeveloperMode or disableDeveloperMode.
     */
    public interface SettingsStatusListener {
        void onServerChanged(int iServerType);
        void onDeveloperModeChanged(boolean iEnabled);
    }

}
