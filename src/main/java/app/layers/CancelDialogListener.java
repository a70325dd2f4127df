/*
 * Dismisses its dialog and nothing more; DeleteWarningClickListener uses the shared INSTANCE for
 * No when mode is not 0.
 */
package app.layers;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public static final CancelDialogListener INSTANCE = new CancelDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
