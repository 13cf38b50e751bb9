/*
 * Opening the project list should fetch a release description from the resource server, show a
 * reminder naming its app and store its package name in the goldeneye preferences. The test serves
 * the JSON from a temporary folder with StandInServer.
 */
package com.garmin.android.apps.picasso.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.garmin.android.apps.picasso.PicassoTestCase;
import com.garmin.android.apps.picasso.ui.projects.ProjectsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GoldenEyeReminderTest extends PicassoTestCase {

    @Rule
    public TemporaryFolder mServed = new TemporaryFolder();

    @Test
    public void remindsWithTheReleaseFromTheResourceServerAfterTheListShows() throws Exception {
        File release = new File(mServed.getRoot(), "com.garmin.picasso/ota/android/goldeneye_release.json");
        release.getParentFile().mkdirs();
        Files.write(release.toPath(), ("{\"appName\":\"Golden Eye\",\"packageName\":\"com.example.goldeneye\","
                + "\"url\":[\"https://play.example/goldeneye\",\"https://www.example/goldeneye\"]}")
                .getBytes(StandardCharsets.UTF_8));
        StandInServer server = new StandInServer(mServed.getRoot());
        server.start();
        try {
            ProjectsActivity list = Robolectric.buildActivity(ProjectsActivity.class).setup().get();
            // The fetch can finish on another thread. The loop therefore sleeps 50 ms and idles
            // the main looper up to 100 times, about 5 seconds, stopping once any dialog exists.
            for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            Dialog reminder = ShadowDialog.getLatestDialog();
            assertTrue(reminder.isShowing());
            assertTrue(((TextView) reminder.findViewById(android.R.id.message)).getText().toString().contains("Golden Eye"));
            assertEquals("com.example.goldeneye", list.getSharedPreferences("goldeneye", Context.MODE_PRIVATE)
                    .getString("packageName", null));
        } finally {
            // Stopping the server in finally keeps a failed assertion from leaving it running.
            server.stop();
        }
    }
}
