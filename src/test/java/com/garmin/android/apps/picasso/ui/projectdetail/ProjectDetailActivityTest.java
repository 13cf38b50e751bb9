/*
 * Checks the face detail screen, reached by tapping a saved face in the project list as the user
 * does. It covers the preview, dithered to the watch palette and drawn in a frame; renaming, with
 * its refusals; deletion after confirmation; and the hand-off to the editor and to the device
 * choice. setUp swaps the RxJava IO scheduler for Schedulers.immediate, so loading and saving run
 * at once on the calling thread and results are in place when the main looper is idled. tearDown
 * resets the hooks.
 */
package com.garmin.android.apps.picasso.ui.projectdetail;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garmin.android.apps.picasso.Picasso;
import com.garmin.android.apps.picasso.PicassoTestCase;
import com.garmin.android.apps.picasso.R;
import com.garmin.android.apps.picasso.model.ProjectIntf;
import com.garmin.android.apps.picasso.ui.dialogs.EditNameDialogFragment;
import com.garmin.android.apps.picasso.ui.drawable.ProjectDrawable;
import com.garmin.android.apps.picasso.ui.drawable.provider.SystemTimeProvider;
import com.garmin.android.apps.picasso.ui.edit.EditActivity;
import com.garmin.android.apps.picasso.ui.projects.ProjectsActivity;
import com.garmin.android.apps.picasso.ui.userdevices.UserDevicesActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics mode makes view.draw and getPixels produce real pixel values.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProjectDetailActivityTest extends PicassoTestCase {

    @Before
    public void setUp() {
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
    }

    @After
    public void tearDown() {
        RxJavaHooks.reset();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the list and taps the face at the given row, as the user does. */
    public static ProjectDetailActivity openFromList(ProjectsActivity list, int row) {
        RecyclerView projects = (RecyclerView) list.findViewById(R.id.project_list);
        projects.getChildAt(row).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(ProjectDetailActivity.class.getName(), next.getComponent().getClassName());
        ProjectDetailActivity detail = Robolectric.buildActivity(ProjectDetailActivity.class, next).setup().get();
        idle();
        return detail;
    }

    private static ProjectsActivity list() {
        ProjectsActivity list = Robolectric.buildActivity(ProjectsActivity.class).setup().get();
        idle();
        return list;
    }

    /**
     * Reads a private field by reflection. type must be the class that declares the field, because
     * getDeclaredField does not search superclasses.
     */
    private static Object field(Object owner, Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /**
     * Copies every pixel row by row, with a stride equal to the width, so a 40 by 30 bitmap gives
     * 1200 values.
     */
    private static int[] pixels(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return pixels;
    }

    @Test
    public void tapInTheListShowsTheFaceDitheredToThePaletteInTheFrameWithTheTime() throws Exception {
        ProjectIntf face = SavedFace.save("Morning");
        ProjectDetailActivity detail = openFromList(list(), 0);

        assertEquals("Morning", detail.getTitle().toString());
        ProjectView view = (ProjectView) detail.findViewById(R.id.projectView);
        ProjectDrawable preview = (ProjectDrawable) field(view, ProjectView.class, "mProjectDrawable");
        // The preview must keep the system clock as its time source, not a fixed time.
        assertTrue(preview.getDataProviders().timeProvider() instanceof SystemTimeProvider);

        // The cropped photo, at the watch's resolution, holds only the watch's palette colours.
        Bitmap background = (Bitmap) field(preview, ProjectDrawable.class, "mBackground");
        assertEquals(face.getDevice().getResolution().getWidth(), background.getWidth());
        assertEquals(face.getDevice().getResolution().getHeight(), background.getHeight());
        Set<Integer> palette = new HashSet<>();
        // The device palette is collected into a set so each pixel can be tested for membership.
        for (int colour : face.getDevice().getPalette()) {
            palette.add(colour);
        }
        // A single pixel outside the palette fails the test, so every background pixel must be a
        // palette colour.
        for (int pixel : pixels(background)) {
            assertTrue(palette.contains(pixel));
        }

        // Drawn in the frame, mid grey becomes the two palette greys beside it and fills the screen.
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        int greys = 0;
        for (int pixel : pixels(shot)) {
            // Counts the pixels equal to either of the two greys.
            greys += pixel == 0xFF555555 || pixel == 0xFFAAAAAA ? 1 : 0;
        }
        // More than a quarter of the drawn pixels must be grey; a 400 by 400 view, for example,
        // needs over 40,000.
        assertTrue(greys > shot.getWidth() * shot.getHeight() / 4);
    }

    @Test
    public void renameRefusesEmptyDisallowedAndDuplicateNamesAndSavesAndShowsANewOne() {
        SavedFace.save("Evening");
        ProjectIntf face = SavedFace.save("Morning");
        // Evening is saved first and Morning second. The prefilled-name assertion below shows that
        // row 1 opens Morning.
        ProjectDetailActivity detail = openFromList(list(), 1);

        shadowOf(detail).clickMenuItem(R.id.action_rename_project);
        idle();
        EditNameDialogFragment rename = (EditNameDialogFragment)
                detail.getSupportFragmentManager().findFragmentByTag("projectRename");
        AlertDialog dialog = (AlertDialog) rename.getDialog();
        EditText name = (EditText) dialog.findViewById(R.id.projectName);
        TextView error = (TextView) dialog.findViewById(R.id.errorMsg);
        assertEquals("Morning", name.getText().toString());

        // "Noon-1" is refused as a whole, leaving the field empty and showing name_not_valid as
        // the error.
        name.setText("Noon-1");
        assertEquals("", name.getText().toString());
        assertEquals(detail.getString(R.string.name_not_valid), error.getText().toString());
        // Whitespace alone counts as an empty name, and "Evening" already exists. Each must keep
        // the dialog open with its own error after the positive button.
        String[] refused = {"  ", "Evening"};
        int[] errors = {R.string.name_can_not_be_empty, R.string.duplicate_name};
        for (int i = 0; i < refused.length; i++) {
            name.setText(refused[i]);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            assertTrue(dialog.isShowing());
            assertEquals(detail.getString(errors[i]), error.getText().toString());
        }

        // A valid name closes the dialog and updates the title, and the loader must return the new
        // name for the same uuid.
        name.setText("Noon 2");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals("Noon 2", detail.getTitle().toString());
        Picasso app = (Picasso) RuntimeEnvironment.getApplication();
        assertEquals("Noon 2", app.getAppComponent().getProjectLoader().loadProjectById(face.getUuid())
                .toBlocking().first().getName());
    }

    @Test
    public void deleteAfterConfirmationRemovesTheFolderClosesAndUpdatesTheList() {
        ProjectIntf face = SavedFace.save("Morning");
        ProjectsActivity list = list();
        ProjectDetailActivity detail = openFromList(list, 0);

        shadowOf(detail).clickMenuItem(R.id.action_delete_project);
        idle();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The folder is checked before confirming, so its absence afterwards is caused by the
        // deletion.
        assertTrue(SavedFace.folder(face).exists());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertFalse(SavedFace.folder(face).exists());
        assertTrue(detail.isFinishing());
        // The list that is already open must drop the face and show its empty message without
        // being rebuilt.
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.project_list)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.findViewById(R.id.no_projects).getVisibility());
    }

    @Test
    public void editAndSendHandTheFaceToTheEditorAndTheWatchChoice() {
        ProjectIntf face = SavedFace.save("Morning");
        ProjectDetailActivity detail = openFromList(list(), 0);

        detail.findViewById(R.id.editProject).performClick();
        idle();
        Intent edit = shadowOf(detail).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        // The editor gets new_project false and the face's uuid, so it opens the existing face
        // rather than a new one.
        assertFalse(edit.getBooleanExtra("new_project", true));
        assertEquals(face.getUuid(), edit.getSerializableExtra("project_uuid"));

        // Send hands the face's uuid and a device name to the device choice screen.
        detail.findViewById(R.id.sendProject).performClick();
        Intent send = shadowOf(detail).getNextStartedActivity();
        assertEquals(UserDevicesActivity.class.getName(), send.getComponent().getClassName());
        assertEquals(face.getUuid(), send.getSerializableExtra("project_uuid"));
        assertEquals("fenix3", send.getStringExtra("device_name"));
    }
}
