/*
 * Drives the project list end to end. Faces are saved through the app's own creator and editor,
 * and the launcher is started on a test clock. The list is then followed as it reacts to add,
 * update and remove notifications. The first load also proves that an unreadable face folder is
 * deleted and a stray file is skipped. RxJava hooks changed by the test are reset after each test.
 */
package com.garmin.android.apps.picasso.ui.projects;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmin.android.apps.picasso.Picasso;
import com.garmin.android.apps.picasso.PicassoTestCase;
import com.garmin.android.apps.picasso.R;
import com.garmin.android.apps.picasso.data.upgrade.VersionPreferences;
import com.garmin.android.apps.picasso.dagger.components.AppComponent;
import com.garmin.android.apps.picasso.eventbus.NotificationCenter;
import com.garmin.android.apps.picasso.model.ProjectIntf;
import com.garmin.android.apps.picasso.ui.launcher.LauncherActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProjectsActivityTest extends PicassoTestCase {

    /**
     * The component is taken from the running application, so faces saved here land in the same
     * folders the activities read.
     */
    private final AppComponent mApp = ((Picasso) RuntimeEnvironment.getApplication()).getAppComponent();

    @After
    public void tearDown() {
        // The test replaces the computation scheduler; resetting keeps that clock from leaking
        // into later tests.
        RxJavaHooks.reset();
    }

    /** A face as the editor saves it: built by the app's creator, its thumbnail PNG-encoded, saved. */
    private ProjectIntf saveFace(String name, String deviceId, int colour) throws Exception {
        ProjectIntf project = mApp.getProjectCreator().createProject(name,
                mApp.getDevicesDataSource().getDeviceById(deviceId).toBlocking().first());
        Bitmap thumbnail = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        thumbnail.eraseColor(colour);
        // The thumbnail is written before saveProject, so the list's thumbnail loader finds a
        // readable PNG once the face is saved.
        try (FileOutputStream out = new FileOutputStream(project.getThumbnail())) {
            thumbnail.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        mApp.getProjectEditor().saveProject(project);
        return project;
    }

    private static View cell(RecyclerView list, int position) {
        // Idling one second of main-looper time lets posted and delayed layout work run;
        // findViewByPosition returns null for a position not yet laid out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static String text(View cell, int id) {
        return ((TextView) cell.findViewById(id)).getText().toString();
    }

    @Test
    public void showsSavedFacesFromTheLauncherAndFollowsTheirChanges() throws Exception {
        // Faces saved by this version are in the current model: nothing to upgrade.
        new VersionPreferences(RuntimeEnvironment.getApplication()).updateModelVersion();
        ProjectIntf first = saveFace("MyWatchFace01", "fenix3", Color.RED);
        // A face whose data can't be read is dropped from the list and from disk.
        File broken = new File(mApp.getPaths().getProjectsDirectory().toString(), UUID.randomUUID().toString());
        broken.mkdirs();
        // The JSON is cut off after its first key, so parsing this project file fails.
        Files.write(new File(broken, "project.json").toPath(), "{\"device\":".getBytes(StandardCharsets.UTF_8));
        // An entry that isn't a face's folder is passed over.
        Files.write(new File(mApp.getPaths().getProjectsDirectory().toString(), "notes.txt").toPath(), new byte[0]);

        TestScheduler timer = new TestScheduler();
        // The launcher's delay runs on the computation scheduler; advancing this clock by 2
        // seconds releases it without waiting in real time.
        RxJavaHooks.setOnComputationScheduler(scheduler -> timer);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        timer.advanceTimeBy(2, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        // The intent the launcher fired is replayed into ProjectsActivity, so the list starts
        // exactly as the launcher would start it.
        Intent next = shadowOf(launcher).getNextStartedActivity();
        ProjectsActivity projects = Robolectric.buildActivity(ProjectsActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, projects.findViewById(R.id.no_projects).getVisibility());
        assertFalse(broken.exists());
        RecyclerView list = projects.findViewById(R.id.project_list);
        // One row, not three: the broken folder and notes.txt yield no items.
        assertEquals(1, list.getAdapter().getItemCount());
        View cell = cell(list, 0);
        assertEquals("MyWatchFace01", text(cell, R.id.projectName));
        // The cell shows the device's display name rather than the id the face was created with.
        assertEquals("fēnix 3", text(cell, R.id.projectDeviceType));
        ImageView thumbnail = cell.findViewById(R.id.projectThumbnail);
        long end = System.currentTimeMillis() + 10000;
        // The thumbnail is decoded off the main thread, so this polls for up to 10 seconds of real
        // time, idling the looper every 20 ms so the result can be posted back.
        while (!(thumbnail.getDrawable() instanceof BitmapDrawable) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        Bitmap shown = ((BitmapDrawable) thumbnail.getDrawable()).getBitmap();
        // The centre pixel is checked, so scaling at the edges cannot affect the colour read.
        assertEquals(Color.RED, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));

        NotificationCenter events = NotificationCenter.getInstance();
        ProjectIntf second = saveFace("MyWatchFace02", "vivoactive", Color.BLUE);
        // The list changes only on notifications. Saving the second face alone would leave the
        // count at 1.
        events.postNotification(NotificationCenter.ProjectAdded, second.getUuid());
        assertEquals(2, list.getAdapter().getItemCount());
        // The new face is appended at position 1, after the existing one.
        assertEquals("vívoactive", text(cell(list, 1), R.id.projectDeviceType));

        first.setName("Renamed");
        mApp.getProjectEditor().saveProject(first);
        events.postNotification(NotificationCenter.ProjectUpdated, first.getUuid());
        // Position 0 is rebound with the reloaded name after ProjectUpdated.
        assertEquals("Renamed", text(cell(list, 0), R.id.projectName));

        mApp.getProjectEditor().deleteProject(first);
        mApp.getProjectEditor().deleteProject(second);
        // Each face is removed by its own notification; only after both is the list empty and the
        // empty-state view shown again.
        events.postNotification(NotificationCenter.ProjectRemoved, first.getUuid());
        events.postNotification(NotificationCenter.ProjectRemoved, second.getUuid());
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, projects.findViewById(R.id.no_projects).getVisibility());
    }
}
