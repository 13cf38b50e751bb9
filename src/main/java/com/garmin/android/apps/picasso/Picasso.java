/*
 * Application whose onCreate sets up in-memory logging, the HTTP client, dependency injection,
 * crash reporting and the saved server choice, in that order. It publishes the application context
 * and a main-looper handler through static getters, for code that has no Context. A private
 * monitor tracks whether the app is in the foreground and calls
 * ConnectionChangeReceiver.setEnabled on each change. The same monitor reports views and sessions
 * to EventTrackingService and posts locale changes through NotificationCenter. Later steps in
 * onCreate read what earlier ones set, so their order must be kept.
 */
package com.garmin.android.apps.picasso;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.garmin.android.apps.picasso.analytics.EventTrackingService;
import com.garmin.android.apps.picasso.dagger.components.AppComponent;
import com.garmin.android.apps.picasso.dagger.components.DaggerAppComponent;
import com.garmin.android.apps.picasso.dagger.modules.AppModule;
import com.garmin.android.apps.picasso.data.prefs.SettingsPrefs;
import com.garmin.android.apps.picasso.data.server.ServerModule;
import com.garmin.android.apps.picasso.data.server.ServerProviderIntf;
import com.garmin.android.apps.picasso.data.server.ServerSettingIntf;
import com.garmin.android.apps.picasso.datasets.devices.DevicesDataSource;
import com.garmin.android.apps.picasso.eventbus.LocaleChangeEvent;
import com.garmin.android.apps.picasso.eventbus.NotificationCenter;
import com.garmin.android.apps.picasso.network.GarminConnectApiManager;
import com.garmin.android.apps.picasso.network.NetworkModule;
import com.garmin.android.apps.picasso.resources.loading.ResourceLocator;
import com.garmin.android.apps.picasso.util.LocaleUtils;
import com.garmin.android.apps.picasso.util.PackageUtils;

import io.fabric.sdk.android.Fabric;

import java.util.Locale;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Main Application for the Picasso project
 */

public class Picasso extends Application {
    /**
     * Set once in onCreate, so getContext and getHandler return null before that; volatile so
     * other threads see the assigned value.
     */
    private static volatile Context mApplicationContext;
    private static volatile Handler mApplicationHandler;

    private ApplicationInitializer mInitializer;
    private AppComponent mAppComponent;

    /**
     * Package-private so Picasso_MembersInjector in the same package can assign them; all stay
     * null until initializeInjector runs.
     */
    @Inject
    ServerProviderIntf mServers;
    @Inject
    ServerSettingIntf mServerSetting;
    @Inject
    GarminConnectApiManager mConnectApiManager;
    @Inject
    EventTrackingService mEventTrackingService;
    @Inject
    DevicesDataSource mDevicesDataSource;
    @Inject
    ResourceLocator mResourceLocator;

    private Locale mRecordedLocale;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        AppLog.enableRecording(true);
        AppLog.i(AppLog.T.UTILS, getString(R.string.app_name) + " onCreate");

        mInitializer = new ApplicationInitializer();
        // Must run before initializeInjector, which passes this client to NetworkModule; without
        // it the module would get null.
        mInitializer.init(this);

        mApplicationContext = getApplicationContext();
        mApplicationHandler = new Handler(mApplicationContext.getMainLooper());
        // Reads the static context, so it has to follow the assignment above.
        mRecordedLocale = LocaleUtils.getLocale(Picasso.getContext());

        initializeInjector();
        initializeCrashlytics();
        // Uses injected fields, so it must follow initializeInjector.
        initializeSettings();

        PicassoLifecycleMonitor lifecycleMonitor = new PicassoLifecycleMonitor();
        registerComponentCallbacks(lifecycleMonitor);
        registerActivityLifecycleCallbacks(lifecycleMonitor);
    }

    public static Handler getHandler() {
        return mApplicationHandler;
    }

    public static Context getContext() {
        return mApplicationContext;
    }

    public AppComponent getAppComponent() {
        return mAppComponent;
    }

    private void initializeInjector() {
        mAppComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .networkModule(new NetworkModule(this, mInitializer.getDefaultHttpClient()))
                .serverModule(new ServerModule(this))
                .build();
        // Fills the @Inject fields on this instance; initializeSettings and the lifecycle monitor
        // rely on them.
        mAppComponent.inject(this);
    }

    private void initializeCrashlytics() {
        Fabric.with(this,
                new Crashlytics.Builder().
                        core(new CrashlyticsCore.Builder().
                                disabled(PackageUtils.isDebugBuild()).
                                build()).
                        build());
    }

    private void initializeSettings() {
        // inject current server choice to Api package
        mServerSetting.switchServer(SettingsPrefs.get(this).getServerType());
        // set observer for each data source
        NotificationCenter.getInstance().addObserver(mDevicesDataSource, NotificationCenter.LocaleChanged);
        NotificationCenter.getInstance().addObserver(mResourceLocator, NotificationCenter.LocaleChanged);
        NotificationCenter.getInstance().addObserver(mResourceLocator, NotificationCenter.ExternalResourceUpdated);
        NotificationCenter.getInstance().addObserver(mDevicesDataSource, NotificationCenter.ExternalResourceUpdated);
    }

    private class PicassoLifecycleMonitor implements Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {
        /**
         * Starts true, so the first resumed activity counts as coming from the background and
         * enables the receiver.
         */
        boolean mIsInBackground = true;

        @Override
        public void onActivityResumed(Activity activity) {
            // Only the first resume after a background period triggers the transition; switching
            // between activities resumes with the flag already false.
            if (mIsInBackground) {
                onAppComesFromBackground();
            }
            mIsInBackground = false;

            // Paired with endView in onActivityPaused, keyed by the activity and its class simple
            // name.
            mEventTrackingService.startView(activity, activity.getClass().getSimpleName());
        }

        @Override
        public void onActivityPaused(Activity activity) {
            mEventTrackingService.endView(activity, activity.getClass().getSimpleName());
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onTrimMemory(int level) {
            // UI_HIDDEN means no UI is visible: treated as going to background and ends the
            // analytics session. A running-level trim clears the flag, as the app is then in the
            // foreground.
            if (level == TRIM_MEMORY_UI_HIDDEN) {
                mIsInBackground = true;
                onAppGoesToBackground();
                mEventTrackingService.endSession();
            } else if (level < TRIM_MEMORY_UI_HIDDEN) {
                // Levels below UI_HIDDEN (20) are the running levels 5, 10 and 15. BACKGROUND
                // (40), MODERATE (60) and COMPLETE (80) leave the flag unchanged.
                mIsInBackground = false;
            }

            if (level == TRIM_MEMORY_RUNNING_LOW ||
                    level == TRIM_MEMORY_RUNNING_MODERATE ||
                    level == TRIM_MEMORY_RUNNING_CRITICAL ||
                    level == TRIM_MEMORY_COMPLETE ||
                    level == TRIM_MEMORY_MODERATE) {
                // Logged at WARN, which the CrashReportingTree planted at startup prints to logcat
                // without sending it to Crashlytics. TRIM_MEMORY_BACKGROUND is not in this list,
                // so it logs nothing.
                Timber.w("On low memory : %d", level);
            }
        }

        @Override
        public void onConfigurationChanged(Configuration newConfig) {
            Locale newLocale = LocaleUtils.getLocale(Picasso.getContext());
            // A configuration change that keeps the same locale, such as a rotation, posts
            // nothing. After a post the recorded locale is updated, so the same change is not sent
            // twice.
            if (!mRecordedLocale.equals(newLocale)) {
                // Received by the observers registered in initializeSettings: the devices data
                // source and the resource locator.
                NotificationCenter.getInstance().postNotification(NotificationCenter.LocaleChanged,
                        new LocaleChangeEvent(mRecordedLocale, newLocale));
                mRecordedLocale = newLocale;
            }
        }

        @Override
        public void onLowMemory() {
        }

        private void onAppGoesToBackground() {
            Timber.i("Picasso goes to background");

            ConnectionChangeReceiver.setEnabled(Picasso.this, false);
        }

        private void onAppComesFromBackground() {
            Timber.i("Picasso comes from background");

            ConnectionChangeReceiver.setEnabled(Picasso.this, true);
        }
    }
}
