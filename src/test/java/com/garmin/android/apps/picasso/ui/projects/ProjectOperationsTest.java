/*
 * Checks the three actions in a saved face's long-press dialog on the project list. Each test
 * starts from one face saved on disk and the list activity already created and idled, so row 0 is
 * that face. The choose helper opens the dialog, picks a row and returns whichever dialog is then
 * on top. The tests then check disk, the adapter and the started intent.
 */
package com.garmin.android.apps.picasso.ui.projects;

import android.content.DialogInterface;
import android.content.Intent;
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
import com.garmin.android.apps.picasso.ui.edit.EditActivity;
import com.garmin.android.apps.picasso.ui.projectdetail.SavedFace;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The list's long-press dialog: delete, rename and edit. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProjectOperationsTest extends PicassoTestCase {

    private ProjectIntf mFace;
    private ProjectsActivity mList;
    private RecyclerView mProjects;

    @Before
    public void setUp() {
        // The face is saved before the activity starts so the list's first load already has one
        // row.
        mFace = SavedFace.save("Morning");
        mList = Robolectric.buildActivity(ProjectsActivity.class).setup().get();
        // Draining the main looper lets the list's load finish and lay out its rows before tests
        // read the RecyclerView.
        idle();
        mProjects = (RecyclerView) mList.findViewById(R.id.project_list);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Long-presses the face and picks the operation at the given row of the dialog. */
    private AlertDialog choose(int operation) {
        // Child 0 is the only face, so the long press always targets the face saved in setUp.
        mProjects.getChildAt(0).performLongClick();
        idle();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        // Rows are 0 delete, 1 rename and 2 edit, as the tests use them. A null view is enough
        // because only the position reaches the click listener.
        menu.getListView().performItemClick(null, operation, operation);
        idle();
        // When the chosen action opens no new dialog, as with edit, this is still the menu itself.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void deleteAfterConfirmationRemovesTheFolderAndTheRow() {
        // Delete shows a confirmation. Its positive button does the delete, so picking row 0 alone
        // would remove nothing.
        choose(0).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertFalse(SavedFace.folder(mFace).exists());
        assertEquals(0, mProjects.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, mList.findViewById(R.id.no_projects).getVisibility());
    }

    @Test
    public void renameSavesTheNewNameAndShowsItInTheRow() {
        AlertDialog rename = choose(1);
        ((EditText) rename.findViewById(R.id.projectName)).setText("Noon");
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertFalse(rename.isShowing());
        Picasso app = (Picasso) RuntimeEnvironment.getApplication();
        // The name is read back through the loader, so the check covers what was saved to disk and
        // not just the in-memory face.
        assertEquals("Noon", app.getAppComponent().getProjectLoader().loadProjectById(mFace.getUuid())
                .toBlocking().first().getName());
        assertEquals("Noon", ((TextView) mProjects.getChildAt(0).findViewById(R.id.projectName)).getText().toString());
    }

    @Test
    public void editOpensTheEditorOnThisFace() {
        choose(2);

        Intent edit = shadowOf(mList).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        // The extra defaults to true here, so the assertion fails both when the flag is true and
        // when it is absent.
        assertFalse(edit.getBooleanExtra("new_project", true));
        assertEquals(mFace.getUuid(), edit.getSerializableExtra("project_uuid"));
    }
}
