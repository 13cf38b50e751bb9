/*
 * Keeps the signed-in account's OAuth token, token secret and profile fields in memory and mirrors
 * them into a private SharedPreferences file so they survive restarts. One process-wide instance
 * is created lazily by get. Its constructor loads the token pair, and loads the stored profile
 * fields only when both token parts are non-empty. setTokenWithSecret switches the session to
 * logged in and notifies listeners; setLoggedInUser stores profile fields without notifying
 * anyone; logout clears memory and storage and then notifies listeners. Listeners sit in a lazily
 * created list and are called in the order they were added.
 */
package com.garmin.android.apps.picasso.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.garmin.android.apps.picasso.server.UserProfile;

import java.util.ArrayList;
import java.util.List;

public class GarminConnectPrefs {

    private static final String GARMIN_CONNECT_PREF = "GARMIN_CONNECT_PREF";

    private static final String KEY_OAUTH_TOKEN = "KEY_OAUTH_TOKEN";
    private static final String KEY_TOKEN_SECRET = "KEY_TOKEN_SECRET";
    private static final String KEY_USER_ID = "KEY_USER_ID";
    private static final String KEY_PROFILE_ID = "KEY_PROFILE_ID";
    private static final String KEY_DISPLAY_NAME = "KEY_DISPLAY_NAME";
    private static final String KEY_FULL_NAME = "KEY_FULL_NAME";
    private static final String KEY_USER_NAME = "KEY_USER_NAME";

    /**
     * Volatile so the double-checked locking in get publishes a fully constructed instance to
     * other threads.
     */
    private static volatile GarminConnectPrefs mSingletion;

    private final SharedPreferences mPrefs;

    private String mOAuthToken;
    private String mTokenSecret;
    private boolean mIsLoggedIn = false;

    private long mUserId;
    private long mProfileId;
    private String mDisplayName;
    private String mFullName;
    private String mUserName;

    private List<GarminConnectLoginStatusListener> mLoginStatusListeners;

    /**
     * Only the context passed on the first call is used; later contexts are ignored. The outer
     * null check skips locking once the instance exists, and the inner check stops two threads
     * that both saw null from each building an instance.
     */
    public static GarminConnectPrefs get(Context iContext) {
        if (mSingletion == null) {
            synchronized (GarminConnectPrefs.class) {
                if (mSingletion == null) {
                    mSingletion = new GarminConnectPrefs(iContext);
                }
            }
        }
        return mSingletion;
    }

    private GarminConnectPrefs(Context iContext) {
        // The application context is taken because this instance lives for the whole process and
        // should not hold on to a short-lived context.
        mPrefs = iContext.getApplicationContext().getSharedPreferences(GARMIN_CONNECT_PREF,
                Context.MODE_PRIVATE);
        mOAuthToken = mPrefs.getString(KEY_OAUTH_TOKEN, null);
        mTokenSecret = mPrefs.getString(KEY_TOKEN_SECRET, null);

        // Both token parts must be non-empty to count as logged in. Otherwise the profile fields
        // keep their defaults (0 and null) even if values are stored.
        mIsLoggedIn = !TextUtils.isEmpty(mOAuthToken) && !TextUtils.isEmpty(mTokenSecret);
        if (mIsLoggedIn) {
            mUserId = mPrefs.getLong(KEY_USER_ID, 0L);
            mProfileId = mPrefs.getLong(KEY_PROFILE_ID, 0L);
            mDisplayName = mPrefs.getString(KEY_DISPLAY_NAME, null);
            mFullName = mPrefs.getString(KEY_FULL_NAME, null);
            mUserName = mPrefs.getString(KEY_USER_NAME, null);
        }
    }

    public boolean isLoggedIn() {
        return mIsLoggedIn;
    }

    /**
     * If the token or the secret is null or empty, nothing changes and no event fires. The fields
     * are set before the asynchronous apply, so getters see the new values at once.
     */
    public void setTokenWithSecret(String iOAuthToken, String iTokenSecret) {
        if (!TextUtils.isEmpty(iOAuthToken) && !TextUtils.isEmpty(iTokenSecret)) {
            mOAuthToken = iOAuthToken;
            mTokenSecret = iTokenSecret;
            mIsLoggedIn = true;

            SharedPreferences.Editor editor =
                    mPrefs.edit();
            editor.putString(KEY_OAUTH_TOKEN, iOAuthToken);
            editor.putString(KEY_TOKEN_SECRET, iTokenSecret);
            editor.apply();
            // Listeners run after the fields are set, so a listener that calls isLoggedIn gets
            // true.
            dispatchLoginEvent();
        }
    }

    /**
     * A null profile is ignored. This method leaves mIsLoggedIn as it is and sends no event, so it
     * is meant to follow setTokenWithSecret.
     */
    public void setLoggedInUser(UserProfile iUserProfile) {
        if (iUserProfile != null) {
            mUserId = iUserProfile.id;
            mProfileId = iUserProfile.profileId;
            mDisplayName = iUserProfile.displayName;
            mFullName = iUserProfile.fullName;
            mUserName = iUserProfile.userName;

            SharedPreferences.Editor editor =
                    mPrefs.edit();
            editor.putLong(KEY_USER_ID, mUserId);
            editor.putLong(KEY_PROFILE_ID, mProfileId);
            editor.putString(KEY_USER_NAME, mUserName);
            editor.putString(KEY_DISPLAY_NAME, mDisplayName);
            editor.putString(KEY_FULL_NAME, mFullName);
            editor.apply();
        }
    }

    public String getOAuthToken() {
        return mOAuthToken;
    }

    public String getTokenSecret() {
        return mTokenSecret;
    }

    public long getUserId() {
        return mUserId;
    }

    public long getProfileId() {
        return mProfileId;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public String getFullName() {
        return mFullName;
    }

    public String getUserName() {
        return mUserName;
    }

    /**
     * Putting null for a string key removes it from SharedPreferences, so a restart finds no token
     * and starts logged out. The logout event is sent only after memory and storage are cleared.
     */
    public void logout() {
        mIsLoggedIn = false;
        mOAuthToken = null;
        mTokenSecret = null;
        mUserId = 0L;
        mProfileId = 0L;
        mDisplayName = null;
        mFullName = null;
        mUserName = null;

        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString(KEY_OAUTH_TOKEN, null);
        editor.putString(KEY_TOKEN_SECRET, null);
        editor.putLong(KEY_USER_ID, 0L);
        editor.putLong(KEY_PROFILE_ID, 0L);
        editor.putString(KEY_USER_NAME, null);
        editor.putString(KEY_DISPLAY_NAME, null);
        editor.putString(KEY_FULL_NAME, null);
        editor.apply();

        dispatchLogoutEvent();
    }

    /**
     * Nothing prevents adding the same listener twice; it would then get every event twice, and
     * one remove call takes out only one copy.
     */
    public void addLoginStatusListener(GarminConnectLoginStatusListener iListener) {
        if (mLoginStatusListeners == null) {
            mLoginStatusListeners = new ArrayList<>();
        }

        mLoginStatusListeners.add(iListener);
    }

    public void removeLoginStatusListener(GarminConnectLoginStatusListener iListener) {
        if (mLoginStatusListeners != null) {
            mLoginStatusListeners.remove(iListener);
        }
    }

    /**
     * The list is iterated directly, so a callback must not add or remove listeners while it runs.
     */
    private void dispatchLoginEvent() {
        if (mLoginStatusListeners != null && !mLoginStatusListeners.isEmpty()) {
            for (GarminConnectLoginStatusListener listener : mLoginStatusListeners) {
                listener.onGarminConnectLogin();
            }
        }
    }

    private void dispatchLogoutEvent() {
        if (mLoginStatusListeners != null && !mLoginStatusListeners.isEmpty()) {
            for (GarminConnectLoginStatusListener listener : mLoginStatusListeners) {
                listener.onGarminConnectLogout();
            }
        }
    }

    /**
     * onGarminConnectLogin is raised only by setTokenWithSecret with a valid pair;
     * onGarminConnectLogout is raised only by logout.
     */
    public interface GarminConnectLoginStatusListener {
        void onGarminConnectLogin();
        void onGarminConnectLogout();
    }

}
