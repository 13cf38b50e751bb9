/*
 * Shows a rename dialog, checks the typed name, and hands it back to whoever opened the dialog.
 * show() stores the old name in the arguments. onAttach fills mNamingHelper through the Dagger
 * component, and onCreateDialog builds the view. onResume then replaces the Save button's click
 * handling so that a rejected name keeps the dialog open. Save and the keyboard Done action both
 * go through setName, which requires a non-empty name that is unique unless unchanged. setName
 * then cuts the name to MAX_NAME_LENGTH and delivers it to the target fragment, or else to the
 * activity.
 */
package com.garmin.android.apps.picasso.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.garmin.android.apps.picasso.Picasso;
import com.garmin.android.apps.picasso.R;
import com.garmin.android.apps.picasso.datasets.ProjectNamingHelper;

import java.util.regex.Pattern;

@SuppressWarnings("WeakerAccess")
public class EditNameDialogFragment extends AppCompatDialogFragment {
    /**
     * Longer names are cut to this many characters rather than rejected.
     */
    private static final int MAX_NAME_LENGTH = 266;

    private EditText mEditText;
    private TextView mError;
    /**
     * Lets the user save the unchanged name without it being reported as a duplicate.
     */
    private String mOldName;

    /**
     * Package-private so the members injector can assign it; it stays null until onAttach has run.
     */
    ProjectNamingHelper mNamingHelper;

    /**
     * The target fragment, or else the host activity, must implement this, because setName casts
     * to it without checking and the cast would throw otherwise.
     */
    public interface EditNameListener {
        void onFinishEditDialog(String name);
    }

    /**
     * Shows the dialog for a target fragment.
     */
    public static void show(Fragment target, String oldName) {
        Bundle args = new Bundle();
        args.putString("project_name", oldName);

        EditNameDialogFragment dialog = new EditNameDialogFragment();
        // setName tries the target first as the listener; the request code 0 is not read in this
        // class.
        dialog.setTargetFragment(target, 0);
        dialog.setArguments(args);
        dialog.show(target.getFragmentManager(), "projectRename");
    }

    /**
     * Shows the dialog for an activity.
     */
    public static void show(FragmentActivity a, String oldName) {
        Bundle args = new Bundle();
        args.putString("project_name", oldName);

        EditNameDialogFragment dialog = new EditNameDialogFragment();
        // No target fragment is set, so setName falls back to the activity as the listener.
        dialog.setArguments(args);
        dialog.show(a.getSupportFragmentManager(), "projectRename");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Picasso app = (Picasso) context.getApplicationContext();
        // Injection runs here, so mNamingHelper is set before onCreateDialog and before any name
        // check.
        DaggerEditProjectNameComponent.builder()
                .appComponent(app.getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        String oldName = args.getString("project_name");

        final FragmentActivity act = getActivity();
        mOldName = oldName;

        // The view is inflated with no parent because the AlertDialog attaches it through setView.
        View v = LayoutInflater.from(act).inflate(R.layout.edit_project_name_view, null);
        mError = (TextView) v.findViewById(R.id.errorMsg);

        mEditText = (EditText) v.findViewById(R.id.projectName);
        mEditText.setOnEditorActionListener(new ImeDoneListener());
        mEditText.setSingleLine();
        // setText runs before the filter is installed, so the old name is shown as it is even if
        // it holds characters the filter would block.
        mEditText.setText(oldName);
        // setFilters replaces any filters already on the field with this single filter.
        mEditText.setFilters(new InputFilter[] {new LetterAndDigitInputFilter()});
        mEditText.selectAll();
        mEditText.requestFocus();

        AlertDialog dialog = new AlertDialog.Builder(act, R.style.AppCompatAlertDialogStyle)
            .setTitle(R.string.dialog_title_rename)
            .setView(v)
            .setPositiveButton(R.string.dialog_save, new OkListener())
            .setNegativeButton(R.string.dialog_cancel, new CancelListener())
            .create();

        // Asks for the soft keyboard to be shown as soon as the dialog opens.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();

        AlertDialog dialog = (AlertDialog) getDialog();
        // DialogFragment shows the dialog in onStart, which comes before onResume, so the button
        // exists by this point.
        Button b = dialog.getButton(DialogInterface.BUTTON_POSITIVE);

        // Keep the dialog open when the name is rejected
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (setName()) {
                    EditNameDialogFragment.this.dismiss();
                }
            }
        });
    }

    /**
     * After onResume has replaced the button's click handling, Save no longer reaches this
     * listener, and the dialog's automatic close on a button press no longer happens.
     */
    private class OkListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (setName()) {
                EditNameDialogFragment.this.dismiss();
            }
        }
    }

    private class CancelListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            EditNameDialogFragment.this.dismiss();
        }
    }

    private class ImeDoneListener implements TextView.OnEditorActionListener {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Done is consumed whether or not the name is accepted; other editor actions return
            // false and fall through to default handling.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (setName()) {
                    EditNameDialogFragment.this.dismiss();
                }
                return true;
            }
            return false;
        }
    }

    private class LetterAndDigitInputFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {

            // The whole inserted text is tested against the pattern. Pasting "ab-c" rejects all
            // four characters, while typing "ab c" passes.
            Pattern pattern = Pattern.compile("^[a-zA-Z0-9 ]+$");
            boolean isValid = pattern.matcher(source.toString()).matches();

            // Set error if the name is not valid and the change is not a deletion
            if (!isValid && source.length() != 0) {
                setError(R.string.name_not_valid);
            }
            // null keeps the inserted text as typed. "" drops it, which for a deletion is the same
            // as allowing it, because the range is still replaced with nothing.
            return isValid ? null : "";
        }
    }

    private boolean setName() {
        EditNameListener listener;

        // The name is trimmed first, so a name of only spaces counts as empty.
        String name = mEditText.getText().toString().trim();
        if (name.isEmpty()) {
            setError(R.string.name_can_not_be_empty);
            return false;
        }
        // Example: renaming "Alpha" to "Alpha" passes even if the helper reports the name as
        // taken, while a new name that already exists fails. The trimmed name is compared with
        // mOldName exactly as it was stored.
        if (!mNamingHelper.isUniqueName(name) && !name.equals(mOldName)) {
            setError(R.string.duplicate_name);
            return false;
        }
        // Truncation comes after the checks. For example, a 300-character name is delivered as its
        // first 266 characters.
        if (name.length() > MAX_NAME_LENGTH) {
            name = name.substring(0, MAX_NAME_LENGTH);
        }

        listener = (EditNameListener) getTargetFragment();
        if (listener != null) {
            listener.onFinishEditDialog(name);
        } else {
            listener = (EditNameListener) getActivity();
            if (listener != null) {
                listener.onFinishEditDialog(name);
            }
        }
        // Returns true once the checks pass, even if neither a target nor the activity received
        // the name.
        return true;
    }

    /**
     * The message stays visible until the dialog closes, since no code in this class hides it
     * again.
     */
    private void setError(int resId) {
        mError.setText(resId);
        mError.setVisibility(View.VISIBLE);
    }

}
