/*
 * Walks the settings hub as the user reaches it, from the project list's menu. Each info row opens
 * its own screen, and the legal pages follow the locale with fallbacks. Five taps on the About
 * screen's version turn on developer mode and show the hidden developer row. The developer
 * screen's server switch and log viewer are checked too. open is the common step: it taps a hub
 * row, idles, checks which activity the tap asked for and builds that activity from the captured
 * intent. The hub therefore stays in place and can be tapped again.
 */
package com.garmin.android.apps.picasso.ui.pref;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.Preference;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garmin.android.apps.picasso.AppLog;
import com.garmin.android.apps.picasso.Picasso;
import com.garmin.android.apps.picasso.PicassoTestCase;
import com.garmin.android.apps.picasso.R;
import com.garmin.android.apps.picasso.data.prefs.SettingsPrefs;
import com.garmin.android.apps.picasso.data.server.ServerIntf;
import com.garmin.android.apps.picasso.ui.projects.ProjectsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsScreensTest extends PicassoTestCase {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the hub from the project list's menu, as the user does. */
    private static ActivityController<AppInfoActivity> openHub() {
        // The project list is idled once before its menu is used, so its start-up work has
        // finished.
        ProjectsActivity projects = Robolectric.buildActivity(ProjectsActivity.class).setup().get();
        idle();
        shadowOf(projects).clickMenuItem(R.id.action_settings);
        return Robolectric.buildActivity(AppInfoActivity.class, shadowOf(projects).getNextStartedActivity()).setup();
    }

    /** Taps a row of the hub and starts the screen it asks for. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Activity from, int row, Class<T> screen) {
        // The idle runs anything the click posted before the started intent is read.
        from.findViewById(row).performClick();
        idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        // The class name is checked before the screen is built, so a row that opens the wrong
        // screen fails here.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static String loadedUrl(Activity page) {
        // Returns the last URL loaded into the page's WebView, which must have the id webview.
        return shadowOf((android.webkit.WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    @Test
    public void hubOpensEachInfoScreenAndHidesDeveloperSettings() {
        AppInfoActivity hub = openHub().get();
        // Developer mode starts off, so its row is hidden.
        assertEquals(View.GONE, hub.findViewById(R.id.developer_settings).getVisibility());

        assertEquals("v2.0.11", ((TextView) open(hub, R.id.about, AboutActivity.class).findViewById(R.id.version)).getText().toString());
        assertEquals("https://www.vendor.example/en-US/embed/legal/privacy-statement",
                loadedUrl(open(hub, R.id.privacy_policy, PrivacyPolicyActivity.class)));
        assertEquals("https://www.vendor.example/en-US/embed/legal/security",
                loadedUrl(open(hub, R.id.security_policy, SecurityPolicyActivity.class)));
        assertEquals("https://www.vendor.example/en-US/embed/legal/terms-of-use",
                loadedUrl(open(hub, R.id.terms_of_use, TermsOfUseActivity.class)));
        // The licenses come from the app's bundled assets, not from the web.
        assertEquals("file:///android_asset/licenses/open-source-licenses.html",
                loadedUrl(open(hub, R.id.open_source_licenses, LicensesActivity.class)));
    }

    @Test
    public void fiveQuickTapsOnTheVersionTurnOnDeveloperMode() {
        ActivityController<AppInfoActivity> hub = openHub();
        AboutActivity about = open(hub.get(), R.id.about, AboutActivity.class);
        // Runs the main-looper work due within two seconds before the taps start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View version = about.findViewById(R.id.version);
        // The taps run with no clock advance between them. Four taps must leave developer mode
        // off, and the fifth turns it on and shows the show_dev_on toast.
        for (int i = 0; i < 4; i++) {
            version.performClick();
            idle();
        }
        assertFalse(SettingsPrefs.get(about).isInDeveloperMode());
        version.performClick();
        idle();
        assertTrue(SettingsPrefs.get(about).isInDeveloperMode());
        assertEquals(about.getString(R.string.show_dev_on), ShadowToast.getTextOfLatestToast());

        // Pausing and resuming the hub makes it show the developer row now that the mode is on.
        hub.pause().resume();
        assertEquals(View.VISIBLE, hub.get().findViewById(R.id.developer_settings).getVisibility());
        open(hub.get(), R.id.developer_settings, DevelopmentActivity.class);
    }

    @Test
    public void legalPagesFollowTheLocale() throws Exception {
        AppInfoActivity hub = openHub().get();
        // region row, then device language, then en-US
        String[][] cases = {{"pt-rBR", "pt-BR"}, {"fr-rCA", "fr"}, {"zh-rCN", "zh-hans"}, {"xx", "en-US"}};
        for (String[] c : cases) {
            RuntimeEnvironment.setQualifiers(c[0]);
            String page = "licenses/eula/eula-" + c[1] + ".html";
            assertEquals("file:///android_asset/" + page, loadedUrl(open(hub, R.id.eula, EulaActivity.class)));
            // Opening the asset proves the expected page ships with the app; a missing file makes
            // open throw an IOException and fail the test.
            hub.getAssets().open(page).close();
        }
        // The privacy page takes the language and region from the ro-rRO qualifiers as "ro-RO" in
        // its URL path.
        RuntimeEnvironment.setQualifiers("ro-rRO");
        assertEquals("https://www.vendor.example/ro-RO/embed/legal/privacy-statement",
                loadedUrl(open(hub, R.id.privacy_policy, PrivacyPolicyActivity.class)));
    }

    /**
     * Turns developer mode on in the preferences directly, so the hub shows the row without taps.
     * The fragment is found by tag through the platform fragment manager.
     */
    private static DevelopmentFragment developerSettings() {
        SettingsPrefs.get(RuntimeEnvironment.getApplication()).enableDeveloperMode();
        DevelopmentActivity screen = open(openHub().get(), R.id.developer_settings, DevelopmentActivity.class);
        return (DevelopmentFragment) screen.getFragmentManager().findFragmentByTag(DevelopmentFragment.TAG);
    }

    /**
     * Calls the preference's click listener directly, then idles so posted work such as a dialog
     * takes effect.
     */
    private static void click(Preference preference) {
        preference.getOnPreferenceClickListener().onPreferenceClick(preference);
        idle();
    }

    @Test
    public void serverSwitchChangesTheCurrentServer() {
        DevelopmentFragment settings = developerSettings();
        Preference server = settings.findPreference("server");
        click(server);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        int stage = -1;
        // Finds the position of the "STAGE" row by its label; stage stays -1 if there is no such
        // row.
        for (int i = 0; i < dialog.getListView().getCount(); i++) {
            if ("STAGE".equals(dialog.getListView().getItemAtPosition(i).toString())) stage = i;
        }
        dialog.getListView().performItemClick(null, stage, stage);
        idle();
        Picasso app = (Picasso) RuntimeEnvironment.getApplication();
        assertEquals(ServerIntf.STAGE, app.getAppComponent().getServerProvider().getCurrentServer().getServerType());
        // The preference summary must show the chosen server's name.
        assertEquals("STAGE", server.getSummary());
    }

    @Test
    public void appLogListsRecordedLines() {
        // The line is logged before the viewer opens, so it is among the lines listed.
        AppLog.i(AppLog.T.UTILS, "a line to find");
        DevelopmentFragment settings = developerSettings();
        click(settings.findPreference("app_log"));
        Intent next = shadowOf(settings.getActivity()).getNextStartedActivity();
        AppLogViewerActivity viewer = Robolectric.buildActivity(AppLogViewerActivity.class, next).setup().get();
        RecyclerView list = viewer.findViewById(R.id.log_viewer);
        // Only laid-out rows exist as children, so the list is scrolled to its end before the
        // visible rows are checked.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1); // the newest line comes last
        idle();
        boolean found = false;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.logContext);
            // A row matches when its text ends with the "i" level marker followed by the message.
            found |= text.getText().toString().endsWith("i: a line to find");
        }
        assertTrue(found);
    }
}
