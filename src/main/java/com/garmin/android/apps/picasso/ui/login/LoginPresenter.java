/*
 * Drives the embedded single sign-on flow for the login view. subscribe has the view load an SSO
 * URL built from the current server. Each finished page then reaches onUrlLoaded, which reveals
 * the WebView, shows the server link on sign-in pages and starts an Rx chain once a URL carries a
 * ticket. That chain converts the ticket into an OAuth1 credential off the main thread, logs into
 * the API and fetches the user profile; LoginResultSubscriber then stores the token and profile
 * and closes the view. Migration errors instead show a dialog with a fresh login URL, and any
 * other failure closes the view.
 */
package com.garmin.android.apps.picasso.ui.login;

import android.content.Context;

import com.garmin.android.apps.picasso.AppLog;
import com.garmin.android.apps.picasso.dagger.ActivityScoped;
import com.garmin.android.apps.picasso.data.prefs.GarminConnectPrefs;
import com.garmin.android.apps.picasso.data.server.ServerIntf;
import com.garmin.android.apps.picasso.data.server.ServerProviderIntf;
import com.garmin.android.apps.picasso.network.GarminConnectApiManager;
import com.garmin.android.apps.picasso.network.TicketConverterIntf;
import com.garmin.android.apps.picasso.network.exceptions.HasMigratedToChinaException;
import com.garmin.android.apps.picasso.network.exceptions.MigratingException;
import com.garmin.android.apps.picasso.network.exceptions.OAuthNotAuthorizedException;
import com.garmin.android.apps.picasso.network.oauth.OAuth1Credential;
import com.garmin.android.apps.picasso.server.UserProfile;
import com.google.common.base.Optional;
import com.google.common.base.Preconditions;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

@ActivityScoped
public class LoginPresenter implements LoginContract.Presenter {

    private LoginContract.View mView;
    private ServerIntf mServer;

    /**
     * Set by attachView and cleared by detachView; onUrlLoaded checks it so page callbacks
     * arriving after detach are ignored.
     */
    private boolean mViewAttached = false;
    private final Context mContext;

    private final ServerProviderIntf mServerProvider;
    private final GarminConnectApiManager mConnectApiManager;
    private final TicketConverterIntf mTicketConverter;

    /**
     * Holds at most one login chain, since onTicketReceived clears it before adding; unsubscribe
     * clears it as well.
     */
    private CompositeSubscription mSubscriptions;

    /**
     * Written by Login on the I/O thread and read by LoginResultSubscriber.onNext on the main
     * thread; it is absent until a conversion succeeds.
     */
    private Optional<OAuth1Credential> mCredential;

    @Inject
    LoginPresenter(
            Context context,
            ServerProviderIntf serverProvider,
            GarminConnectApiManager connectApiManager,
            TicketConverterIntf ticketConverter
        ) {
        this.mContext = context;
        this.mServerProvider = serverProvider;
        this.mConnectApiManager = connectApiManager;
        this.mTicketConverter = ticketConverter;
        mSubscriptions = new CompositeSubscription();
        mServer = mServerProvider.getCurrentServer();
    }

    @Override
    public void attachView(LoginContract.View view) {
        mView = Preconditions.checkNotNull(view);
        mViewAttached = true;
    }

    @Override
    public void subscribe() {
        // The page starts loading before the WebView is hidden and the progress view shown;
        // onUrlLoaded undoes both once the page finishes.
        mView.loadWebView(buildLoginUrl());
        mView.showWebView(false);
        mView.showLoadingIndicator(true);
    }

    @Override
    public void unsubscribe() {
        mSubscriptions.clear();
    }

    @Override
    public void detachView() {
        this.mView = null;
        this.mViewAttached = false;
    }

    @Override
    public void onUrlLoaded(String url) {
        if (!mViewAttached) {
            return;
        }

        mView.showLoadingIndicator(false);
        mView.showWebView(true);

        // Only sign-in pages show the server link; the WebView client hides it again when the next
        // page becomes visible.
        if (url.contains("/sso/login?") || url.contains("/sso/signin?")) {
            // Show the can't sign in button on the sign-in pages
            mView.showCanNotSignInBtn(true);
        }

        if (url.contains("ticket=")) {
            // The text after the first "ticket=", up to any second occurrence, is passed on. For
            // ".../sso/embed?ticket=ST-42&x=1" the ticket is "ST-42&x=1", so later query
            // parameters stay attached.
            onTicketReceived(url.split("ticket=")[1]);
        }
    }

    /**
     * Re-reads the current server each time, so the URL follows whichever server is current when
     * the page is loaded.
     */
    private String buildLoginUrl() {
        mServer = mServerProvider.getCurrentServer();
        String locale = mServer.getLocaleId(mContext.getApplicationContext());
        return mServer.getSsoBaseUrl() + "/sso/embed" +
                "?clientId=" + mServer.getClientId() +
                "&locale=" + locale +
                "&cssUrl=" + mServer.getCssUrl() +
                "&reauth=true" +
                "&displayNameShown=false" +
                "&createAccountShown=false";
    }

    private void onTicketReceived(String ticket) {
        mView.showLoadingIndicator(true);
        mView.showWebView(false);

        // Drops any earlier login chain and credential, so only the newest ticket's login can
        // report back.
        mSubscriptions.clear();
        mCredential = Optional.absent();

        Subscription loginSubscription = mTicketConverter.convert(ticket)
            .flatMap(new Login())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new LoginResultSubscriber());

        mSubscriptions.add(loginSubscription);
    }

    /**
     * Converts {@code OAuth1} credentials into a Connect API login.
     */
    private final class Login implements Func1<Optional<OAuth1Credential>, Observable<UserProfile>> {
        @Override
        public Observable<UserProfile> call(Optional<OAuth1Credential> credential) {

            // An absent credential becomes an OAuthNotAuthorizedException, which onError treats as
            // a generic failure and closes the view.
            if (credential.isPresent()) {
                // Report authentication success and get user profile
                mCredential = credential;

                mServer = mServerProvider.getCurrentServer();
                // The request credential pairs the current server's consumer key and secret with
                // the user's access token and secret from the conversion.
                OAuth1Credential requestCredential = new OAuth1Credential(
                        mServer.getConsumerKey(),
                        mServer.getConsumerSecret(),
                        credential.get().getAccessToken().get(),
                        credential.get().getTokenSecret().get());

                mConnectApiManager.login(requestCredential);

                return mConnectApiManager.getApi().getUserProfile();

            } else {
                return Observable.error(new OAuthNotAuthorizedException());
            }
        }
    }

    private final class LoginResultSubscriber extends Subscriber<UserProfile> {

        @Override
        public void onCompleted() {
            // Rx delivers onNext before onCompleted, so the token and profile are saved before the
            // view closes.
            mView.closeView();
        }

        @Override
        public void onError(Throwable e) {
            if (e instanceof MigratingException) {
                // Both migration cases hand the view a freshly built login URL, which its dialog
                // action loads to start over.
                mView.showDataWaitingMigratedView(buildLoginUrl());
            } else if (e instanceof HasMigratedToChinaException) {
                mView.showDataHasMigratedToChinaView(buildLoginUrl());
            } else {
                mView.closeView();
                AppLog.e(AppLog.T.UTILS, "Login failed", e);
            }
        }

        @Override
        public void onNext(UserProfile userProfile) {

            // mCredential was set by Login on this same chain, so it is present whenever a profile
            // arrives. A null profile saves nothing, yet the chain still completes and closes the
            // view.
            if (userProfile != null) {
                GarminConnectPrefs.get(mContext).setTokenWithSecret(
                        mCredential.get().getAccessToken().get(),
                        mCredential.get().getTokenSecret().get());
                GarminConnectPrefs.get(mContext).setLoggedInUser(userProfile);
            }
        }
    }

}
