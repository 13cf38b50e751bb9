package com.garmin.android.apps.picasso.ui.login;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.garmin.android.apps.picasso.Picasso;
import com.garmin.android.apps.picasso.R;
import com.garmin.android.apps.picasso.data.prefs.GarminConnectPrefs;
import com.garmin.android.apps.picasso.data.prefs.SettingsPrefs;
import com.garmin.android.apps.picasso.data.server.ServerIntf;
import com.garmin.android.apps.picasso.dagger.components.AppComponent;
import com.garmin.android.apps.picasso.ui.datacenter.DataCenterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

import standin.StandInAccounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AccountTestCase {

    /**
     * An explicit intent for LoginActivity with no extras.
     */
    private static Intent loginIntent() {
        return new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class);
    }

    @Test
    public void migrationRepliesShowTheirDialogAndReloadTheSignInPage() {
        // Each pair holds the migration reply set on the account and the name of the string
        // resource its dialog must show.
        String[][] cases = {{"waitingMigrated", "dialog_msg_waiting_migrated"}, {"originDataCenter=CN", "dialog_msg_has_migrated_to_china"}};
        for (String[] c : cases) {
            StandInAccounts.Account ann = mAccounts.add(7, "ann", "Ann Example");
            ann.migration(c[0]);
            LoginActivity login = signIn(loginIntent(), ann);

            assertFalse(login.isFinishing());
            // The message is looked up by resource name at run time, so c[1] has to name a string
            // the app defines.
            int message = login.getResources().getIdentifier(c[1], "string", login.getPackageName());
            assertEquals(login.getString(message), dialogMessage());
            WebView page = login.findViewById(R.id.login_webview);
            pressDialog(AlertDialog.BUTTON_POSITIVE);
            assertEquals(View.INVISIBLE, page.getVisibility());
            assertEquals(View.VISIBLE, login.findViewById(R.id.login_progress_view).getVisibility());
            // The reload targets the /sso/embed page under the picasso.server system property,
            // with a clientId parameter.
            assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(System.getProperty("picasso.server") + "/sso/embed?clientId="));
            assertFalse(GarminConnectPrefs.get(login).isLoggedIn());
        }
    }

    @Test
    public void dataCentrePickSwitchesTheServers() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginIntent()).setup().windowFocusChanged(true).get();
        TextView link = login.findViewById(R.id.server_btn);
        pageFinished(login, System.getProperty("picasso.server") + "/sso/signin?service=x");
        assertEquals(View.VISIBLE, link.getVisibility());
        ((Spanned) link.getText()).getSpans(0, 1, ClickableSpan.class)[0].onClick(link);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(DataCenterActivity.class.getName(), next.getComponent().getClassName());

        AppComponent app = ((Picasso) login.getApplication()).getAppComponent();
        // Each row holds a country code, the expected server type as text and the expected
        // resource server id. The same intent builds a fresh country list for every pick.
        String[][] picks = {{"CN", "5", "product_cn"}, {"US", "0", "product"}};
        for (String[] pick : picks) {
            DataCenterActivity centre = Robolectric.buildActivity(DataCenterActivity.class, next).setup().get();
            ListView countries = centre.findViewById(R.id.country_list);
            int row = 0;
            // Walks the rows until a row's server_name text equals the country's display name in
            // the default locale, so "US" matches the name the list shows for that country.
            while (!new Locale("", pick[0]).getDisplayCountry().equals(((TextView) countries.getAdapter()
                    .getView(row, null, countries).findViewById(R.id.server_name)).getText().toString())) row++;
            countries.performItemClick(null, row, row);

            assertTrue(centre.isFinishing());
            int type = Integer.parseInt(pick[1]);
            assertEquals(type, SettingsPrefs.get(centre).getServerType());
            assertEquals(type, app.getServerProvider().getCurrentServer().getServerType());
            assertEquals(pick[2], app.getResourceServerProvider().getCurrentServer().id);
        }
        // US was the last pick, so the production server is the one that stays current.
        assertEquals(ServerIntf.PROD, app.getServerProvider().getCurrentServer().getServerType());
    }
}
