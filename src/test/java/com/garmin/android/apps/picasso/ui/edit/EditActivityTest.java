/*
 * Drives EditActivity through Robolectric with native graphics and ShadowActivityClient, which
 * records the intent sent up to the parent screen. Each test starts the editor for a new face with
 * startNew or for a saved one with reopen. It then acts through synthetic touches (drag, pinch),
 * item picks in the bottom tabs (pick), and the Done menu item (done). Results are read back from
 * the project's folder: project.json through json, plus the saved images decoded from disk. RxJava
 * IO work runs immediately, and after each step the main looper is advanced by a fixed time so
 * posted and delayed work has run.
 */
package com.garmin.android.apps.picasso.ui.edit;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garmin.android.apps.picasso.PicassoTestCase;
import com.garmin.android.apps.picasso.R;
import com.garmin.android.apps.picasso.ui.edit.itemviews.AnalogsFragment;
import com.garmin.android.apps.picasso.ui.edit.itemviews.ColorsFragment;
import com.garmin.android.apps.picasso.ui.edit.itemviews.FontsFragment;
import com.garmin.android.apps.picasso.ui.edit.itemviews.TemplatesFragment;
import com.garmin.android.apps.picasso.ui.gallery.GalleryActivity;
import com.garmin.android.apps.picasso.ui.projectdetail.ProjectDetailActivity;
import com.garmin.android.apps.picasso.ui.projects.ProjectsActivity;
import com.garmin.android.apps.picasso.util.DisplayUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.UUID;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The editor as the app starts it: from the gallery with a watch model and a photo (a new face),
 * or from the list with a saved face's UUID. The watch is the bundled fenix3 (round, 218x218);
 * its crop area on the default 320x470 screen is about 124 px wide, centred at (160, 99.5).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowActivityClient.class)
public class EditActivityTest extends PicassoTestCase {

    /**
     * Centre of the crop area on the default screen; touches are aimed relative to it.
     */
    private static final float CX = 160, CY = 99.5f;

    @Before
    public void setUp() {
        // Resetting the recorded up intent keeps a previous test's value from being read by done.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        ShadowActivityClient.sUpIntent = null;
    }

    @After
    public void tearDown() {
        RxJavaHooks.reset();
    }

    @Test
    public void newFaceFromModelAndPhoto() throws Exception {
        EditActivity activity = startNew(photo(560, 480, Color.rgb(200, 100, 50))).get();
        View edit = activity.findViewById(R.id.edit_view);
        assertEquals(View.VISIBLE, edit.getVisibility());
        // A new face with the default template shows Analogs as its third tab.
        assertEquals("Templates Colors Analogs", tabs(activity));

        // Two fingers spread from 180 to 270 px apart about the crop centre, zooming the photo
        // before the drag below.
        pinch(edit, CX, CY, 180);
        // Starts inside the crop area left of centre, away from the overlay elements, and moves 20
        // px left, which moves the photo.
        drag(edit, CX - 45, CY, -20, 0);
        pick(activity, TemplatesFragment.class, 1);
        // Template 1 replaces the Analogs tab with Fonts. Template 0 brings Analogs back, and
        // template 1 is then chosen again so the font choice stays in effect.
        assertEquals("Templates Colors Fonts", tabs(activity));
        pick(activity, ColorsFragment.class, 1);
        pick(activity, FontsFragment.class, 1);
        pick(activity, TemplatesFragment.class, 0);
        assertEquals("Templates Colors Analogs", tabs(activity));
        pick(activity, TemplatesFragment.class, 1);
        // Each drag starts on one element's place and moves it 20 px: the date right, step and
        // distance up, and digital down.
        drag(edit, CX, CY - 30, 20, 0);
        drag(edit, CX - 21, CY + 28, 0, -20);
        drag(edit, CX + 21, CY + 28, 0, -20);
        drag(edit, CX, CY, 0, 20);
        // A new face asks for a name, so done fills the rename dialog with Sunset.
        UUID uuid = done(activity, "Sunset");

        File dir = new File(activity.getFilesDir(), "projects/" + uuid);
        JsonObject project = json(dir);
        assertEquals("Sunset", project.get("name").getAsString());
        assertEquals("round_2", project.get("template").getAsString());
        assertEquals("red", project.get("colorTheme").getAsString());
        assertEquals("bowlby_one_regular", at(project, "digital").get("fontFamily").getAsString());
        // Zoomed about the crop centre, then moved 20 px left: the offsets are the photo's overhang
        // on the top and left as a share of the crop area (the photo is 7/6 as wide as high).
        float scale = at(project, "background").get("scale").getAsFloat();
        assertTrue(scale > 1.1f);
        // With scale 1.5, for example, translateY is 0.25 and translateX is (1.75 - 1) / 2 + 20 /
        // 123.6 = 0.375 + 0.162 = 0.537.
        assertEquals((scale - 1) / 2, at(project, "background").get("translateY").getAsFloat(), 0.01f);
        assertEquals((scale * 7 / 6 - 1) / 2 + 20 / 123.6f, at(project, "background").get("translateX").getAsFloat(), 0.01f);
        // Each dragged element keeps its new place: 20 px of the 123.6 px crop area is 0.16.
        assertEquals(0.5f + 0.16f, at(project, "date").get("x").getAsFloat(), 0.01f);
        assertEquals(0.734f - 0.16f, at(project, "step").get("y").getAsFloat(), 0.01f);
        assertEquals(0.734f - 0.16f, at(project, "distance").get("y").getAsFloat(), 0.01f);
        assertEquals(0.5f + 0.16f, at(project, "digital").get("y").getAsFloat(), 0.01f);

        // The original photo is stored at its full 560 px width, while the cropped image is 218
        // px, the watch's size.
        assertEquals(560, BitmapFactory.decodeFile(new File(dir, "background.jpg").getPath()).getWidth());
        Bitmap cropped = BitmapFactory.decodeFile(new File(dir, "cropped_background.jpg").getPath());
        assertEquals(218, cropped.getWidth());
        // Contrast 1.5 about 128 turns rgb(200, 100, 50) into (236, 86, 11), whose grey is about
        // 122. Doubling each channel's distance from it gives (350, 50, -100), which clamps to
        // (255, 50, 0).
        assertColor(Color.rgb(255, 50, 0), cropped.getPixel(109, 109));
        // The thumbnail is half the display width.
        assertEquals(DisplayUtils.getDisplayPixelWidth(activity) / 2,
                BitmapFactory.decodeFile(new File(dir, "thumbnail.jpg").getPath()).getWidth());
        // Saving a new face logs a create event last.
        assertTrue(lastEvent().startsWith("event create"));

        Intent up = ShadowActivityClient.sUpIntent;
        assertEquals(ProjectsActivity.class.getName(), up.getComponent().getClassName());
        Activity list = Robolectric.buildActivity(ProjectsActivity.class, up).setup().get();
        Intent next;
        // The list may start other activities first, so started intents are popped until the
        // detail screen appears.
        do {
            next = shadowOf(list).getNextStartedActivity();
        } while (!next.getComponent().getClassName().equals(ProjectDetailActivity.class.getName()));
        assertEquals(uuid, next.getSerializableExtra("project_uuid"));
    }

    @Test
    public void savedFaceReopensWithItsChoicesAndIsSavedOnlyWhenChanged() throws Exception {
        EditActivity first = startNew(photo(560, 480, Color.GRAY)).get();
        pinch(first.findViewById(R.id.edit_view), CX, CY, 180);
        UUID uuid = done(first, "Morning");
        File dir = new File(first.getFilesDir(), "projects/" + uuid);
        JsonObject saved = json(dir);
        // Deleting the thumbnail makes a later save visible, because saving writes it again.
        assertTrue(new File(dir, "thumbnail.jpg").delete());

        // Done with nothing changed goes up without saving.
        EditActivity activity = reopen(uuid).get();
        assertEquals("Templates Colors Analogs", tabs(activity));
        // A saved face is not asked for a name, so done passes null and still returns the same
        // UUID from the up intent.
        assertEquals(uuid, done(activity, null));
        assertFalse(new File(dir, "thumbnail.jpg").exists());

        // Back after a change asks first; discarding closes and keeps the saved face.
        activity = reopen(uuid).get();
        pick(activity, AnalogsFragment.class, 1);
        activity.onBackPressed();
        // Back after a change shows the unsaved-change dialog, identified here by its title.
        AlertDialog discard = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.dialog_title_unsaved_change),
                ((TextView) discard.findViewById(R.id.alertTitle)).getText().toString());
        discard.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the click's follow-up work on the main looper run, including the finish.
        idle(20);
        assertTrue(activity.isFinishing());
        assertEquals(saved, json(dir));

        // A change saved: the choice is written, and the restored zoom and offsets are kept.
        activity = reopen(uuid).get();
        pick(activity, AnalogsFragment.class, 1);
        done(activity, null);
        JsonObject changed = json(dir);
        assertEquals("analog_2", changed.get("analog").getAsString());
        // The background block is identical, so the zoom and offsets restored on reopen are
        // written back rather than reset.
        assertEquals(saved.get("background"), changed.get("background"));
        assertTrue(new File(dir, "thumbnail.jpg").exists());
        assertTrue(lastEvent().startsWith("event modify"));
    }

    @Test
    public void photoChangedThroughTheGallery() throws Exception {
        UUID uuid = done(startNew(photo(560, 480, Color.GRAY)).get(), "Beach");
        // The controller is kept so the lifecycle can be driven around the gallery result.
        ActivityController<EditActivity> controller = reopen(uuid);
        EditActivity activity = controller.get();

        activity.findViewById(R.id.change_background).performClick();
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        assertFalse(gallery.getBooleanExtra("new_project", true));
        // Pause and stop before delivering the result, then restart and resume, as when a phone
        // returns from another screen.
        controller.pause().stop();
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().putExtra("background_image", photo(500, 400, Color.rgb(60, 120, 180))));
        controller.restart().resume();
        idle(200);
        done(activity, null);

        File dir = new File(activity.getFilesDir(), "projects/" + uuid);
        assertEquals(500, BitmapFactory.decodeFile(new File(dir, "background.jpg").getPath()).getWidth());
        // Contrast turns rgb(60, 120, 180) into (26, 116, 206), whose grey is about 99. Doubling
        // the distances gives (-47, 133, 312), which clamps to (0, 133, 255).
        assertColor(Color.rgb(0, 133, 255), BitmapFactory.decodeFile(
                new File(dir, "cropped_background.jpg").getPath()).getPixel(109, 109));
        // The new photo starts unzoomed, at scale 1.
        assertEquals(1f, at(json(dir), "background").get("scale").getAsFloat(), 0.001f);
    }

    @Test
    public void photoSmallerThanTheWatchIsRefused() throws Exception {
        // 200 px is less than the watch's 218 px, so the editor refuses the photo while starting.
        EditActivity activity = startNew(photo(300, 200, Color.GRAY)).get();
        AlertDialog refused = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.dialog_title_photo_not_qualified),
                ((TextView) refused.findViewById(R.id.alertTitle)).getText().toString());
        refused.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(20);
        assertTrue(activity.isFinishing());
    }

    // ---------------------------------------------------------------------------------------------

    private static String photo(int width, int height, int color) throws Exception {
        // A solid colour is used so the checked centre pixel is the same wherever the crop falls.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = File.createTempFile("photo", ".jpg", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 100 keeps the colour close; assertColor allows for what still
            // changes.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file.getPath();
    }

    private static ActivityController<EditActivity> start(Intent intent) {
        // setup runs create through resume, and the 200 ms idle lets the photo or project loading
        // posted to the main looper finish.
        ActivityController<EditActivity> controller = Robolectric.buildActivity(EditActivity.class, intent).setup();
        idle(200);
        return controller;
    }

    private static ActivityController<EditActivity> startNew(String photo) {
        return start(new Intent(RuntimeEnvironment.getApplication(), EditActivity.class)
                .putExtra("new_project", true).putExtra("device_name", "fenix3").putExtra("background_image", photo));
    }

    private static ActivityController<EditActivity> reopen(UUID uuid) {
        return start(new Intent(RuntimeEnvironment.getApplication(), EditActivity.class).putExtra("project_uuid", uuid));
    }

    private static JsonObject at(JsonObject project, String element) {
        return project.getAsJsonObject(element);
    }

    /** The last analytics event (the Umeng stand-in logs each one). */
    private static String lastEvent() {
        // Each analytics event is logged under the tag MobclickAgent; the newest entry is last.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("MobclickAgent");
        return logs.get(logs.size() - 1).msg;
    }

    /** JPEG keeps colours only roughly. */
    private static void assertColor(int expected, int actual) {
        // A tolerance of 6 per channel absorbs JPEG rounding in the saved images.
        assertEquals(Color.red(expected), Color.red(actual), 6);
        assertEquals(Color.green(expected), Color.green(actual), 6);
        assertEquals(Color.blue(expected), Color.blue(actual), 6);
    }

    private static void idle(long millis) {
        // idleFor also advances the looper clock, so delayed posts such as animations and dialog
        // steps run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Done, then the name asked for a new face; returns the UUID the editor sends up to the list. */
    private static UUID done(EditActivity activity, String name) {
        // Runs the Done item's handler as a tap on the menu would.
        shadowOf(activity).clickMenuItem(R.id.action_done);
        idle(20);
        if (name != null) {
            // For a new face, Done shows the rename dialog under the tag projectRename; a null
            // name means no dialog is expected.
            DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("projectRename");
            ((EditText) dialog.getDialog().findViewById(R.id.projectName)).setText(name);
            ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle(20);
        }
        // The UUID comes from the intent ShadowActivityClient recorded when the editor went up.
        return (UUID) ShadowActivityClient.sUpIntent.getSerializableExtra("project_uuid");
    }

    private static JsonObject json(File dir) throws Exception {
        return new JsonParser().parse(new String(Files.readAllBytes(new File(dir, "project.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /**
     * Builds one MotionEvent where pointer i has id i at points[i], so ids stay stable across the
     * events of a gesture.
     */
    private static void touch(View view, int action, float[]... points) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[points.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[points.length];
        for (int i = 0; i < points.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = points[i][0];
            coords[i].y = points[i][1];
        }
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now. Meta state, buttons, device, edge flags, source
        // and flags are 0, and the precision is 1.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, points.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
        idle(20);
    }

    /** Draws the screen, as a phone does before a touch: the overlay finds its elements' places there. */
    private static void frame(View view) {
        View root = view.getRootView();
        // Draws the whole root view into a bitmap of its full size so every child is drawn.
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /** One finger from (x, y) moved by (dx, dy), then lifted; waits for the photo's wrap animation. */
    private static void drag(View view, float x, float y, float dx, float dy) {
        frame(view);
        touch(view, MotionEvent.ACTION_DOWN, new float[]{x, y});
        // Four moves, each a quarter of the way, then the lift at the end point.
        for (int i = 1; i <= 4; i++) {
            touch(view, MotionEvent.ACTION_MOVE, new float[]{x + dx * i / 4, y + dy * i / 4});
        }
        touch(view, MotionEvent.ACTION_UP, new float[]{x + dx, y + dy});
        // 600 ms covers the photo's wrap animation.
        idle(600);
    }

    /** Two fingers on a line through (x, y), spread from d to 1.5 d apart. */
    private static void pinch(View view, float x, float y, float d) {
        // Pointer index 1 is encoded into the action, marking the second finger for POINTER_DOWN
        // and POINTER_UP.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        touch(view, MotionEvent.ACTION_DOWN, new float[]{x - d / 2, y});
        touch(view, MotionEvent.ACTION_POINTER_DOWN | second, new float[]{x - d / 2, y}, new float[]{x + d / 2, y});
        for (int i = 1; i <= 4; i++) {
            // half grows by d / 16 per step: for d = 180 it goes from 101.25 to 135, so the
            // fingers end 270 px apart.
            float half = d / 2 + d * i / 16;
            touch(view, MotionEvent.ACTION_MOVE, new float[]{x - half, y}, new float[]{x + half, y});
        }
        // Both fingers lift where the last move left them, 3d / 4 each side of the centre.
        touch(view, MotionEvent.ACTION_POINTER_UP | second, new float[]{x - d * 3 / 4, y}, new float[]{x + d * 3 / 4, y});
        touch(view, MotionEvent.ACTION_UP, new float[]{x - d * 3 / 4, y});
        idle(600);
    }

    /** Clicks the item at the position in the tab's list. */
    private static void pick(EditActivity activity, Class<? extends Fragment> tab, int position) {
        // Only an attached fragment of the class is used; if none is found, the AssertionError
        // names the tab.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                // Every item tab shows its list under the same view id, so the fragment class
                // decides which tab is used.
                RecyclerView list = fragment.getView().findViewById(R.id.old_fragment_items_list);
                list.findViewHolderForAdapterPosition(position).itemView.performClick();
                idle(20);
                return;
            }
        }
        throw new AssertionError("No tab " + tab.getSimpleName());
    }

    private static String tabs(EditActivity activity) {
        StringBuilder names = new StringBuilder();
        ViewPager pager = activity.findViewById(R.id.menu_view_pager);
        // Pages are listed in pager order with Fragment removed from each class name; trim drops
        // the leading space.
        for (Fragment page : ((FragmentViewAdapter) pager.getAdapter()).getFragments()) {
            names.append(' ').append(page.getClass().getSimpleName().replace("Fragment", ""));
        }
        return names.toString().trim();
    }
}
