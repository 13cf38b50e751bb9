/*
 * Exercises sending a saved face to a watch. The face description is built on the face-building
 * server, and the built result is synced through the companion app's bound sync service and
 * devices provider. Each test signs in an account, optionally installs and configures the
 * companion, then opens SendToDeviceActivity for one watch. Time is driven on a test clock that
 * paces the sync's progress polling. Outcomes are read from which view is shown, the last dialog's
 * message, the server's received requests and the faces installed on the paired watch.
 */
package com.garmin.android.apps.picasso.ui.send;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.BitmapFactory;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.garmin.android.apps.connectmobile.ConnectMobile;
import com.garmin.android.apps.connectmobile.DeviceSyncBinder;
import com.garmin.android.apps.connectmobile.DevicesProvider;
import com.garmin.android.apps.picasso.Picasso;
import com.garmin.android.apps.picasso.R;
import com.garmin.android.apps.picasso.data.prefs.GarminConnectPrefs;
import com.garmin.android.apps.picasso.model.ProjectIntf;
import com.garmin.android.apps.picasso.ui.login.AccountTestCase;
import com.garmin.android.apps.picasso.ui.login.LoginActivity;
import com.garmin.android.apps.picasso.ui.projectdetail.SavedFace;
import com.garmin.android.apps.picasso.ui.projects.ProjectsActivity;
import com.garmin.android.apps.picasso.ui.userdevices.LaunchLoginFragment;
import com.garmin.android.connectiq.ConnectIQ;
import com.garmin.android.connectiq.IQDevice;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ContentProviderController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import rx.schedulers.TestScheduler;
import standin.FaceBuildingServer;
import standin.StandInAccounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Choosing a watch starts the send: the face is built on the server, then synced through the companion app. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SendToDeviceActivityTest extends AccountTestCase {

    /**
     * The same watch id is given to ConnectIQ, the companion pairing and the activity intent, and
     * is expected back as the request's deviceID.
     */
    private static final long WATCH = 3879210042L;
    /**
     * The companion signs in with this profile id; an equal id means the same user as the app's
     * account.
     */
    private static final long PROFILE = 41230877L;

    private final Picasso mApp = (Picasso) RuntimeEnvironment.getApplication();
    private final TestScheduler mClock = new TestScheduler();
    private FaceBuildingServer mFaceBuilding;
    private StandInAccounts.Account mAnn;
    private ConnectMobile mCompanion;
    private ProjectIntf mFace;
    private SendToDeviceActivity mActivity;

    @Before
    public void setUp() throws Exception {
        // Work scheduled on new threads runs inline, so the build request and its result complete
        // inside idle() calls.
        RxJavaHooks.setOnNewThreadScheduler(scheduler -> Schedulers.immediate());
        // The sync progress is polled every second on this clock.
        RxJavaHooks.setOnComputationScheduler(scheduler -> mClock);
        mFaceBuilding = new FaceBuildingServer(mServer, mAccounts);
        // The companion installs whatever mFaceBuilding builds for a request, so a watch's
        // installed bytes can be compared with the description the server received.
        mCompanion = new ConnectMobile(mFaceBuilding::builtFor);
        // The face must exist on disk before the activity loads it by uuid.
        mFace = SavedFace.save("Morning");
        // The user signs in through the app; the account's profile id is its id + 1000.
        mAnn = mAccounts.add(PROFILE - 1000, "ann", "Ann Example");
        signIn(new Intent(mApp, LoginActivity.class), mAnn);
    }

    /** The companion app is installed with the watch paired; it runs its sync service and devices provider. */
    private ConnectMobile.Watch installCompanion(long freeBytes) {
        PackageInfo info = new PackageInfo();
        info.packageName = ConnectMobile.PACKAGE;
        info.versionCode = 3950;
        // Registering the package lets package-manager lookups for the companion's name find it
        // installed.
        shadowOf(mApp.getPackageManager()).installPackage(info);
        // Binding to the companion's sync service component now hands back this binder, which
        // forwards to mCompanion.
        shadowOf(mApp).setComponentNameAndServiceForBindService(
                new ComponentName(ConnectMobile.PACKAGE, "com.garmin.android.lib.connectdevicesync.DeviceSyncService"),
                new DeviceSyncBinder(mCompanion, mApp.getPackageName()));
        // The provider is created under its authority, so the app's device queries are answered
        // from mCompanion's paired watches.
        ContentProviderController.of(new DevicesProvider(mCompanion)).create(DevicesProvider.AUTHORITY);
        // The returned Watch is the handle tests use to read installed faces and to toggle its
        // connection.
        return mCompanion.pair(WATCH, "C4:F3:12:0A:9E:51", freeBytes);
    }

    /** A companion that trusts this app, signed in to the same account. */
    private ConnectMobile.Watch readyToSync(long freeBytes) {
        ConnectMobile.Watch watch = installCompanion(freeBytes);
        mCompanion.trust(mApp.getPackageName());
        // PROFILE matches the app's signed-in account, so the account check passes; other tests
        // sign in a different profile to make it fail.
        mCompanion.signIn(PROFILE);
        return watch;
    }

    /** The watch choice starts the send with the chosen watch. */
    private void send(IQDevice.IQDeviceStatus watchStatus) {
        // The status given here is what the app sees for the watch through ConnectIQ, independent
        // of the companion's own connected flag.
        ConnectIQ.pair(new IQDevice(WATCH, watchStatus));
        Intent intent = new Intent(mApp, SendToDeviceActivity.class);
        intent.putExtra("device_id", WATCH);
        intent.putExtra("project_uuid", mFace.getUuid());
        mActivity = Robolectric.buildActivity(SendToDeviceActivity.class, intent).setup().get();
        // Setup runs the whole lifecycle, and idling then lets the build and the first sync step
        // run before assertions.
        idle();
    }

    private void ticks(int seconds) {
        // Advancing one second at a time, with the looper drained after each step, lets every
        // progress poll reach the screen before the next one fires.
        for (int i = 0; i < seconds; i++) {
            mClock.advanceTimeBy(1, TimeUnit.SECONDS);
            idle();
        }
    }

    private boolean shown(int id) {
        View view = mActivity.findViewById(id);
        // A missing view counts as not shown, and isShown also requires every ancestor to be
        // visible.
        return view != null && view.isShown();
    }

    private String text(int id) {
        return ((TextView) mActivity.findViewById(id)).getText().toString();
    }

    /** The message of the dialog showing, or null. */
    private static String dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed dialog reads as null, so a closed dialog is not mistaken for a showing one.
        return dialog == null || !dialog.isShowing() ? null
                : ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static void pressDialogOk() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private void assertStarted(Class<?> next) {
        // This consumes the next started intent, so each call checks a different start.
        assertEquals(next.getName(), shadowOf(mActivity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The server built the face, and the screen says so without syncing it. */
    private void assertOnlyBuilt() {
        // Exactly one build request proves the face was sent to the server once.
        assertEquals(1, mFaceBuilding.received().size());
        assertTrue(shown(R.id.generatedWithoutGcmView));
    }

    @Test
    public void theFaceIsBuiltFromItsDescriptionAndSyncedToTheConnectedWatchOfTheSameUser() {
        // A free space of 1 << 20, which is 1,048,576 bytes, is enough room for the face.
        ConnectMobile.Watch watch = readyToSync(1 << 20);
        send(IQDevice.IQDeviceStatus.CONNECTED);

        assertEquals(1, mFaceBuilding.received().size());
        JsonObject face = mFaceBuilding.received().get(0);
        assertEquals(mFace.getUuid().toString(), face.getAsJsonObject("appInfo").get("appID").getAsString());
        assertEquals(WATCH, face.getAsJsonObject("device").get("deviceID").getAsLong());
        assertEquals("fenix3", face.getAsJsonObject("device").get("deviceType").getAsString());
        // The round_1 template: the photo at the watch's resolution, the hands, the date and the battery.
        JsonArray layers = face.getAsJsonArray("layers");
        // The layer types are checked in order as well as in count.
        int[] types = {0, 2, 5, 3};
        assertEquals(types.length, layers.size());
        for (int i = 0; i < types.length; i++) {
            assertEquals(types[i], layers.get(i).getAsJsonObject().get("type").getAsInt());
        }
        byte[] photo = Base64.decode(layers.get(0).getAsJsonObject().get("imageString").getAsString(), Base64.URL_SAFE);
        // SavedFace writes the photo at the watch's resolution, so the decoded width shows the
        // image sent is that cropped background.
        assertEquals(218, BitmapFactory.decodeByteArray(photo, 0, photo.length).getWidth());

        assertTrue(shown(R.id.syncingView));
        ticks(1);
        // One second into a sync that finishes after three ticks shows 33%.
        assertEquals("33%", text(R.id.syncPercentageText));
        ticks(2);
        assertTrue(shown(R.id.syncSuccessView));
        // The watch receives exactly what the server built for this request, byte for byte.
        assertEquals(face.toString(), new String(watch.installed.get(0), StandardCharsets.UTF_8));
        mActivity.findViewById(R.id.sync_success_ok).performClick();
        assertStarted(ProjectsActivity.class);
    }

    @Test
    public void withoutTheCompanionTheFaceIsOnlyBuilt() {
        // With no companion installed the build still happens, but no dialog asks the user to act.
        send(IQDevice.IQDeviceStatus.CONNECTED);

        assertOnlyBuilt();
        assertNull(dialog());
        mActivity.findViewById(R.id.generate_ok).performClick();
        assertStarted(ProjectsActivity.class);
    }

    @Test
    public void aCompanionThatDoesNotTrustTheAppIsOfferedToBeOpened() {
        // Installed and signed in to the same profile, but never trusting this app.
        installCompanion(1 << 20);
        mCompanion.signIn(PROFILE);
        send(IQDevice.IQDeviceStatus.CONNECTED);

        assertOnlyBuilt();
        assertEquals(mApp.getString(R.string.dialog_msg_launch_gcm), dialog());
    }

    @Test
    public void anotherAccountInTheCompanionIsReported() {
        readyToSync(1 << 20);
        mCompanion.signIn(PROFILE + 1);
        // The account mismatch is reported even though the watch is not connected, so this check
        // comes before the connection check.
        send(IQDevice.IQDeviceStatus.NOT_CONNECTED);

        assertOnlyBuilt();
        assertEquals(mApp.getString(R.string.dialog_msg_signin_same_account_as_gcm), dialog());
    }

    @Test
    public void aWatchNotConnectedIsNotSynced() {
        ConnectMobile.Watch watch = readyToSync(1 << 20);
        send(IQDevice.IQDeviceStatus.NOT_CONNECTED);

        assertOnlyBuilt();
        assertNull(dialog());
        // Three seconds are as long as a full sync takes elsewhere, yet nothing is installed.
        ticks(3);
        assertTrue(watch.installed.isEmpty());
    }

    @Test
    public void aSyncThatFailsCanBeRetried() {
        ConnectMobile.Watch watch = readyToSync(1 << 20);
        send(IQDevice.IQDeviceStatus.CONNECTED);
        ticks(1);
        // The watch drops out after the first progress poll, so the next poll reports a failure.
        watch.connected = false;
        ticks(1);

        assertTrue(shown(R.id.syncFailedView));
        assertEquals(mApp.getString(R.string.sync_failed_message), text(R.id.syncFailedMessage));
        watch.connected = true;
        mActivity.findViewById(R.id.retry).performClick();
        // A retry starts over and needs the full three ticks. The single installed face shows the
        // failed attempt left nothing behind.
        ticks(3);
        assertTrue(shown(R.id.syncSuccessView));
        assertEquals(1, watch.installed.size());
    }

    @Test
    public void aFaceThatNoLongerLoadsIsNotSentAndARetryIsOffered() {
        // An error that reaches no subscriber would end the app.
        List<Throwable> crashes = new ArrayList<>();
        // Errors that reach no subscriber are collected here instead of ending the test run.
        RxJavaHooks.setOnError(crashes::add);
        // Deleting the face before the send makes the activity's load of it fail.
        mApp.getAppComponent().getProjectEditor().deleteProject(mFace);
        send(IQDevice.IQDeviceStatus.CONNECTED);

        // Comparing the string shows any collected errors in the failure message.
        assertEquals("[]", crashes.toString());
        assertTrue(mFaceBuilding.received().isEmpty());
        assertEquals(mApp.getString(R.string.dialog_msg_error_creating_watch_face), dialog());
    }

    @Test
    public void aWatchWithoutRoomForTheFaceHasNotEnoughSpaceAndNoRetry() {
        // 1024 free bytes is too little room for the built face, unlike the 1 << 20 used
        // elsewhere.
        ConnectMobile.Watch watch = readyToSync(1024);
        send(IQDevice.IQDeviceStatus.CONNECTED);
        ticks(3);

        assertTrue(shown(R.id.syncFailedView));
        assertEquals(mApp.getString(R.string.device_not_enough_space), text(R.id.syncFailedMessage));
        // Running out of space is not retryable, so the retry button stays hidden.
        assertFalse(shown(R.id.retry));
        assertTrue(watch.installed.isEmpty());
        mActivity.findViewById(R.id.sync_failed_ok).performClick();
        assertTrue(mActivity.isFinishing());
    }

    @Test
    public void backDuringTheSyncLeavesItRunningInTheBackground() {
        readyToSync(1 << 20);
        send(IQDevice.IQDeviceStatus.CONNECTED);
        ticks(1);
        // Back is pressed mid-sync after one tick; the sync is not cancelled, and the user is told
        // it continues in the background.
        mActivity.onBackPressed();

        assertEquals(mApp.getString(R.string.dialog_msg_gcm_syncing_in_background), dialog());
        pressDialogOk();
        assertStarted(ProjectsActivity.class);
    }

    @Test
    public void anExpiredSessionSignsOutAndAsksToSignInAgain() {
        readyToSync(1 << 20);
        // The account's session is expired before sending, so the build request is refused before
        // reaching the face-building step.
        mAnn.expire();
        send(IQDevice.IQDeviceStatus.CONNECTED);

        assertTrue(mFaceBuilding.received().isEmpty());
        assertFalse(GarminConnectPrefs.get(mApp).isLoggedIn());
        assertEquals(mApp.getString(R.string.dialog_msg_login_to_continue), dialog());
        pressDialogOk();
        // After OK the screen stays open and swaps in the sign-in prompt fragment rather than
        // starting another activity.
        assertTrue(mActivity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof LaunchLoginFragment);
    }
}
