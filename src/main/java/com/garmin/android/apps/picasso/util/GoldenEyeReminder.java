package com.garmin.android.apps.picasso.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;

import com.garmin.android.apps.picasso.resources.server.ResourceServerProvider;
import com.garmin.android.apps.picasso.ui.dialogs.DialogUtils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.common.collect.Lists;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.observers.Subscribers;
import rx.schedulers.Schedulers;

/**
 * All state is static and replaced on each checkAndRemindGoldenEye call. Subscribers and dialog
 * callbacks read mContext and mGoldenEyeInfo when they run, so a later call changes what an
 * earlier flow sees.
 */
public class GoldenEyeReminder {

    private static Context mContext;
    private static ResourceServerProvider mServerProvider;

    private static boolean mIsGooglePlayAvailable;
    private static GoldenEyeInfo mGoldenEyeInfo;

    private static String PREFERENCE_GROUP_GOLDENEYE = "goldeneye";
    private static String PREFERENCE_GOLDENEYE_KEY_APP_NAME = "appName";
    private static String PREFERENCE_GOLDENEYE_KEY_PACKAGE_NAME = "packageName";
    private static String FILE_GOLDENEYE_RELEASE = "goldeneye_release.json";
    private static String URL_QUERY_COUNTRY_THROUGH_IP = "http://int.dpool.sina.com.cn/iplookup/iplookup.php?format=json";
    private static String SIM_COUNTRY_CODE_CHINA = "CN";
    private static String IP_COUNTRY_NAME_CHINA = "中国";
    private static String[] REGIONS_NOT_WALLED = {"香港", "澳门", "台湾"};     // Regions in China that not yet walled by GFW.

    /**
     * Connect timeout of 3 seconds, redirects disabled.
     */
    private static OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(3000, TimeUnit.MILLISECONDS)
            .followRedirects(false)
            .followSslRedirects(false)
            .build();

    /**
     * If the GoldenEye app is installed, show reminder. Otherwise download the app reminder URL asynchronously.
     */
    public static void checkAndRemindGoldenEye(Context context, ResourceServerProvider serverProvider) {

        mContext = context;
        mServerProvider = serverProvider;

        // Must run before isGoldenEyeInstalled, which reads mGoldenEyeInfo.packageName. On a first
        // run both stored values are null, so the network branch is taken.
        loadGoldenEyeInfoFromPreference();

        if (isGoldenEyeInstalled()) {
            // GoldenEye is installed, prompt user to open it.
            DialogUtils.showGoldenEyeReminder(mContext, mGoldenEyeInfo.appName, true, new Action0() {
                @Override
                public void call() {
                    openGoldenEye();
                }
            });
        } else {
            // The flow is: fetch the release info, save it, check Google Play, then show the
            // dialog. No reminder is shown unless the fetch and parse succeed.
            downloadGoldenEyeInfoFromNetwork()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Subscribers.from(mDownloadingGoldenEyeInfoSubscriber));
        }
    }

    /**
     * Load GoldenEye info from preference. If preference is empty, the info is downloaded
     * from the online release server instead.
     */
    private static void loadGoldenEyeInfoFromPreference() {

        // A fresh object each call. Its urls stay null, so only appName and packageName are usable
        // until downloaded info replaces it.
        mGoldenEyeInfo = new GoldenEyeInfo();

        SharedPreferences preference = mContext.getSharedPreferences(PREFERENCE_GROUP_GOLDENEYE, Context.MODE_PRIVATE);
        mGoldenEyeInfo.appName = preference.getString(PREFERENCE_GOLDENEYE_KEY_APP_NAME, null);
        mGoldenEyeInfo.packageName = preference.getString(PREFERENCE_GOLDENEYE_KEY_PACKAGE_NAME, null);
    }

    /**
     * Save GoldenEye latest info from network response.
     */
    private static void saveGoldenEyeInfoToPreference(String appName, String packageName) {
        SharedPreferences preferences = mContext.getSharedPreferences(PREFERENCE_GROUP_GOLDENEYE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(PREFERENCE_GOLDENEYE_KEY_APP_NAME, appName);
        editor.putString(PREFERENCE_GOLDENEYE_KEY_PACKAGE_NAME, packageName);
        // commit writes synchronously, and here it runs on the main thread because onNext is
        // observed there.
        editor.commit();
    }

    /**
     * Check if GoldenEye is installed.
     * @return return true if installed, otherwise return false.
     */
    private static boolean isGoldenEyeInstalled() {

        // Null when nothing has been saved yet or the downloaded info had no packageName.
        if (mGoldenEyeInfo.packageName == null) {
            return false;
        }

        try {
            // Only whether the package exists matters; NameNotFoundException means it is not
            // installed.
            mContext.getPackageManager().getPackageInfo(mGoldenEyeInfo.packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static void openGoldenEye() {

        // getLaunchIntentForPackage may return null.
        Intent launchIntent = mContext.getPackageManager().getLaunchIntentForPackage(mGoldenEyeInfo.packageName);
        if (launchIntent != null) {
            launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            mContext.startActivity(launchIntent);
        }
    }

    private static Observable<GoldenEyeInfo> downloadGoldenEyeInfoFromNetwork() {

        String url = mServerProvider.getCurrentServer().url + "/" + FILE_GOLDENEYE_RELEASE;

        return requestString(url)
                .map(new Func1<String, GoldenEyeInfo>() {
                    @Override
                    public GoldenEyeInfo call(String content) {
                        try {
                            // Malformed JSON becomes null instead of an error. A null body from a
                            // failed request also yields null, so onCompleted stops the flow.
                            return new GsonBuilder().create().fromJson(content, GoldenEyeInfo.class);
                        } catch (JsonSyntaxException e) {
                            return null;
                        }
                    }
                });
    }

    /**
     * Subscriber for downloading GoldenEye info. GoldenEye Info will be saved to preference.
     * If GoldenEye Info is not null, begin Google Play Service availability check.
     */
    private static Subscriber<GoldenEyeInfo> mDownloadingGoldenEyeInfoSubscriber = new Subscriber<GoldenEyeInfo>() {
        @Override
        public void onNext(GoldenEyeInfo goldenEyeInfo) {
            // Replaces the preference-loaded info even with null, so a failed parse leaves no info
            // for later steps.
            mGoldenEyeInfo = goldenEyeInfo;

            if (mGoldenEyeInfo != null) {
                // Update GoldenEye info to preference.
                saveGoldenEyeInfoToPreference(mGoldenEyeInfo.appName, mGoldenEyeInfo.packageName);
            }
        }

        // Errors end the flow quietly; onCompleted does not follow onError, so no reminder is
        // shown.
        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onCompleted() {
            // If GoldenEye Info is null, stop the flow.
            if (mGoldenEyeInfo == null) {
                return;
            }

            checkGooglePlayAvailability()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Subscribers.from(mCheckingGooglePlayAvailabilitySubscriber));
        }
    };

    /**
     * Subscriber to check Google Play Service.
     * Upon completed, we display GoldenEye reminder.
     */
    private static Subscriber<Boolean> mCheckingGooglePlayAvailabilitySubscriber = new Subscriber<Boolean>() {
        @Override
        public void onNext(Boolean availability) {

            // Kept for navigateToGoldenEyePage, which runs later when the user taps.
            mIsGooglePlayAvailable = availability;

            DialogUtils.showGoldenEyeReminder(mContext, mGoldenEyeInfo.appName, isGoldenEyeInstalled(), new Action0() {
                @Override
                public void call() {
                    //user clicks to open GoldenEye app.
                    if (isGoldenEyeInstalled()) {
                        openGoldenEye();
                    } else {
                        // Query sim country code first. If not available, query through network from internet address.
                        // If not available, query locale country.
                        String simCountryCode = getSimCountry();
                        if (simCountryCode == null || simCountryCode.isEmpty()) {
                            getNetworkCountry().subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(Subscribers.from(mQueryingNetworkCountrySubscriber));
                        } else {
                            navigateToGoldenEyePage(simCountryCode.equalsIgnoreCase(SIM_COUNTRY_CODE_CHINA));
                        }
                    }
                }
            });
        }

        @Override
        public void onError(Throwable e) {
            // If error occurs, we will navigate to Google Play web page to check.
            onNext(false);
        }

        @Override
        public void onCompleted() {

        }
    };

    private static Subscriber<String> mQueryingNetworkCountrySubscriber = new Subscriber<String>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            // The empty string routes onNext to the locale fallback.
            onNext("");
        }

        @Override
        public void onNext(String countryName) {
            if (countryName == null || countryName.isEmpty()) {
                // Locale.CHINA's country is "CN", so this matches a CN locale in any letter case.
                navigateToGoldenEyePage(getLocaleCountry().equalsIgnoreCase(Locale.CHINA.getCountry()));
            } else {
                // A region from REGIONS_NOT_WALLED arrives here instead of the country name, so it
                // never matches and counts as outside China.
                navigateToGoldenEyePage(countryName.equalsIgnoreCase(IP_COUNTRY_NAME_CHINA));
            }
        }
    };

    /**
     * Check if Google Play Service is available.
     * @return Here is two steps check.
     * Step 1, check if Google GMS service exists through Google API.
     * Step 2, check if GoldenEye app exists on Google Play by requesting the GoldenEye Google Play page.
     */
    private static Observable<Boolean> checkGooglePlayAvailability() {

        // Local check first, so no request is made when Google Play services are missing.
        boolean googleGmsAvailable = GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(mContext) == ConnectionResult.SUCCESS;

        return googleGmsAvailable ?
                // Google Play Service is available, check that the GoldenEye Google Play page can be reached.
                request(mGoldenEyeInfo.urls.get(0)).map(new Func1<Response, Boolean>() {
                    @Override
                    public Boolean call(Response response) {
                        // A null response means the request failed. Redirects are disabled, so a
                        // 3xx reply also counts as unavailable.
                        return response != null && response.isSuccessful();
                    }
                }) :
                // Google Play Service is not available.
                Observable.just(false);
    }

    /**
     * Get SIM country code. It will be available only when the SIM card is inserted.
     * @return SIM card country if exists, otherwise return null.
     */
    private static String getSimCountry() {
        TelephonyManager telMgr = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        if (telMgr == null) {
            return null;
        }

        // Can be empty without a SIM; the caller treats null and empty alike.
        return telMgr.getSimCountryIso();
    }

    private static Observable<String> getNetworkCountry() {
        return requestString(ServerAddress.of(URL_QUERY_COUNTRY_THROUGH_IP))
                .map(new Func1<String, JSONObject>() {
                    @Override
                    public JSONObject call(String content) {
                        try {
                            return new JSONObject(content);
                        } catch (JSONException | NullPointerException e) {
                            return null;
                        }
                    }
                })
                .map(new Func1<JSONObject, String>() {
                    @Override
                    public String call(JSONObject response) {
                        try {
                            // getString throws JSONException for a missing key;
                            // NullPointerException covers a null object from the previous step.
                            String countryName = response.getString("country");
                            if (countryName.equalsIgnoreCase(IP_COUNTRY_NAME_CHINA)) {
                                String regionName = response.getString("province");
                                // For a matching province, the province is returned instead of the
                                // country name.
                                if (Lists.newArrayList(REGIONS_NOT_WALLED).contains(regionName)) {
                                    return regionName;
                                }
                            }
                            return countryName;
                        } catch (JSONException | NullPointerException e) {
                            return null;
                        }
                    }
                });
    }

    /**
     * Get locale country.
     * @return locale country.
     */
    private static String getLocaleCountry() {
        return LocaleUtils.getLocale(mContext).getCountry();
    }

    /**
     * Navigate to GoldenEye download page.
     * If country code is in China, launch link in browser on the Garmin web page.
     * Otherwise, launch link in Google Play if available, or navigate Google Play web page.
     * @param isChina if true, navigate through the Garmin web page.
     */
    private static void navigateToGoldenEyePage(boolean isChina) {
        if (isChina) {
            // Navigate through Garmin web page if country is in China.
            navigateToGarminWebPage();
        } else {
            // True only if GMS was present and the Play page request succeeded.
            if (mIsGooglePlayAvailable) {
                // If GMS available, navigate GoldenEye page on Google Play App.
                navitateToGooglePlayApp();
            } else {
                // Otherwise, navigate GoldenEye page on Google Play web page.
                navigateToGooglePlayWebPage();
            }
        }
    }

    /**
     * If Google Play app is available, navigate to GoldenEye page in the Google Play app.
     *
     * @return return true if Google Play App page is launched; otherwise return false that means Google Play App is not available
     */
    private static boolean navitateToGooglePlayApp() {

        final Intent googleIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + mGoldenEyeInfo.packageName));

        final String googlePlayPackageName = "com.android.vending";

        for (ResolveInfo info : mContext.getPackageManager().queryIntentActivities(googleIntent, 0)) {
            if (info.activityInfo.applicationInfo.packageName.equals(googlePlayPackageName)) {
                final ComponentName gpComponentName = new ComponentName(info.activityInfo.applicationInfo.packageName, info.activityInfo.name);
                // NEW_TASK is needed because mContext may not be an Activity.
                googleIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                googleIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                googleIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                googleIntent.setComponent(gpComponentName);
                mContext.startActivity(googleIntent);
                return true;
            }
        }

        // Indicate Google Play app is not launched.
        return false;
    }

    /**
     * Navigate to GoldenEye link in Google Play web page.
     */
    private static void navigateToGooglePlayWebPage() {
        // Index 0 of urls is the Google Play page.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mGoldenEyeInfo.urls.get(0)));
        mContext.startActivity(intent);
    }

    /**
     * Navigate to GoldenEye download link in browser on Garmin web page.
     */
    private static void navigateToGarminWebPage() {
        // Index 1 of urls is the Garmin link, so the list needs at least two entries.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mGoldenEyeInfo.urls.get(1)));
        mContext.startActivity(intent);
    }

    private static Observable<String> requestString(String url) {
        return request(url).map(new Func1<Response, String>() {
            @Override
            public String call(Response response) {
                if (response != null && response.isSuccessful()) {
                    try {
                        // string() reads the whole body and closes it.
                        return response.body().string();
                    } catch (IOException e) {
                        return null;
                    }
                }

                if (response != null) {
                    response.body().close();
                }

                // Failures and non-2xx replies both become null, which every downstream map treats
                // as "no data".
                return null;
            }
        });
    }

    private static Observable<Response> request(final String url) {
        // defer delays URL parsing until subscription, so it happens on the scheduler the caller
        // subscribes on.
        return Observable.defer(new Func0<Observable<HttpUrl>>() {
            @Override
            public Observable<HttpUrl> call() {
                return Observable.just(HttpUrl.parse(url));
            }
        }).map(new Func1<HttpUrl, Request>() {
            @Override
            public Request call(HttpUrl url) {
                return new Request.Builder().url(url).build();
            }
        }).map(new Func1<Request, Response>() {
            @Override
            public Response call(Request request) {
                try {
                    // Blocking call; callers subscribe on Schedulers.io(). A connect attempt gives
                    // up after 3 seconds and yields null.
                    return client.newCall(request).execute();
                } catch (IOException e) {
                    return null;
                }
            }
        });
    }

    // Release info downloaded from the resource server; "url" holds the Google Play page first, then the Garmin download link.
    private static class GoldenEyeInfo {

        @SerializedName("appName")
        public String appName;

        @SerializedName("packageName")
        public String packageName;

        @SerializedName("url")
        public List<String> urls;
    }
}
