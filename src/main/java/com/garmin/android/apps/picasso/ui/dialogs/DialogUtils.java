/*
 * Shows the app's fixed alert dialogs through one-call static helpers. Each helper builds a themed
 * AlertDialog, sets title, message and buttons from string resources, and shows it at once.
 * Callers pass rx Action0 callbacks, which run on a button press, a cancel, the back key or a
 * dismissal, depending on the helper. The helpers keep no state and return nothing, so a caller
 * cannot reach the dialog after it is shown. Every dialog is created through makeDialogBuilder, so
 * the dialog style is set in one place.
 */
package com.garmin.android.apps.picasso.ui.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;

import com.garmin.android.apps.picasso.R;

import rx.functions.Action0;

public class DialogUtils {

    /**
     * Notice that sync continues in the background. aDismissAction runs when the user presses OK,
     * presses back, or cancels the dialog.
     */
    public static void showGcmSyncInBackground(Context context, final Action0 aDismissAction) {
        makeDialogBuilder(context)
            .setTitle(R.string.dialog_title_gcm_background_sync)
            .setMessage(R.string.dialog_msg_gcm_syncing_in_background)
            .setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    aDismissAction.call();
                }
            })
            .setOnKeyListener(new DialogInterface.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Back is handled here rather than left to the dialog. Returning true consumes
                    // the key, so the dialog's own back handling does not also cancel it, and
                    // dismiss() does not fire the cancel listener, so the action runs once for
                    // that press.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        aDismissAction.call();
                        dialog.dismiss();
                        return true;
                    }
                    return false;
                }
            })
            .setOnCancelListener(new DialogInterface.OnCancelListener() {
                // Covers cancels that do not come through the back key handled above.
                @Override
                public void onCancel(DialogInterface dialog) {
                    aDismissAction.call();
                }
            })
            .show();
    }

    /**
     * Reports that a watch face could not be created. Retry runs aRetryAction. Cancel, the back
     * key and any other cancel all run aDismissAction, so exactly one of the two callbacks follows
     * each way of closing.
     */
    public static void showGenerateError(Context context, final Action0 aRetryAction,
                                         final Action0 aDismissAction) {
        makeDialogBuilder(context)
            .setTitle(R.string.dialog_title_error)
            .setMessage(R.string.dialog_msg_error_creating_watch_face)
            .setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    aDismissAction.call();
                }
            })
            .setPositiveButton(R.string.dialog_retry, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    aRetryAction.call();
                }
            })
            .setOnKeyListener(new DialogInterface.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Same back handling as in showGcmSyncInBackground: run the dismiss action,
                    // close the dialog, and consume the key so the cancel listener is not also
                    // triggered.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        aDismissAction.call();
                        dialog.dismiss();
                        return true;
                    }
                    return false;
                }
            })
            .setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    aDismissAction.call();
                }
            })
            .show();
    }

    /**
     * Asks before launching the companion app. Only the Launch button runs aOkAction. Cancel has a
     * null listener, so like back or a cancel it just closes the dialog with no callback.
     */
    public static void showLaunchGarminConnectMobile(Context context, final Action0 aOkAction) {
        makeDialogBuilder(context)
            .setTitle(R.string.dialog_title_ready_to_sync)
            .setMessage(R.string.dialog_msg_launch_gcm)
            .setNegativeButton(R.string.dialog_cancel, null)
            .setPositiveButton(R.string.dialog_launch, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    aOkAction.call();
                }
            })
            .show();
    }

    /**
     * Tells the user the login expired. OK and cancel both run aDismissAction. There is no key
     * listener here, so the back key cancels through the dialog's default handling and reaches
     * onCancel.
     */
    public static void showLoginExpired(Context context, final Action0 aDismissAction) {
        makeDialogBuilder(context)
            .setTitle(R.string.dialog_title_login_expiration)
            .setMessage(R.string.dialog_msg_login_to_continue)
            .setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    aDismissAction.call();
                }
            })
            .setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    aDismissAction.call();
                }
            })
            .show();
    }

    /**
     * Delete confirmation. aConfirmAction runs only on the Delete button; every other way of
     * closing the dialog runs nothing.
     */
    public static void showConfirmDeleteProject(Context context, final Action0 aConfirmAction) {
        makeDialogBuilder(context)
            .setTitle(R.string.dialog_title_delete)
            .setMessage(R.string.dialog_msg_delete_prompt)
            .setNegativeButton(R.string.dialog_cancel, null)
            .setPositiveButton(R.string.dialog_delete, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    aConfirmAction.call();
                }
            })
            .show();
    }

    /**
     * Account-switch confirmation. aConfirmAction runs only on OK; Cancel, back or cancel close it
     * without a callback.
     */
    public static void showSwitchAccount(Context context, final Action0 aConfirmAction) {
        makeDialogBuilder(context)
            .setTitle(R.string.change_account)
            .setMessage(R.string.dialog_msg_change_account)
            .setNegativeButton(R.string.dialog_cancel, null)
            .setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    aConfirmAction.call();
                }
            })
            .show();
    }

    /**
     * Warns about unsaved changes. aDiscardAction runs only on Discard, so closing any other way
     * keeps the changes.
     */
    public static void showDiscardProjectChange(Context context, final Action0 aDiscardAction) {
        makeDialogBuilder(context)
            .setTitle(R.string.dialog_title_unsaved_change)
            .setMessage(R.string.dialog_msg_unsaved_change_prompt)
            .setNegativeButton(R.string.dialog_cancel, null)
            .setPositiveButton(R.string.dialog_discard, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    aDiscardAction.call();
                }
            })
            .show();
    }

    /**
     * Plain notice with no callback; OK only closes the dialog.
     */
    public static void showUseGcmCreateAccount(Context context) {
        makeDialogBuilder(context)
            .setTitle(R.string.dialog_title_no_account)
            .setMessage(R.string.dialog_msg_use_gcm_create_account)
            .setPositiveButton(R.string.dialog_ok, null)
            .show();
    }

    /**
     * Photo rejection notice. aOkAction runs on OK and on cancel, so the caller is told either
     * way. In both paths the dialog is dismissed before the action runs.
     */
    public static void showPhotoNotQualified(Context context, final Action0 aOkAction) {
        makeDialogBuilder(context)
                .setTitle(R.string.dialog_title_photo_not_qualified)
                .setMessage(R.string.dialog_msg_reselect_photo)
                .setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        aOkAction.call();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dialog.dismiss();
                        aOkAction.call();
                    }
                })
                .show();
    }

    /**
     * Plain notice with no callback; the OK listener only dismisses.
     */
    public static void showAccountNotMatch(Context context) {
        makeDialogBuilder(context)
                .setTitle(R.string.dialog_title_accounts_dont_match)
                .setMessage(R.string.dialog_msg_signin_same_account_as_gcm)
                .setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Plain notice with no callback; the OK listener only dismisses.
     */
    public static void showDeviceFirmwareNotUpdate(Context context) {
        makeDialogBuilder(context)
                .setTitle(R.string.dialog_title_device_firmware_not_update)
                .setMessage(R.string.dialog_msg_device_firmware_not_update)
                .setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Reminder that names the watch. The positive label is Launch when isInstalled is true and
     * Download otherwise. Either label dismisses and then runs aOkAction, while cancel only
     * dismisses.
     */
    public static void showGoldenEyeReminder(Context context, String watchName,
            boolean isInstalled, final Action0 aOkAction) {

        makeDialogBuilder(context)
            .setTitle(R.string.goldeneye_release_reminder_title)
            .setMessage(context.getString(R.string.goldeneye_release_reminder_text, watchName))
            .setPositiveButton(isInstalled ? R.string.action_launch : R.string.action_download,
                               new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    aOkAction.call();
                }
            })
            .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
    }

    /**
     * Migration-wait notice. aOkAction is bound to dismissal rather than to the button, so it runs
     * however the dialog closes: OK, back or cancel.
     */
    public static void showDataWaitingMigrated(Context context, final Action0 aOkAction) {
        makeDialogBuilder(context)
            .setTitle(R.string.dialog_title_migrating)
            .setMessage(context.getString(R.string.dialog_msg_waiting_migrated))
            .setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Only dismisses; the callback comes from the dismiss listener below.
                    dialogInterface.dismiss();
                }
            })
            .setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    aOkAction.call();
                }
            })
            .show();
    }

    /**
     * Same pattern as showDataWaitingMigrated with a different message. aOkAction runs on any
     * dismissal, not only on OK.
     */
    public static void showDataHasMigratedToChina(Context context, final Action0 aOkAction) {
        makeDialogBuilder(context)
                .setTitle(R.string.dialog_title_migrating)
                .setMessage(context.getString(R.string.dialog_msg_has_migrated_to_china))
                .setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            aOkAction.call();
                        }
                    })
            .show();
    }

    /**
     * Privacy caution shown before an image is sent. Only OK runs aOkAction, after dismissing;
     * Cancel only dismisses.
     */
    public static void showSendingImageCaution(
            Context context, final Action0 aOkAction) {
        makeDialogBuilder(context)
                .setTitle(R.string.creating_watch_face)
                .setMessage(R.string.faceit_image_privacy_message)
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        aOkAction.call();
                    }
                })
                .show();
    }

    /**
     * Single place where the AppCompat alert style is applied to every dialog in this class.
     */
    private static AlertDialog.Builder makeDialogBuilder(Context context) {
        return new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
    }

}
