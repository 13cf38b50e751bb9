package com.garmin.android.apps.picasso.ui.login;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;
import android.widget.TextView;

import com.garmin.android.apps.picasso.PicassoTestCase;
import com.garmin.android.apps.picasso.R;
import com.garmin.android.connectiq.ConnectIQ;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import standin.StandInAccounts;
import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the account tests: the stand-in server with its account API on picasso.server (the app
 * holds the stand-in's consumer key, handed on from pom.xml), and io work run at once on the
 * calling thread.
 */
public abstract class AccountTestCase extends PicassoTestCase {

    protected StandInServer mServer;
    protected StandInAccounts mAccounts;

    @Before
    public void startServer() throws Exception {
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        mServer = new StandInServer(Files.createTempDirectory("standin").toFile());
        mAccounts = new StandInAccounts(mServer);
        mServer.start();
    }

    @After
    public void stopServer() {
        mServer.stop();
        RxJavaHooks.reset();
        ConnectIQ.unpairAll();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the sign-in screen with the given Intent; the user signs in and the page finishes on the ticket address. */
    protected static LoginActivity signIn(Intent intent, StandInAccounts.Account account) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().windowFocusChanged(true).get();
        pageFinished(login, account.signIn());
        return login;
    }

    protected static void pageFinished(LoginActivity login, String url) {
        WebView page = login.findViewById(R.id.login_webview);
        shadowOf(page).getWebViewClient().onPageFinished(page, url);
        idle();
    }

    protected static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    protected static void pressDialog(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }
}
