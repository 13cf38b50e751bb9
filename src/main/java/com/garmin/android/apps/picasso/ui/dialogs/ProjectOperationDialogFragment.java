/*
 * Shows a three-item menu of delete, rename and edit for a ProjectsFragment and reports the choice
 * back to it. show() makes the fragment the dialog's target. onCreateDialog builds the list, and
 * the click handler maps the item position to the listener method and then closes the dialog.
 */
package com.garmin.android.apps.picasso.ui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;

import com.garmin.android.apps.picasso.R;
import com.garmin.android.apps.picasso.ui.projects.ProjectsFragment;

public class ProjectOperationDialogFragment extends AppCompatDialogFragment {

    public interface ProjectOperationListener {
        void onDelete();
        void onRename();
        void onEdit();
    }

    public static void show(ProjectsFragment target) {
        ProjectOperationDialogFragment dialog = new ProjectOperationDialogFragment();
        dialog.setTargetFragment(target, 0);
        dialog.show(target.getFragmentManager(), "projectOperation");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        DialogInterface.OnClickListener menuClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The target fragment must implement ProjectOperationListener, or this cast
                // throws.
                ProjectOperationListener listener = (ProjectOperationListener) getTargetFragment();
                // The positions follow the menu array order below: 0 is delete, 1 is rename, 2 is
                // edit. Any other value calls nothing.
                switch (which) {
                    case 0:
                        listener.onDelete();
                        break;
                    case 1:
                        listener.onRename();
                        break;
                    case 2:
                        listener.onEdit();
                        break;
                }
                // The dialog closes after every choice, once the listener call has returned.
                ProjectOperationDialogFragment.this.dismiss();
            }
        };

        // The item order here must match the switch cases above; reordering one without the other
        // calls the wrong operation.
        CharSequence[] menu = new CharSequence[] {
            getActivity().getText(R.string.action_delete),
            getActivity().getText(R.string.action_rename),
            getActivity().getText(R.string.action_edit)
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),
                R.style.AppCompatAlertDialogStyle);
        builder.setItems(menu, menuClickListener);
        return builder.create();
    }

}
