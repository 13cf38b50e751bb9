/*
 * Fetches the signed-in account's devices from the server API and emits, one at a time, those that
 * match a requested type. execute first logs the API manager in from saved tokens if needed, then
 * builds an observable. That observable flattens the returned list and keeps each device whose
 * type id, or normalized application key, matches.
 */
package com.garmin.android.apps.picasso.ui.userdevices;

import com.garmin.android.apps.picasso.data.prefs.GarminConnectPrefs;
import com.garmin.android.apps.picasso.data.server.ServerIntf;
import com.garmin.android.apps.picasso.network.GarminConnectApiManager;
import com.garmin.android.apps.picasso.network.oauth.OAuth1Credential;
import com.garmin.android.apps.picasso.server.UserDevice;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Contacts the server to get the UserDevices of a given type.
 */
public class RequestUserDeviceInteractor {


    private final GarminConnectPrefs mPrefs;
    private final ServerIntf mServer;
    private final GarminConnectApiManager mConnectApiManager;

    RequestUserDeviceInteractor(GarminConnectApiManager apiManager,
                                GarminConnectPrefs prefs,
                                ServerIntf server) {
        mPrefs = prefs;
        mServer = server;
        mConnectApiManager = apiManager;
    }

    /**
     * Execute the interactor.
     *
     * @return An observable of the result of this interaction.
     */
    Observable<UserDevice> execute(final String aDeviceTypeId) {
        // Runs before buildObservable, which calls getApi() at once, so that when saved
        // credentials exist the API is already set up.
        performLogin();
        return buildObservable(aDeviceTypeId);
    }

    /**
     * Build the Observable based on the input.
     *
     * @return An observable of the result of this interaction.
     */
    private Observable<UserDevice> buildObservable(final String aDeviceTypeId) {
        return mConnectApiManager.getApi().getDevices().flatMap(new Func1<List<UserDevice>, Observable<UserDevice>>() {
            @Override
            public Observable<UserDevice> call(List<UserDevice> aUserDeviceList) {
                // Turns the single list into one emission per device; an empty list yields none.
                return Observable.from(aUserDeviceList);
            }
        }).filter(new Func1<UserDevice, Boolean>() {
            @Override
            public Boolean call(UserDevice userDevice) {
                return isDeviceOfType(userDevice, aDeviceTypeId);
            }
        });
    }

    private void performLogin() {
        // Logs in only when the prefs hold a login and no API exists yet, so repeated calls reuse
        // the existing API.
        if (mPrefs.isLoggedIn() && mConnectApiManager.getApi() == null) {
            OAuth1Credential credentials =
                    new OAuth1Credential(mServer.getConsumerKey(), mServer.getConsumerSecret(),
                            mPrefs.getOAuthToken(), mPrefs.getTokenSecret());
            mConnectApiManager.login(credentials);
        }
    }

    private boolean isDeviceOfType(UserDevice device, String aTypeId) {
        if (device.getTypeId().equals(aTypeId)) return true;

        String deviceType = getApplicationKey(device);
        // The normalized key is lowercase, so this second test can only match a lowercase type id.
        if (deviceType.equals(aTypeId)) return true;

        return false;
    }

    private String getApplicationKey(UserDevice userDevice) {
        String appKey = userDevice.getApplicationKey().toLowerCase();

        if (appKey.startsWith("foreathlete")) {
            appKey = appKey.replace("foreathlete", "forerunner");
        }

        boolean suffixRemoved = true;
        String[] SUFFIX_VALS = {"apac", "wifi", "jpn", "twn", "rus", "sea", "chn", "kor", "hbrw", "japan", "china", "taiwan", "cib", "korea"};
        // Repeats until a full pass strips nothing, so stacked suffixes come off in any order:
        // "abcwifijpn" loses "jpn" in the first pass and "wifi" in the second, ending as "abc".
        while (suffixRemoved) {
            suffixRemoved = false;
            for (String suffix : SUFFIX_VALS) {
                if (appKey.endsWith(suffix)) {
                    appKey = appKey.substring(0, appKey.length() - suffix.length());
                    suffixRemoved = true;
                }
            }
        }

        String[] SUBSTITUTION_PAIRS = {"music", "m", "\\+", "plus"};
        // Entries come in pairs of pattern then replacement, each applied once with replaceFirst,
        // which is why the plus sign is regex-escaped; e.g. "xmusic+" becomes "xm+" and then
        // "xmplus".
        for (int i = 0; i < SUBSTITUTION_PAIRS.length; i += 2) {
            appKey = appKey.replaceFirst(SUBSTITUTION_PAIRS[i], SUBSTITUTION_PAIRS[i + 1]);
        }

        if (appKey.equals("descent")) {
            return "descentmk1";
        }

        return appKey;
    }

}
