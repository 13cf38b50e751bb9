/*
 * Checks that screen views and the session end reach a registered Tracker. The test registers a
 * recording Tracker, starts and pauses LauncherActivity, then tells the application its UI is
 * hidden. It expects exactly the start, end and session-end reports, in that order.
 */
package com.garmin.android.apps.picasso.analytics;

import android.content.ComponentCallbacks2;
import android.content.Context;

import com.garmin.android.apps.picasso.PicassoTestCase;
import com.garmin.android.apps.picasso.ui.launcher.LauncherActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class ScreenTrackingTest extends PicassoTestCase {

    private final List<String> mReports = new ArrayList<>();

    @Test
    public void screensAndTheSessionEndReachTheTrackers() {
        new EventTracker().registerTracker(new Tracker() {
            @Override void startScreenView(Context context, String screen) { mReports.add("start " + screen); }
            @Override void endScreenView(Context context, String screen) { mReports.add("end " + screen); }
            @Override void endSession() { mReports.add("session end"); }
            // Events are ignored, so only screen and session reports end up in the list.
            @Override void trackEvent(Event eventData) { }
        });

        ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class).setup();
        launcher.pause();
        // TRIM_MEMORY_UI_HIDDEN is the signal after which the session end is expected.
        RuntimeEnvironment.getApplication().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);

        // Comparing whole lists checks the order and also that nothing extra, such as a second
        // start, was reported.
        assertEquals(Arrays.asList("start LauncherActivity", "end LauncherActivity", "session end"), mReports);
    }
}
