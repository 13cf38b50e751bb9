/*
 * Tests the splash launcher. setUp makes every RxJava computation scheduler a single
 * TestScheduler, so launch can move time two seconds at once instead of waiting. The tests check
 * that the launcher then starts the project list and finishes, and that leaving during the splash
 * starts nothing. They also check that the first run picks a data centre from the default locale
 * and that later runs keep it. The default locale is saved before each test and restored after,
 * because the tests change it.
 */
package com.garmin.android.apps.picasso.ui.launcher;

import android.content.Intent;
import android.view.View;

import com.garmin.android.apps.picasso.Picasso;
import com.garmin.android.apps.picasso.PicassoTestCase;
import com.garmin.android.apps.picasso.R;
import com.garmin.android.apps.picasso.data.prefs.SettingsPrefs;
import com.garmin.android.apps.picasso.data.server.ServerIntf;
import com.garmin.android.apps.picasso.ui.projects.ProjectsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LauncherActivityTest extends PicassoTestCase {

    /**
     * A virtual clock; its time moves only when a test calls advanceTimeBy.
     */
    private final TestScheduler mTimer = new TestScheduler();
    private Locale mLocale;

    @Before
    public void setUp() {
        mLocale = Locale.getDefault();
        // The hook hands mTimer out in place of every computation scheduler requested from here
        // on. tearDown's reset removes it so later tests get real schedulers.
        RxJavaHooks.setOnComputationScheduler(scheduler -> mTimer);
    }

    @After
    public void tearDown() {
        RxJavaHooks.reset();
        Locale.setDefault(mLocale);
    }

    /**
     * Advancing the clock by 2 s fires computation-scheduler work due within that time. The idle
     * then runs whatever that work posted to the main thread, such as starting the next screen.
     */
    private LauncherActivity launch() {
        ActivityController<LauncherActivity> controller = Robolectric.buildActivity(LauncherActivity.class).setup();
        mTimer.advanceTimeBy(2, TimeUnit.SECONDS);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return controller.get();
    }

    @Test
    public void startsFromTheLauncherAndReachesTheEmptyProjectList() {
        LauncherActivity launcher = launch();

        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(ProjectsActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());

        // The next screen is built from the intent the launcher sent. With no saved projects, both
        // the empty message and the create button must show.
        ProjectsActivity projects = Robolectric.buildActivity(ProjectsActivity.class, next).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, projects.findViewById(R.id.no_projects).getVisibility());
        assertEquals(View.VISIBLE, projects.findViewById(R.id.create_project).getVisibility());
    }

    @Test
    public void leavingDuringTheSplashOpensNothingAfterIt() {
        ActivityController<LauncherActivity> controller = Robolectric.buildActivity(LauncherActivity.class).setup();
        // The activity is destroyed before the clock moves, so when the two seconds pass
        // afterwards no activity may be started.
        controller.pause().stop().destroy();
        mTimer.advanceTimeBy(2, TimeUnit.SECONDS);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void firstRunInChinaPicksTheChinaDataCenter() {
        // On a first run with the China locale, "CN" is stored, and both the server type and the
        // resource server switch to the China set ("product_cn").
        Locale.setDefault(Locale.CHINA);
        launch();

        Picasso app = (Picasso) RuntimeEnvironment.getApplication();
        SettingsPrefs prefs = SettingsPrefs.get(app);
        assertEquals("CN", prefs.getSelectedCountry());
        assertEquals(ServerIntf.PROD_CN, prefs.getServerType());
        assertEquals(ServerIntf.PROD_CN, app.getAppComponent().getServerProvider().getCurrentServer().getServerType());
        assertEquals("product_cn", app.getAppComponent().getResourceServerProvider().getCurrentServer().id);
    }

    @Test
    public void firstRunElsewherePicksTheGlobalDataCenterAndLaterRunsKeepTheChoice() {
        Locale.setDefault(Locale.GERMANY);
        launch();

        Picasso app = (Picasso) RuntimeEnvironment.getApplication();
        SettingsPrefs prefs = SettingsPrefs.get(app);
        assertEquals("DE", prefs.getSelectedCountry());
        assertEquals(ServerIntf.PROD, prefs.getServerType());
        assertEquals("product", app.getAppComponent().getResourceServerProvider().getCurrentServer().id);

        // The second launch runs under the China locale but must keep DE and PROD, the choice
        // stored on the first run.
        Locale.setDefault(Locale.CHINA);
        launch();
        assertEquals("DE", prefs.getSelectedCountry());
        assertEquals(ServerIntf.PROD, prefs.getServerType());
    }
}
