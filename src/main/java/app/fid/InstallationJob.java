/*
 * A Runnable that builds and shows a licence dialog on the LicenceActivity it was given, unless
 * that activity is finishing. The force flag chooses the retry wording for the message and
 * positive button; otherwise the body and restore-access texts are used. The positive, neutral and
 * negative buttons get a LicenceDialogClickListener, a DialogConfirmListener and a
 * DialogButtonListener, each built with the activity.
 */
package app.fid;

import androidx.appcompat.app.AlertDialog;

import com.privevel.artlab.R;
import com.privevel.artlab.editing.app.LicenceActivity;

import app.editing.listeners.DialogButtonListener;
import app.editing.listeners.DialogConfirmListener;
import app.licence.LicenceDialogClickListener;

/**
 * Shows the licence dialog of LicenceActivity.
 */
public final class InstallationJob implements Runnable {

    /**
     * Any value shows the licence dialog; target must be a LicenceActivity.
     */
    public final int taskId;
    public final Object target;
    /**
     * Passed on to LicenceDialogClickListener, and it also picks the message and positive-button
     * text.
     */
    public final boolean force;

    public InstallationJob(LicenceActivity target, boolean force) {
        this.taskId = 2;
        this.target = target;
        this.force = force;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            default: {
                LicenceActivity activity = (LicenceActivity) this.target;
                final boolean isForce = this.force;
                final boolean isFile = isForce;
                // When the activity is already finishing, no dialog is built and run simply
                // returns.
                if (!activity.isFinishing()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppTheme_Material_Dark_Alert_Dialog);
                    // Back presses and taps outside the dialog don't dismiss it, so it closes only
                    // through one of the three buttons.
                    builder.setCancelable(false);
                    builder.setTitle(R.string.unlicensed_dialog_title);
                    builder.setMessage(isFile ? R.string.unlicensed_dialog_retry_body
                            : R.string.unlicensed_dialog_body);
                    builder.setPositiveButton(isFile ? R.string.retry_button
                            : R.string.restore_access_button, new LicenceDialogClickListener(isFile, activity));
                    DialogConfirmListener confirmListener = new DialogConfirmListener(activity);
                    builder.setNeutralButton("Try App", confirmListener);
                    builder.setNegativeButton(R.string.txt_cancel, new DialogButtonListener(activity));
                    builder.create().show();
                }
                return;
            }
        }
    }
}
