/*
 * Runs the launcher against a StandInServer that serves files from a temporary folder, then checks
 * what the data update leaves behind. serve writes each file under the
 * com.garmin.picasso/ota/android/ prefix. updateFromLauncher writes manifests.json and a
 * resVersion 2 manifest, starts the server and the launcher, and polls DataUpdateService until it
 * reports Completed or CompletedWithError. deviceIds reads ids through the devices data source as
 * a sorted list, so assertions compare a fixed order. The server is stopped after each test.
 */
package com.garmin.android.apps.picasso.resources.update;

import android.os.Looper;

import com.garmin.android.apps.picasso.Picasso;
import com.garmin.android.apps.picasso.PicassoTestCase;
import com.garmin.android.apps.picasso.base.filesystem.Directory;
import com.garmin.android.apps.picasso.dagger.components.AppComponent;
import com.garmin.android.apps.picasso.model.DeviceIntf;
import com.garmin.android.apps.picasso.ui.launcher.LauncherActivity;
import com.google.common.io.ByteStreams;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import standin.StandInServer;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The data update the launcher starts: manifests from the (stand-in) resource server, the manifest
 * for this app version, the changed files, then the data sources read them.
 */
public class DataUpdateTest extends PicassoTestCase {

    /**
     * Root of everything the server serves; JUnit deletes it after each test.
     */
    @Rule
    public TemporaryFolder mServed = new TemporaryFolder();
    private StandInServer mServer;

    @After
    public void stopServer() {
        // Still null if a test failed before updateFromLauncher created the server.
        if (mServer != null) {
            mServer.stop();
        }
    }

    @Test
    public void downloadsChangedFilesThatDataSourcesThenListAndResetClearsThem() throws Exception {
        try (InputStream bundled = RuntimeEnvironment.getApplication().getAssets().open("devices/fenix3.json")) {
            // fenix5 is served as a copy of the bundled fenix3 file with the id renamed, so it
            // parses like a real device.
            serve("v2/devices/fenix5.json", new String(ByteStreams.toByteArray(bundled), UTF_8).replace("fenix3", "fenix5"));
        }
        AppComponent app = updateFromLauncher("devices/fenix5.json");

        assertEquals(DataUpdateService.State.Completed, app.getDataUpdateService().getState());
        assertEquals(Arrays.asList("fenix3", "fenix5", "vivoactive"), deviceIds(app));

        app.getDataUpdateService().reset();
        // The reset's effect is awaited by polling up to 100 times 50 ms, about 5 s, until the
        // data resources directory is empty. The main looper is then idled so the data sources see
        // the change.
        for (int i = 0; i < 100 && app.getPaths().getDataResourcesDirectory().list().length > 0; i++) {
            Thread.sleep(50);
        }
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("fenix3", "vivoactive"), deviceIds(app));
    }

    @Test
    public void aFailedDownloadLeavesTheBundledDataInUse() throws Exception {
        // fenix5 is served as an empty object, while missing.json is listed in the manifest but
        // never served, so its download cannot succeed.
        serve("v2/devices/fenix5.json", "{}");
        AppComponent app = updateFromLauncher("devices/fenix5.json", "devices/missing.json");

        assertEquals(DataUpdateService.State.CompletedWithError, app.getDataUpdateService().getState());
        // On failure, nothing reaches the data resources directory, and the data sources keep
        // listing the two bundled devices.
        assertFalse(app.getPaths().getDataResourcesDirectory().exists());
        // the download began (the manifest was saved) and its partial files were cleared
        Directory partial = new Directory(app.getPaths().getTempDirectory(), "temp_data_resources");
        assertTrue(partial.exists());
        assertEquals(0, partial.list().length);
        assertEquals(Arrays.asList("fenix3", "vivoactive"), deviceIds(app));
    }

    /**
     * Serves manifests.json and a resVersion 2 manifest listing the given files, starts the app
     * from its launcher and waits for the update to end.
     */
    private AppComponent updateFromLauncher(String... files) throws Exception {
        // Three entries, but only v2/manifest.json is served, so an update can only go through the
        // 2.0.0 entry with resVersion 2.
        serve("manifests.json", "[{\"appVersion\":\"1.0\",\"resVersion\":1,\"manifestUrl\":\"v1/manifest.json\"},"
                + "{\"appVersion\":\"2.0.0\",\"resVersion\":2,\"manifestUrl\":\"v2/manifest.json\"},"
                + "{\"appVersion\":\"9.0\",\"resVersion\":3,\"manifestUrl\":\"v3/manifest.json\"}]");
        StringBuilder manifest = new StringBuilder("{\"resVersion\":2,\"resFiles\":[");
        for (String file : files) {
            // The opening text is 28 characters long, so the first entry gets no comma and every
            // later entry, once the builder is longer than 30, gets one.
            manifest.append(manifest.length() > 30 ? "," : "").append("{\"filePath\":\"").append(file)
                    .append("\",\"md5\":\"0\"}");
        }
        serve("v2/manifest.json", manifest.append("]}").toString());
        mServer = new StandInServer(mServed.getRoot());
        mServer.start();

        Robolectric.buildActivity(LauncherActivity.class).setup();
        AppComponent app = ((Picasso) RuntimeEnvironment.getApplication()).getAppComponent();
        DataUpdateService update = app.getDataUpdateService();
        // Up to 200 polls of 50 ms, about 10 s. The loop stops early on either final state.
        for (int i = 0; i < 200 && update.getState() != DataUpdateService.State.Completed
                && update.getState() != DataUpdateService.State.CompletedWithError; i++) {
            Thread.sleep(50);
        }
        // The extra wait and the idle let work posted to the main looper after the final state run
        // before the test reads the data sources.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        return app;
    }

    private void serve(String path, String content) throws Exception {
        File file = new File(mServed.getRoot(), "com.garmin.picasso/ota/android/" + path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content.getBytes(UTF_8));
    }

    private static List<String> deviceIds(AppComponent app) {
        // toBlocking().single() waits for the one sorted list the observable emits.
        return app.getDevicesDataSource().getDevices().map(DeviceIntf::getId).toSortedList().toBlocking().single();
    }
}
