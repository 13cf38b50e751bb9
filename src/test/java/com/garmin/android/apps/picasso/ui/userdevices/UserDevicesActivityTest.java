/*
 * Drives the watch-choice screen through Robolectric, using the accounts (mAccounts), server
 * (mServer) and signIn helper inherited from AccountTestCase. Each test seeds accounts, prefs or
 * paired watches, opens the screen with a project UUID and a model key, and calls idle(). It then
 * reads the list rows, the dialogs and the next started activity. Rows are read only after a
 * measure and layout pass, because the RecyclerView has no view holders before one.
 */
package com.garmin.android.apps.picasso.ui.userdevices;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garmin.android.apps.picasso.Picasso;
import com.garmin.android.apps.picasso.R;
import com.garmin.android.apps.picasso.data.prefs.GarminConnectPrefs;
import com.garmin.android.apps.picasso.data.prefs.SettingsPrefs;
import com.garmin.android.apps.picasso.ui.login.AccountTestCase;
import com.garmin.android.apps.picasso.ui.login.LoginActivity;
import com.garmin.android.apps.picasso.ui.send.SendToDeviceActivity;
import com.garmin.android.connectiq.ConnectIQ;
import com.garmin.android.connectiq.IQDevice;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import standin.StandInAccounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UserDevicesActivityTest extends AccountTestCase {

    /**
     * One random project id is used for the whole class; the privacy test checks that the screen
     * passes it on unchanged as project_uuid to the send screen.
     */
    private static final UUID PROJECT = UUID.randomUUID();
    private final Application mApp = RuntimeEnvironment.getApplication();

    /** Opens the watch choice as the detail screen's send does, for a fēnix 3 face. */
    private ActivityController<UserDevicesActivity> open() {
        Intent intent = new Intent(mApp, UserDevicesActivity.class).putExtra("project_uuid", PROJECT).putExtra("device_name", "fenix3");
        // setup() takes the activity through create, start and resume before idle() is called, so
        // callers get a resumed screen.
        ActivityController<UserDevicesActivity> controller = Robolectric.buildActivity(UserDevicesActivity.class, intent).setup();
        idle();
        return controller;
    }

    /**
     * Each watch gets a unit id, name, image path, model key and firmware version. For the model
     * key fenix3, watches 3001 and 3002 are listed as rows 0 and 1, while 3003 has another key and
     * is left out, so the list has 2 of 3.
     */
    private StandInAccounts.Account ann() {
        return mAccounts.add(7, "ann", "Ann Example")
                .watch(3001, "Ann's fēnix", "/images/fenix-3.png", "fenix3", 500)
                .watch(3002, "Old fēnix", "/images/f3.png", "Fenix3WifiAPAC", 300)
                .watch(3003, "vívoactive", "/images/vivoactive.png", "vivoactive", 500);
    }

    /** A user who signed in earlier (the sign-in screen as the app opens it). */
    private void signedIn(StandInAccounts.Account account) {
        // Signing in before open() means the screen starts with a logged-in user instead of the
        // login prompt.
        signIn(new Intent(mApp, LoginActivity.class), account);
    }

    private static RecyclerView list(UserDevicesActivity screen) {
        return screen.findViewById(R.id.userDeviceList);
    }

    private static View row(UserDevicesActivity screen, int position) {
        RecyclerView list = list(screen);
        // RecyclerView creates and binds view holders only during layout, so without measure and
        // layout findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String text(UserDevicesActivity screen, int id) {
        // Searches from the content root, since ids read this way (userInfo, statusTitle,
        // actionButton) sit outside the list rows.
        return text(screen.findViewById(android.R.id.content), id);
    }

    private static void tap(UserDevicesActivity screen, int position) {
        row(screen, position).performClick();
        idle();
    }

    @Test
    public void signedOutUserSignsInFromThePromptAndSeesTheWatches() {
        StandInAccounts.Account ann = ann();
        ActivityController<UserDevicesActivity> devices = open();
        devices.get().findViewById(R.id.login).performClick();
        // getNextStartedActivity removes the intent it returns from Robolectric's queue, so each
        // started activity is seen only once.
        Intent next = shadowOf(devices.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        LoginActivity login = signIn(next, ann);

        assertTrue(login.isFinishing());
        GarminConnectPrefs prefs = GarminConnectPrefs.get(mApp);
        assertTrue(prefs.isLoggedIn());
        // Account 7 from ann() is stored as profile id 1007.
        assertEquals(1007, prefs.getProfileId());
        assertEquals("Ann Example", prefs.getFullName());

        // Pausing and resuming, as when the sign-in screen closes, reloads the screen for the
        // signed-in user: the prompt is gone and only 3001 and 3002 are listed.
        devices.pause().resume();
        idle();
        assertNull(devices.get().findViewById(R.id.login));
        assertEquals(2, list(devices.get()).getAdapter().getItemCount());
    }

    @Test
    public void watchListShowsTheAccountsWatchesOfTheModelWithTheirConnection() {
        signedIn(ann());
        ConnectIQ.pair(new IQDevice(3001, IQDevice.IQDeviceStatus.CONNECTED));
        ConnectIQ.pair(new IQDevice(3002, IQDevice.IQDeviceStatus.NOT_CONNECTED));
        UserDevicesActivity screen = open().get();

        assertTrue(text(screen, R.id.userInfo).contains("Ann Example"));
        assertEquals(2, list(screen).getAdapter().getItemCount());
        assertEquals("Ann's fēnix", text(row(screen, 0), R.id.deviceName));
        assertEquals("SN:3001", text(row(screen, 0), R.id.deviceId));
        // connectStatus is shown only for a connected watch, so row 0 shows it and row 1 does not.
        assertTrue(row(screen, 0).findViewById(R.id.connectStatus).isShown());
        assertEquals("SN:3002", text(row(screen, 1), R.id.deviceId));
        assertFalse(row(screen, 1).findViewById(R.id.connectStatus).isShown());

        // A status change made while the screen is open must reach the already bound row after one
        // idle().
        ConnectIQ.setStatus(3002, IQDevice.IQDeviceStatus.CONNECTED);
        idle();
        assertTrue(row(screen, 1).findViewById(R.id.connectStatus).isShown());
    }

    @Test
    public void firmwareWarningShowsOncePerWatch() throws Exception {
        // Downloaded device data that asks for firmware 400 on a fēnix 3 (the Old fēnix has 300).
        Path devices = Files.createDirectories(java.nio.file.Paths.get(
                ((Picasso) mApp).getAppComponent().getPaths().getDataResourcesDirectory().toString(), "devices"));
        try (InputStream in = mApp.getAssets().open("devices/fenix3.json")) {
            String json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            Files.write(devices.resolve("fenix3.json"), json.replace("\"minVersion\": 0", "\"minVersion\": 400").getBytes(StandardCharsets.UTF_8));
        }
        signedIn(ann());
        UserDevicesActivity screen = open().get();

        tap(screen, 1);
        assertEquals(mApp.getString(R.string.dialog_msg_device_firmware_not_update), dialogMessage());
        // Accepting the warning marks it as shown for that watch, so a second tap on row 1 goes
        // straight to the privacy caution.
        pressDialog(AlertDialog.BUTTON_POSITIVE);
        tap(screen, 1);
        assertEquals(mApp.getString(R.string.faceit_image_privacy_message), dialogMessage());
    }

    @Test
    public void privacyCautionIsAskedOnceThenTheFaceGoesToTheWatch() {
        signedIn(ann());
        UserDevicesActivity screen = open().get();

        tap(screen, 0);
        assertEquals(mApp.getString(R.string.faceit_image_privacy_message), dialogMessage());
        // Declining starts nothing and leaves the caution pending, so the next tap asks again.
        pressDialog(AlertDialog.BUTTON_NEGATIVE);
        assertNull(shadowOf(screen).getNextStartedActivity());
        tap(screen, 0);
        pressDialog(AlertDialog.BUTTON_POSITIVE);
        // Accepting clears the caution flag and sends unit id 3001 as device_id with the same
        // project_uuid.
        assertFalse(SettingsPrefs.get(mApp).isSendingImageCautionNeeded());
        Intent send = shadowOf(screen).getNextStartedActivity();
        assertEquals(SendToDeviceActivity.class.getName(), send.getComponent().getClassName());
        assertEquals(3001L, send.getLongExtra("device_id", 0));
        assertEquals(PROJECT, send.getSerializableExtra("project_uuid"));

        tap(screen, 0);
        // With the flag cleared, a tap sends at once, so the latest dialog is the dismissed
        // caution and not a showing one.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(3001L, shadowOf(screen).getNextStartedActivity().getLongExtra("device_id", 0));
    }

    @Test
    public void changeAccountSignsOutAndShowsTheOtherAccountsWatches() {
        signedIn(ann());
        StandInAccounts.Account bob = mAccounts.add(8, "bob", "Bob Example").watch(4001, "Bob's fēnix", "/images/fenix-3.png", "fenix3", 500);
        // The caution is switched off first so the test can see that signing out turns it back on.
        SettingsPrefs.get(mApp).disableSendingImageCaution();
        ActivityController<UserDevicesActivity> devices = open();

        devices.get().findViewById(R.id.actionButton).performClick();
        idle();
        assertEquals(mApp.getString(R.string.dialog_msg_change_account), dialogMessage());
        pressDialog(AlertDialog.BUTTON_POSITIVE);
        assertFalse(GarminConnectPrefs.get(mApp).isLoggedIn());
        assertTrue(SettingsPrefs.get(mApp).isSendingImageCautionNeeded());
        Intent next = shadowOf(devices.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        // Pausing before signing in and resuming afterwards mirrors leaving for the sign-in screen
        // and coming back. Account 8 has one matching watch, so the list then holds only 4001.
        devices.pause();
        signIn(next, bob);
        devices.resume();
        idle();
        assertTrue(text(devices.get(), R.id.userInfo).contains("Bob Example"));
        assertEquals("SN:4001", text(row(devices.get(), 0), R.id.deviceId));
        assertEquals(1, list(devices.get()).getAdapter().getItemCount());
    }

    @Test
    public void noNetworkThenTimeOutWhenTheServerIsUnreachable() {
        signedIn(ann());
        // The server is stopped so that once the network comes back, the screen's request cannot
        // be answered.
        mServer.stop();
        ConnectivityManager connectivity = (ConnectivityManager) mApp.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // With no active network, the screen shows network_not_available and hides the action
        // button instead of offering a retry.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        UserDevicesActivity screen = open().get();

        assertEquals(mApp.getString(R.string.network_not_available), text(screen, R.id.statusTitle));
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.actionButton).getVisibility());

        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The connectivity broadcast makes the screen try again; with the server stopped, that
        // ends in request_time_out and the action button turns into Retry.
        mApp.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals(mApp.getString(R.string.request_time_out), text(screen, R.id.statusTitle));
        assertEquals(mApp.getString(R.string.retry), text(screen, R.id.actionButton));
    }

    @Test
    public void expiredSessionSignsOutAndReturnsToTheSignInPrompt() {
        // Signed in on an earlier run; the server no longer knows that token.
        GarminConnectPrefs.get(mApp).setTokenWithSecret("token-of-an-earlier-run", "secret");
        UserDevicesActivity screen = open().get();

        assertFalse(GarminConnectPrefs.get(mApp).isLoggedIn());
        assertEquals(mApp.getString(R.string.dialog_msg_login_to_continue), dialogMessage());
        pressDialog(AlertDialog.BUTTON_POSITIVE);
        assertTrue(screen.findViewById(R.id.login).isShown());
    }
}
