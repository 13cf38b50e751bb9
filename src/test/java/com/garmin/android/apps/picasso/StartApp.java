/*
 * Runs the app's real startup path in Robolectric. It asks the package manager for the launcher
 * activity, starts it, waits and drains the main looper, then starts whichever activity the
 * launcher asked for. That screen is measured, laid out and drawn at 1080×1920 into a bitmap,
 * saved as a PNG and its path printed.
 */
package com.garmin.android.apps.picasso;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: starts the app as a phone does (Picasso, then the launcher activity
 * from the manifest), follows it to the project list and writes a screenshot of that screen.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends PicassoTestCase {

    @Test
    public void start() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(BuildConfig.APPLICATION_ID);
        // get(0) takes the first match, so a manifest with no launcher activity for this package
        // throws IndexOutOfBoundsException.
        String launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0).get(0).activityInfo.name;
        Activity splash = Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity.class), main)
                .setup().get();
        // Waits, then runs the main looper's pending work, so the launcher has had its chance to
        // start the next activity before that is checked.
        Thread.sleep(2500);
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(splash).getNextStartedActivity();
        // Fails the test when the launcher started no activity.
        assertNotNull(next);
        Activity screen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The basedir system property sets the output folder, falling back to the working
        // directory. The target folder must already exist, or FileOutputStream throws.
        File out = new File(System.getProperty("basedir", "."), "target/start-screenshot.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screenshot of " + screen.getClass().getSimpleName() + ": " + out.getAbsolutePath());
    }
}
