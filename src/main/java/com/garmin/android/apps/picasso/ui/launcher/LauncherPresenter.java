/*
 * Runs the launch screen. When subscribe() finds no saved country, it assigns a data center from
 * the device locale. launch() starts the data update service and, two seconds later, tells the
 * view on the main thread that launching has finished. The view must be attached through
 * attachView for that signal to reach it, and detachView cancels a timer that has not yet fired.
 * changeDataCenter keeps the saved country, the saved server type and both server selections in
 * step.
 */
package com.garmin.android.apps.picasso.ui.launcher;

import com.garmin.android.apps.picasso.data.prefs.SettingsPrefs;
import com.garmin.android.apps.picasso.data.server.ServerIntf;
import com.garmin.android.apps.picasso.data.server.ServerSettingIntf;
import com.garmin.android.apps.picasso.resources.server.ResourceServerProvider;
import com.garmin.android.apps.picasso.resources.server.ResourceServerSetting;
import com.garmin.android.apps.picasso.resources.update.DataUpdateService;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

class LauncherPresenter implements LauncherContract.Presenter{

    private final DataUpdateService mDataUpdateService;
    private final String autoChangeDataCenterUrl = "https://static.example/app/notifications/cdc.json";

    private LauncherContract.View mView;
    /**
     * Holds the pending launch timer so detachView can cancel it; null before launch() and after
     * detachView.
     */
    private Subscription mLaunchSubscription;

    private ServerIntf mCurrentServer;
    private ServerSettingIntf mServerSetting;
    private ResourceServerProvider mResourceServerProvider;
    private ResourceServerSetting mResourceServerSetting;
    private SettingsPrefs mSeverPrefs;

    public LauncherPresenter(DataUpdateService dataUpdateService, ServerIntf serverIntf, ServerSettingIntf serverSettingIntf, ResourceServerProvider resourceServerProvider, ResourceServerSetting resourceServerSetting, SettingsPrefs settingsPrefs) {
        mDataUpdateService = dataUpdateService;
        mCurrentServer = serverIntf;
        mServerSetting = serverSettingIntf;
        mResourceServerProvider = resourceServerProvider;
        mResourceServerSetting = resourceServerSetting;
        mSeverPrefs = settingsPrefs;
    }

    @Override
    public void attachView(LauncherContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        // The null check lets detachView run before launch() or more than once without error.
        if (mLaunchSubscription != null) {
            mLaunchSubscription.unsubscribe();
            mLaunchSubscription = null;
        }
    }

    @Override
    public void subscribe() {
        String selectedCountry = mSeverPrefs.getSelectedCountry();
        String deviceCountry = Locale.getDefault().getCountry();
        // Pick a data center from the device locale when none has been chosen yet
        if (selectedCountry == null || selectedCountry.equals("")) {
            changeDataCenter(deviceCountry);
            return;
        }
    }

    @Override
    public void launch() {
        // The update service is started before the timer, so its work overlaps the two-second
        // wait.
        mDataUpdateService.start(null);
        // The timer emits once after 2000 ms on the computation scheduler; observeOn moves
        // delivery to the main thread so the view callback runs on the UI thread.
        mLaunchSubscription = Observable.timer(2000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // With no view attached when the timer fires, the completion signal is
                        // dropped.
                        if (mView != null) {
                            mView.onLaunchCompleted();
                        }
                    }
                });
    }

    public void unsubscribe() {

    }

    /**
     * Saves the country first, then sets the server type and switches both servers to match. For
     * example, "CN" selects PROD_CN and "product_cn", while "US" or an empty string selects PROD
     * and "product".
     */
    public void changeDataCenter(String country){
        mResourceServerProvider.getAllServers();
        mSeverPrefs.setSelectedCountry(country);
        // The server type is written to prefs before switchServer reads it back through
        // getServerType, so swapping those two lines would switch to the previously saved type.
        if(country.contains("CN")){
            mSeverPrefs.setServerType(ServerIntf.PROD_CN);
            mServerSetting.switchServer(mSeverPrefs.getServerType());
            mResourceServerSetting.changeServer("product_cn");
        }else {
            mSeverPrefs.setServerType(ServerIntf.PROD);
            mServerSetting.switchServer(mSeverPrefs.getServerType());
            mResourceServerSetting.changeServer("product");
        }
    }


}
